package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;

/**
 * Carries a done flag, which is false until setDone is called.
 */
public class OP_BankServ1005 extends BankServClientOPFather
{

	private static final long	serialVersionUID	= 2087704378264278237L;
	private boolean	done;

	public OP_BankServ1005(BankServIPFather ip)
	{
		super(ip);
	}

	/**
	 * @return the done
	 */
	public boolean isDone()
	{
		return done;
	}

	/**
	 * @param done the done to set
	 */
	public void setDone(boolean done)
	{
		this.done = done;
	}
}
