/*
 * Subclass of BankServClientOPFather for operation 2101 that adds no fields and only passes its
 * BankServIPFather on.
 */
package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;

public class OP_BankServ2101 extends BankServClientOPFather
{

	private static final long	serialVersionUID	= 3724951049929501695L;

	public OP_BankServ2101(BankServIPFather ip)
	{
		super(ip);
	}
}
