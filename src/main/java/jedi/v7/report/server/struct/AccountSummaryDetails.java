/*
 * Serializable row of one account's figures in one currency: the opening and closing balances, the
 * money moved in between, the profit from trades, and the exposure at the end. The class only
 * stores what the report code sets. It does not compute endBalance from the other fields or check
 * that they add up.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;

/**
 * One currency of an account over a report period.
 */
public class AccountSummaryDetails implements Serializable {

	private static final long serialVersionUID = 8008786118702167717L;

	/**
	 * Together with currency this identifies the row, so an account with several currencies gets
	 * one object per currency.
	 */
	private long account;
	private String currency;
	private double beginBalance;
	private double deposit;
	private double withdraw;
	private double charge;
	private double adjust;
	private double transfer;
	/**
	 * The field and its accessors keep the spelling commision. Renaming the field would change the
	 * serialized form, and objects written before the rename would then read this amount back as
	 * 0.
	 */
	private double commision;
	private double rollover;
	private double tradePL;
	private double endBalance;
	/**
	 * Every amount here is a double stored as given. No sign convention is enforced, so whether
	 * withdraw or charge is stored as a positive or negative number is decided by the code that
	 * fills the row.
	 */
	private double floatPL;
	private double marginUsed;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getBeginBalance() {
		return beginBalance;
	}

	public void setBeginBalance(double beginBalance) {
		this.beginBalance = beginBalance;
	}

	public double getDeposit() {
		return deposit;
	}

	public void setDeposit(double deposit) {
		this.deposit = deposit;
	}

	public double getWithdraw() {
		return withdraw;
	}

	public void setWithdraw(double withdraw) {
		this.withdraw = withdraw;
	}

	public double getCharge() {
		return charge;
	}

	public void setCharge(double charge) {
		this.charge = charge;
	}

	public double getAdjust() {
		return adjust;
	}

	public void setAdjust(double adjust) {
		this.adjust = adjust;
	}

	public double getTransfer() {
		return transfer;
	}

	public void setTransfer(double transfer) {
		this.transfer = transfer;
	}

	public double getCommision() {
		return commision;
	}

	public void setCommision(double commision) {
		this.commision = commision;
	}

	public double getRollover() {
		return rollover;
	}

	public void setRollover(double rollover) {
		this.rollover = rollover;
	}

	public double getTradePL() {
		return tradePL;
	}

	public void setTradePL(double tradePL) {
		this.tradePL = tradePL;
	}

	public double getEndBalance() {
		return endBalance;
	}

	public void setEndBalance(double endBalance) {
		this.endBalance = endBalance;
	}

	public double getFloatPL() {
		return floatPL;
	}

	public void setFloatPL(double floatPL) {
		this.floatPL = floatPL;
	}

	public double getMarginUsed() {
		return marginUsed;
	}

	public void setMarginUsed(double marginUsed) {
		this.marginUsed = marginUsed;
	}
}
