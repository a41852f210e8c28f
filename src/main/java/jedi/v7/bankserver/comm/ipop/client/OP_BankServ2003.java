package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;

/**
 * Carries whether the deposit is paid on a web page, and that page's URL.
 */
public class OP_BankServ2003 extends BankServClientOPFather
{
	private static final long	serialVersionUID	= 4079629398390836918L;

	private boolean	existUrl;
	private String	depositUrl;

	public OP_BankServ2003(BankServIPFather ip)
	{
		super(ip);
	}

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
