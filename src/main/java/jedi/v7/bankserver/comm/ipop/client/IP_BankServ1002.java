package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;

/**
 * Asks for the banks a user may sign up with, with a new stream ID: all of them when bankID is null, else that one bank; answered by OP_BankServ1002.
 */
public class IP_BankServ1002 extends BankServIPFather
{
	private static final long	serialVersionUID	= -971879191342574113L;

	private String	bankID;

	public String getBankID()
	{
		return bankID;
	}

	public void setBankID(String bankID)
	{
		this.bankID = bankID;
	}
}
