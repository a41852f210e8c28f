/*
 * Holds the fields of one sign-up request as plain values that a caller fills through the setters
 * and a receiver reads back through the getters. No method checks, converts or links any field, so
 * a String never set reads as null and a number never set reads as 0.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.ebank.comm.struct.EbankHXBSign;

/**
 * Signs a user up with HXB.
 */
public class IP_Ebank3033 extends EbankIPFather {

	/**
	 * Java serialization compares this value when an instance is read back, so changing it makes
	 * instances written earlier fail to load.
	 */
	private static final long serialVersionUID = 4354236031792303015L;

	private EbankHXBSign sign;
	private String password;
	/**
	 * A primitive long, so an account that was never set and account 0 both read as 0.
	 */
	private long account;
	private String personName;
	private String officeTel;
	private String mobileTel;
	private String addr;
	private String accountName;
	/**
	 * Stored as a bare int, and no code here limits which values are allowed.
	 */
	private int accountProp;

	public EbankHXBSign getSign() {
		return sign;
	}

	public void setSign(EbankHXBSign sign) {
		this.sign = sign;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getOfficeTel() {
		return officeTel;
	}

	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}

	public String getMobileTel() {
		return mobileTel;
	}

	public void setMobileTel(String mobileTel) {
		this.mobileTel = mobileTel;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public int getAccountProp() {
		return accountProp;
	}

	public void setAccountProp(int accountProp) {
		this.accountProp = accountProp;
	}
}
