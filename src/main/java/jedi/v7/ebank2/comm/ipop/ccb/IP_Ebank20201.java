/*
 * Holds one deposit request of account, amount and comment, with no password field, and passes the
 * values in and out through accessors unchanged.
 */
package jedi.v7.ebank2.comm.ipop.ccb;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Deposits through CCB.
 */
public class IP_Ebank20201 extends EbankIPFather {
	private static final long serialVersionUID = 2459402048658508989L;

	private long account;
	/**
	 * Any double is accepted, including zero or negative values.
	 */
	private double amount;
	private String comment;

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
}
