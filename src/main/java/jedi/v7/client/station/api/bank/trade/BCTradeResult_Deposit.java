package jedi.v7.client.station.api.bank.trade;

/**
 * Whether the deposit is paid on a web page, and that page's URL.
 */
public class BCTradeResult_Deposit extends BCTradeResult
{
	private boolean	existUrl;
	private String	depositUrl;

	public boolean isExistUrl()
	{
		return existUrl;
	}

	public void setExistUrl(boolean existUrl)
	{
		this.existUrl = existUrl;
	}

	public String getDepositUrl()
	{
		return depositUrl;
	}

	public void setDepositUrl(String depositUrl)
	{
		this.depositUrl = depositUrl;
	}
}
