/*
 * Serializable view of one deposit or withdrawal order, as shown in the client's order list and
 * named by orderID when cancelling. Only getters and setters.
 */
package jedi.v7.bankserver.comm.struct;

import java.io.Serializable;
import java.util.Date;

/**
 * A deposit ("A") or withdrawal ("B") order as shown to the client; state 0 is pending (see
 * BankOrderStateList).
 */
public class ClientBankOrder implements Serializable
{
	private static final long	serialVersionUID	= 4038519775021496614L;

	private long				orderID;
	private String				bankID;
	/**
	 * "A" is a deposit and "B" a withdrawal, the same codes as IP_BankServ2001.type.
	 */
	private String				type;
	/**
	 * 0 is pending, the only state IP_BankServ2101 cancels; other values are listed in
	 * BankOrderStateList.
	 */
	private int					state;
	/**
	 * A double in the account's units, matching the amount of the request that made the order.
	 */
	private double				amount;
	private Date				orderTime;
	/**
	 * The payment page for a deposit, as in OP_BankServ2003.depositUrl; it is null if no URL was
	 * set.
	 */
	private String				depositUrl;

	public long getOrderID()
	{
		return orderID;
	}

	public void setOrderID(long orderID)
	{
		this.orderID = orderID;
	}

	public String getBankID()
	{
		return bankID;
	}

	public void setBankID(String bankID)
	{
		this.bankID = bankID;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public double getAmount()
	{
		return amount;
	}

	public void setAmount(double amount)
	{
		this.amount = amount;
	}

	public Date getOrderTime()
	{
		return orderTime;
	}

	public void setOrderTime(Date orderTime)
	{
		this.orderTime = orderTime;
	}

	public String getDepositUrl()
	{
		return depositUrl;
	}

	public void setDepositUrl(String depositUrl)
	{
		this.depositUrl = depositUrl;
	}
}
