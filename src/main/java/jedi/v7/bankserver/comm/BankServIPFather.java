package jedi.v7.bankserver.comm;

import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * Base for bank server IP classes; each reply is a BankServOPFather built from it.
 */
public class BankServIPFather extends IPFather
{
	private static final long	serialVersionUID	= -1794412390117204433L;
}
