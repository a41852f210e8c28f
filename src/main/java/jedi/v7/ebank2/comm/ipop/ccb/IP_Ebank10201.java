/*
 * Holds one sign-up request for an account, made of holder identity (certType, certNo, name),
 * bankAccount, a boolean CCB flag and contact details. Getters and setters copy values in and out
 * without checks.
 */
package jedi.v7.ebank2.comm.ipop.ccb;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Signs an account up with CCB.
 */
public class IP_Ebank10201 extends EbankIPFather {
	private static final long serialVersionUID = -4152915288344638227L;

	private long account;
	/**
	 * A free String, and no set of allowed types is defined here.
	 */
	private String certType;
	private String certNo;
	private String name;
	private String bankAccount;
	/**
	 * This boolean field, named in capitals, gets the accessors isCCB and setCCB. Bean
	 * introspection keeps the property name as "CCB" because its first two letters are capitals.
	 * It defaults to false.
	 */
	private boolean CCB;
	private String contactName;
	private String phoneNo;
	private String address;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public boolean isCCB() {
		return CCB;
	}

	public void setCCB(boolean CCB) {
		this.CCB = CCB;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
