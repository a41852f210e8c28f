/*
 * Holds one sign-up request that ties an account to a bank account (bankAcctNo, bankAcctName,
 * bankCode), together with the holder's certNo, contact data (mobile, address, email) and a
 * password. All nine fields move through plain accessors with no validation.
 */
package jedi.v7.ebank2.comm.ipop.chinapaysh;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Signs an account up with ChinaPay SH.
 */
public class IP_Ebank10701 extends EbankIPFather {
	/**
	 * Java serialization compares this value on reading, so keep it fixed.
	 */
	private static final long serialVersionUID = -4151532664479116848L;

	private long account;
	private String bankAcctName;
	private String bankAcctNo;
	private String bankCode;
	private String certNo;
	/**
	 * Kept as a String, so leading zeros and a plus sign survive.
	 */
	private String mobile;
	private String address;
	/**
	 * Its accessors are getEmail and setEmail, so bean tools see the property as "email", and no
	 * format check is made.
	 */
	private String email;
	private String password;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getBankAcctName() {
		return bankAcctName;
	}

	public void setBankAcctName(String bankAcctName) {
		this.bankAcctName = bankAcctName;
	}

	public String getBankAcctNo() {
		return bankAcctNo;
	}

	public void setBankAcctNo(String bankAcctNo) {
		this.bankAcctNo = bankAcctNo;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
