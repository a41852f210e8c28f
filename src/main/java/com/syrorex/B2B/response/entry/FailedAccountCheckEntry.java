/*
 * A plain bean for one account-check mismatch record: two account numbers and four amounts, each
 * set through a setter and read through a getter with no checks. Strings stay null and amounts
 * stay 0.0 until they are set.
 */
package com.syrorex.B2B.response.entry;

/**
 * 对账不符记录 (ResponseDZ009)
 */
public class FailedAccountCheckEntry {
	private String accountNo;
	private String merAccountNo;
	/**
	 * The amounts are doubles, so the exact values that are set are stored as binary floating
	 * point.
	 */
	private double amt;
	private double amtUse;
	private double bankAmt;
	private double bankAmtUse;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getMerAccountNo() {
		return merAccountNo;
	}

	public void setMerAccountNo(String merAccountNo) {
		this.merAccountNo = merAccountNo;
	}

	public double getAmt() {
		return amt;
	}

	public void setAmt(double amt) {
		this.amt = amt;
	}

	public double getAmtUse() {
		return amtUse;
	}

	public void setAmtUse(double amtUse) {
		this.amtUse = amtUse;
	}

	public double getBankAmt() {
		return bankAmt;
	}

	public void setBankAmt(double bankAmt) {
		this.bankAmt = bankAmt;
	}

	public double getBankAmtUse() {
		return bankAmtUse;
	}

	public void setBankAmtUse(double bankAmtUse) {
		this.bankAmtUse = bankAmtUse;
	}
}
