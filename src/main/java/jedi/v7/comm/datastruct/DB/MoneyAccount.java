/*
 * Holds the money of one account in one currency as separate amounts with no single balance field,
 * plus two figures for open positions that the client fills in.
 */
package jedi.v7.comm.datastruct.DB;

/**
 * The money of one account in one currency; its balance is the sum of all the amounts below.
 */
public class MoneyAccount extends BasicDBData {

	private static final long serialVersionUID = -54138692814234851L;

	/**
	 * account and currencyName together say which record this is, so an account holding two
	 * currencies has two MoneyAccount instances.
	 */
	private long account;
	private String currencyName;
	/**
	 * No balance field or method exists here, so callers add the amounts up; for example
	 * beginBalance 1000, deposit 500 and every other amount 0 gives a balance of 1500.
	 */
	private double beginBalance;
	private double deposit;
	private double withdraw;
	private double charge;
	private double adjust;
	private double transfer;
	private double commision;
	private double rollover;
	private double tradePL;
	private double margin2;
	/** float P/L of the open positions, computed on the client */
	private double _floatPL;
	/** rollover of the open positions, computed on the client */
	private double _rollover;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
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

	public double getMargin2() {
		return margin2;
	}

	public void setMargin2(double margin2) {
		this.margin2 = margin2;
	}

	/**
	 * get_floatPL and get_rollover keep the leading underscore, so bean tools see these properties
	 * as _floatPL and _rollover.
	 */
	public double get_floatPL() {
		return _floatPL;
	}

	public void set_floatPL(double _floatPL) {
		this._floatPL = _floatPL;
	}

	/**
	 * Both client-side fields start at 0.0 and no other setter here touches them, so they hold
	 * whatever was last written through their own setters.
	 */
	public double get_rollover() {
		return _rollover;
	}

	public void set_rollover(double _rollover) {
		this._rollover = _rollover;
	}
}
