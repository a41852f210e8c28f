/*
 * Holds one deposit row: which account put how much into which fund, as a BasicDBData record.
 */
package jedi.v7.comm.datastruct.DB;

/**
 * Money an account has put into one fund.
 */
public class AccountFundDeposit extends BasicDBData {

	private static final long serialVersionUID = -7578036075637378057L;

	/**
	 * No setter checks its value, so any long or double, including zero or a negative amount, is
	 * stored as given.
	 */
	private long account;
	private long fundid;
	private double amount;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public long getFundid() {
		return fundid;
	}

	public void setFundid(long fundid) {
		this.fundid = fundid;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
