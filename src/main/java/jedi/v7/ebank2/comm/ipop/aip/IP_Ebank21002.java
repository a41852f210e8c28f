/*
 * Holds one withdrawal request as four plain fields read and written through accessors, and
 * nothing here compares amount with any balance.
 */
package jedi.v7.ebank2.comm.ipop.aip;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Withdraws through AIP.
 */
public class IP_Ebank21002 extends EbankIPFather {
	private static final long serialVersionUID = -2611919727575629320L;

	private long account;
	/**
	 * Accepts any double as set, including zero, negatives and NaN, and reads as 0 when never set.
	 */
	private double amount;
	private String comment;
	private String password;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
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
