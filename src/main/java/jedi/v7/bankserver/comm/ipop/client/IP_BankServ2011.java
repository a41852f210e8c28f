/*
 * Request that withdraws an amount from the account to its bank. The stream ID comes from
 * OP_BankServ2001 after a type "B" check by IP_BankServ2001. The fields are the same as the
 * deposit request IP_BankServ2003.
 */
package jedi.v7.bankserver.comm.ipop.client;

import java.util.Map;
import jedi.v7.bankserver.comm.BankServIPFather;

/**
 * Withdraws money from an account to its bank; answered by OP_BankServ2011.
 */
public class IP_BankServ2011 extends BankServIPFather
{
	private static final long	serialVersionUID	= -1084101741186118405L;

	/**
	 * Stream ID from the OP_BankServ2001 reply to the type "B" check.
	 */
	private long	streamID;
	private String	bankID;
	private String	password;
	private long	account;
	/**
	 * A double; nothing here checks the sign or the range.
	 */
	private double	amount;
	private String	comment;
	/**
	 * The setter stores the caller's map itself, not a copy.
	 */
	private Map<String, String>	otherInfoMap;

	public long getStreamID()
	{
		return streamID;
	}

	public void setStreamID(long streamID)
	{
		this.streamID = streamID;
	}

	public String getBankID()
	{
		return bankID;
	}

	public void setBankID(String bankID)
	{
		this.bankID = bankID;
	}

	public String getPassword()
	{
		return password;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public long getAccount()
	{
		return account;
	}

	public void setAccount(long account)
	{
		this.account = account;
	}

	public double getAmount()
	{
		return amount;
	}

	public void setAmount(double amount)
	{
		this.amount = amount;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public Map<String, String> getOtherInfoMap()
	{
		return otherInfoMap;
	}

	public void setOtherInfoMap(Map<String, String> otherInfoMap)
	{
		this.otherInfoMap = otherInfoMap;
	}
}
