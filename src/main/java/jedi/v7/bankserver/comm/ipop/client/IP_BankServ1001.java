package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;

/**
 * Asks for the bank profile of an account and its last sign-up/sign-off stream; answered by OP_BankServ1001.
 */
public class IP_BankServ1001 extends BankServIPFather
{
	private static final long	serialVersionUID	= 50331256295183165L;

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
