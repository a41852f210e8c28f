/*
 * Subclass of BankServClientOPFather for operation 1004. It adds a single int state, which stays 0
 * until setState is called, and hands its BankServIPFather to the parent constructor.
 */
package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;

public class OP_BankServ1004 extends BankServClientOPFather
{

	private static final long	serialVersionUID	= 8817036840557121283L;
	private int					state;

	public OP_BankServ1004(BankServIPFather ip)
	{
		super(ip);
	}

	/**
	 * @return the state
	 */
	public int getState()
	{
		return state;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(int state)
	{
		this.state = state;
	}
}
