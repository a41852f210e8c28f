/*
 * Holds one withdrawal request that names its own target bank account through bankName,
 * bankAcctNo, bankAcctName and bankAddress rather than through a code, together with the amount in
 * money, a comment and a password. Each field is set and read through accessors with no checks.
 */
package jedi.v7.ebank2.comm.ipop.allinpay;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Withdraws through Allinpay to the bank account given.
 */
public class IP_Ebank20303 extends EbankIPFather {
	/**
	 * Java serialization compares this value on reading, so keep it fixed.
	 */
	private static final long serialVersionUID = -4334973926102258757L;

	private long account;
	/**
	 * A double, so zero, negative values and fractions finer than cents are all stored exactly as
	 * given.
	 */
	private double money;
	private String bankName;
	private String bankAcctNo;
	private String bankAcctName;
	private String bankAddress;
	private String comment;
	private String password;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAcctNo() {
		return bankAcctNo;
	}

	public void setBankAcctNo(String bankAcctNo) {
		this.bankAcctNo = bankAcctNo;
	}

	public String getBankAcctName() {
		return bankAcctName;
	}

	public void setBankAcctName(String bankAcctName) {
		this.bankAcctName = bankAcctName;
	}

	public String getBankAddress() {
		return bankAddress;
	}

	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
