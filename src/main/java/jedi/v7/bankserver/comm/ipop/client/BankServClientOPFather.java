package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;
import jedi.v7.bankserver.comm.BankServOPFather;

/**
 * Base for the replies the bank server sends to the client.
 */
public class BankServClientOPFather extends BankServOPFather
{
	private static final long	serialVersionUID	= -3312807566217353580L;

	public BankServClientOPFather(BankServIPFather ip)
	{
		super(ip);
	}
}
