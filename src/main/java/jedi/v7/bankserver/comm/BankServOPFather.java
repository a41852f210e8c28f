/*
 * Subclass of OPFather for bank-server operations that takes a BankServIPFather and hands it to
 * the parent constructor.
 */
package jedi.v7.bankserver.comm;

import jedi.v7.comm.datastruct.IPOP.OPFather;

public class BankServOPFather extends OPFather
{
	private static final long	serialVersionUID	= 9052892393005746169L;

	public BankServOPFather(BankServIPFather ip)
	{
		super(ip);
	}
}
