/*
 * Plain serializable request bean: the caller fills each field through its setter before sending,
 * and the receiver reads them back through the getters. No field is checked or converted here, so
 * an unset String stays null and an unset account stays 0.
 */
package jedi.v7.ebank2.comm.ipop.tenpay;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Signs an account up with Tenpay.
 */
public class IP_Ebank11101 extends EbankIPFather {
	private static final long serialVersionUID = 1687680602615743277L;

	private long account;
	private String bankAcctName;
	private String bankAcctNo;
	private String bankCode;
	private String certNo;
	/**
	 * Stored as given in a non-transient field, so default Java serialization writes it out with
	 * the rest of the request.
	 */
	private String password;
	private String bankAddress;
	private String other;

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getBankAddress() {
		return bankAddress;
	}

	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}
}
