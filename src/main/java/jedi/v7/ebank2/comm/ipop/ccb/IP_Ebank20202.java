/*
 * Holds one withdrawal request of only account, amount and comment, with no password field, and
 * stores each value exactly as set.
 */
package jedi.v7.ebank2.comm.ipop.ccb;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Withdraws through CCB.
 */
public class IP_Ebank20202 extends EbankIPFather {
	private static final long serialVersionUID = -552942516719789889L;

	private long account;
	/**
	 * No sign or range check, and reads as 0 when unset.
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
