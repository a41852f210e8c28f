/*
 * Request that signs an account off from its bank. It carries the account, its password, the bank
 * and the stream ID for this sign-off, plus any bank-specific entries. Only getters and setters.
 */
package jedi.v7.bankserver.comm.ipop.client;

import java.util.Map;
import jedi.v7.bankserver.comm.BankServIPFather;

/**
 * Signs an account off from its bank; answered by OP_BankServ1004.
 */
public class IP_BankServ1004 extends BankServIPFather
{
	private static final long	serialVersionUID	= 780758517273640220L;

	/**
	 * Stream ID from OP_BankServ1002, which hands out a new one for each sign-up, sign-off or
	 * modify.
	 */
	private long	streamID;
	private String	bankID;
	private String	password;
	private long	account;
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

	public Map<String, String> getOtherInfoMap()
	{
		return otherInfoMap;
	}

	public void setOtherInfoMap(Map<String, String> otherInfoMap)
	{
		this.otherInfoMap = otherInfoMap;
	}
}
