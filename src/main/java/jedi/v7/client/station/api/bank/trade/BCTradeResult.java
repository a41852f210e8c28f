package jedi.v7.client.station.api.bank.trade;

/**
 * Result of a BankServAPI call: whether the bank server did it, and if not its error code and
 * message (see BankServErrMsgUtil).
 */
public class BCTradeResult
{
	private boolean	succeed;
	private String	errCode;
	private String	errMessage;

	public boolean isSucceed()
	{
		return succeed;
	}

	public void setSucceed(boolean succeed)
	{
		this.succeed = succeed;
	}

	public String getErrCode()
	{
		return errCode;
	}

	public void setErrCode(String errCode)
	{
		this.errCode = errCode;
	}

	public String getErrMessage()
	{
		return errMessage;
	}

	public void setErrMessage(String errMessage)
	{
		this.errMessage = errMessage;
	}
}
