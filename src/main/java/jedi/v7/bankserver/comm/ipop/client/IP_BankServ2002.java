package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;

/**
 * Asks for the current deposit and withdrawal orders of an account; answered by OP_BankServ2002.
 */
public class IP_BankServ2002 extends BankServIPFather
{
	private static final long	serialVersionUID	= 552304184849001613L;

	private long	account;

	public long getAccount()
	{
		return account;
	}

	public void setAccount(long account)
	{
		this.account = account;
	}
}
