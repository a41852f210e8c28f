/*
 * Request that cancels one pending deposit or withdrawal order by its ID.
 */
package jedi.v7.bankserver.comm.ipop.client;

import jedi.v7.bankserver.comm.BankServIPFather;

/**
 * Cancels a pending deposit or withdrawal order; answered by OP_BankServ2101.
 */
public class IP_BankServ2101 extends BankServIPFather
{
	private static final long	serialVersionUID	= 2555855683328148752L;

	/**
	 * orderID of a ClientBankOrder, as listed in the reply to IP_BankServ2002.
	 */
	private long	orderID;
	/**
	 * Text here, while the other requests carry the account as a long.
	 */
	private String	account;

	public long getOrderID()
	{
		return orderID;
	}

	public void setOrderID(long orderID)
	{
		this.orderID = orderID;
	}

	public String getAccount()
	{
		return account;
	}

	public void setAccount(String account)
	{
		this.account = account;
	}
}
