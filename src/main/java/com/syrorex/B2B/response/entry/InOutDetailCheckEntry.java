/*
 * A mutable holder for one record of the kind the Javadoc names: seven text fields and one amount,
 * each with a plain getter and setter. Values are stored and returned as given, with no checks or
 * conversion. A field that was never set reads back as null, and the amount reads back as 0.0.
 */
package com.syrorex.B2B.response.entry;

/**
 * 出入金明细记录 (ResponseDZ018)
 */
public class InOutDetailCheckEntry {
	private String bankTxSerNoHis;
	private String merTxSerNoHis;
	private String trnxCodeHis;
	private String trnxType;
	private String accountNo;
	private String merAccountNo;
	private String accountName;
	/**
	 * The amount is a binary double, so a decimal amount such as 0.1 is held only approximately,
	 * and a sum of many entries may drift in its last digits.
	 */
	private double amt;

	public String getBankTxSerNoHis() {
		return bankTxSerNoHis;
	}

	public void setBankTxSerNoHis(String bankTxSerNoHis) {
		this.bankTxSerNoHis = bankTxSerNoHis;
	}

	public String getMerTxSerNoHis() {
		return merTxSerNoHis;
	}

	public void setMerTxSerNoHis(String merTxSerNoHis) {
		this.merTxSerNoHis = merTxSerNoHis;
	}

	public String getTrnxCodeHis() {
		return trnxCodeHis;
	}

	public void setTrnxCodeHis(String trnxCodeHis) {
		this.trnxCodeHis = trnxCodeHis;
	}

	public String getTrnxType() {
		return trnxType;
	}

	public void setTrnxType(String trnxType) {
		this.trnxType = trnxType;
	}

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

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public double getAmt() {
		return amt;
	}

	public void setAmt(double amt) {
		this.amt = amt;
	}
}
