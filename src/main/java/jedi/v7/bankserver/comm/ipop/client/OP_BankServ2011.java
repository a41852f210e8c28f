/*
 * Subclass of BankServClientOPFather for operation 2011 that adds no fields and only passes its
 * BankServIPFather on.
 */
package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;

public class OP_BankServ2011 extends BankServClientOPFather
{

	private static final long	serialVersionUID	= -7335886122618859671L;

	public OP_BankServ2011(BankServIPFather ip)
	{
		super(ip);
	}
}
