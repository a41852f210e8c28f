/*
 * Request that changes the bank details of an account that is already signed up. It carries the
 * same identity, certificate and bank-account fields as the sign-up request IP_BankServ1003, plus
 * two reserve strings. Only getters and setters; no value is checked here.
 */
package jedi.v7.bankserver.comm.ipop.client;

import java.util.Map;
import jedi.v7.bankserver.comm.BankServIPFather;

/**
 * Changes the bank details of a signed-up account; answered by OP_BankServ1005.
 */
public class IP_BankServ1005 extends BankServIPFather
{
	/**
	 * Fixed so serialized objects stay readable; changing it breaks reading copies written with
	 * the old value.
	 */
	private static final long	serialVersionUID	= -224856121028881693L;

	/**
	 * Stream ID from OP_BankServ1002, which hands out a new one for each sign-up, sign-off or
	 * modify.
	 */
	private long	streamID;
	private String	bankID;
	private String	password;
	private long	account;
	/**
	 * Extra bank-specific entries; the setter stores the caller's map itself, not a copy.
	 */
	private Map<String, String>	otherInfoMap;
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
	 * reserve1 and reserve2 have the same names as the two reserve fields of UserBankProfile.
	 */
	private String	reserve1;
	private String	reserve2;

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

	public String getReserve1()
	{
		return reserve1;
	}

	public void setReserve1(String reserve1)
	{
		this.reserve1 = reserve1;
	}

	public String getReserve2()
	{
		return reserve2;
	}

	public void setReserve2(String reserve2)
	{
		this.reserve2 = reserve2;
	}
}
