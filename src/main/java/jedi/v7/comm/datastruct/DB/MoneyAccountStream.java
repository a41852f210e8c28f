/*
 * Holds one amount for an account in one currency, tagged with an int type, a Date and a
 * description; the accessors only store and return.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class MoneyAccountStream extends BasicDBData {

	private static final long serialVersionUID = -655615358338682425L;

	private long account;
	private String currencyName;
	/**
	 * type is a bare int with no named values in this class; it starts at 0 until setType runs, as
	 * amount starts at 0.0.
	 */
	private int type;
	private double amount;
	private Date time;
	private String description;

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
