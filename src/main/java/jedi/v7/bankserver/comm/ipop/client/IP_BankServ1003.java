/*
 * Request that signs an account up with a bank. It carries the account and its password, the bank
 * to bind, the holder's certificate, the bank-account details and the stream ID for this sign-up.
 * Only getters and setters; no value is checked here.
 */
package jedi.v7.bankserver.comm.ipop.client;

import java.util.Map;
import jedi.v7.bankserver.comm.BankServIPFather;

/**
 * Signs an account up with a bank; answered by OP_BankServ1003.
 */
public class IP_BankServ1003 extends BankServIPFather
{
	/**
	 * Fixed so serialized objects stay readable; changing it breaks reading copies written with
	 * the old value.
	 */
	private static final long	serialVersionUID	= -1049063069733291092L;

	/**
	 * Stream ID from OP_BankServ1002, which hands out a new one for each sign-up, sign-off or
	 * modify.
	 */
	private long	streamID;
	private String	bankID;
	private String	password;
	private long	account;
	/**
	 * Int code, the same kind that UserBankProfile.certType holds.
	 */
	private int	certType;
	private String	certNo;
	private String	bankAcctNo;
	private String	bankAcctName;
	/**
	 * Text code, the same kind that UserBankProfile.bankAcctType holds.
	 */
	private String	bankAcctType;
	private String	bankOpenName;
	private String	bankCodeName;
	/**
	 * Extra bank-specific entries by key; the setter stores the caller's map itself, not a copy.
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

	public int getCertType()
	{
		return certType;
	}

	public void setCertType(int certType)
	{
		this.certType = certType;
	}

	public String getCertNo()
	{
		return certNo;
	}

	public void setCertNo(String certNo)
	{
		this.certNo = certNo;
	}

	public String getBankAcctNo()
	{
		return bankAcctNo;
	}

	public void setBankAcctNo(String bankAcctNo)
	{
		this.bankAcctNo = bankAcctNo;
	}

	public String getBankAcctName()
	{
		return bankAcctName;
	}

	public void setBankAcctName(String bankAcctName)
	{
		this.bankAcctName = bankAcctName;
	}

	public String getBankAcctType()
	{
		return bankAcctType;
	}

	public void setBankAcctType(String bankAcctType)
	{
		this.bankAcctType = bankAcctType;
	}

	public String getBankOpenName()
	{
		return bankOpenName;
	}

	public void setBankOpenName(String bankOpenName)
	{
		this.bankOpenName = bankOpenName;
	}

	public String getBankCodeName()
	{
		return bankCodeName;
	}

	public void setBankCodeName(String bankCodeName)
	{
		this.bankCodeName = bankCodeName;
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
