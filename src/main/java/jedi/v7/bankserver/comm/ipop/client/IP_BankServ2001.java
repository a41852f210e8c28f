package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;

/**
 * Checks that an account may deposit (type "A") or withdraw (type "B") through a bank and opens a stream for it; answered by OP_BankServ2001.
 */
public class IP_BankServ2001 extends BankServIPFather
{
	private static final long	serialVersionUID	= -4566931400490967502L;

	private String	bankID;
	private long	account;
	private String	type;

	public String getBankID()
	{
		return bankID;
	}

	public void setBankID(String bankID)
	{
		this.bankID = bankID;
	}

	public long getAccount()
	{
		return account;
	}

	public void setAccount(long account)
	{
		this.account = account;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}
}
