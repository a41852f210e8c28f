/*
 * A user's binding to one bank, as the bank server holds it: the bank, the holder's certificate,
 * the bank-account details and a sign-up state. It travels to the client inside OP_BankServ1003
 * and can be used wherever an IBankMetadata is expected. The isState methods read the state field
 * against the three constants.
 */
package jedi.v7.bankserver.comm.struct;

import java.io.Serializable;

/**
 * A user's bank binding on the bank server.
 */
public class UserBankProfile implements IBankMetadata, Serializable
{
	/**
	 * Fixed so serialized objects stay readable; changing it breaks reading copies written with
	 * the old value.
	 */
	private static final long	serialVersionUID	= 2471609356327460071L;

	/** not signed up */
	public static final int		STATE_NONE			= 0;
	/** sign-up (or sign-off) under way */
	public static final int		STATE_DOING			= 1;
	/** signed up */
	public static final int		STATE_DONE			= 2;

	private String				bankID;
	/**
	 * Holds STATE_NONE, STATE_DOING or STATE_DONE, but setState takes any int. A new object starts
	 * at 0, which is STATE_NONE.
	 */
	private int					state;
	private String				userName;
	/** see BankCertTypeList */
	private int					certType;
	private String				certNo;
	private String				bankAcctNo;
	private String				bankAcctName;
	/** see BankAcctTypeList */
	private String				bankAcctType;
	private String				bankOpenName;
	private String				bankCodeName;
	/**
	 * The reserve fields are set by the IP_BankServ1005 fields of the same name; nothing here
	 * reads them.
	 */
	private String				reserve1;
	private String				reserve2;

	/**
	 * Each isState method compares state with one constant, so for a value outside 0 to 2 all
	 * three return false.
	 */
	public boolean isStateNone()
	{
		return state == STATE_NONE;
	}

	public boolean isStateDoing()
	{
		return state == STATE_DOING;
	}

	public boolean isStateDone()
	{
		return state == STATE_DONE;
	}

	public String getBankID()
	{
		return bankID;
	}

	public void setBankID(String bankID)
	{
		this.bankID = bankID;
	}

	public int getState()
	{
		return state;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	public String getUserName()
	{
		return userName;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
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
