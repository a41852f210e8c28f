/*
 * Subclass of BankServClientOPFather for operation 2012 that adds no fields and only passes its
 * BankServIPFather on.
 */
package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;

public class OP_BankServ2012 extends BankServClientOPFather
{

	private static final long	serialVersionUID	= -4587265229724276921L;

	public OP_BankServ2012(BankServIPFather ip)
	{
		super(ip);
	}
}
