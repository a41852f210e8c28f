/*
 * Holds an account number, an int level, equity and marginUsed amounts and a Date, with accessors
 * that only store and return them.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class MarginCall extends BasicDBData {

	private static final long serialVersionUID = -6881728095996761276L;

	private long account;
	private int level;
	private double equity;
	private double marginUsed;
	/**
	 * setTime keeps the Date reference itself, so changing that Date object afterwards also
	 * changes this record's time.
	 */
	private Date time;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public double getEquity() {
		return equity;
	}

	public void setEquity(double equity) {
		this.equity = equity;
	}

	public double getMarginUsed() {
		return marginUsed;
	}

	public void setMarginUsed(double marginUsed) {
		this.marginUsed = marginUsed;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
