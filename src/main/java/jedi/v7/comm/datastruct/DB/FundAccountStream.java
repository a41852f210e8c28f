/*
 * Serializable entry for one account and fund. It carries an int type, a money amount, a share
 * count, a time and a description.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class FundAccountStream extends BasicDBData {

	private static final long serialVersionUID = 8095525945384362780L;

	private long account;
	private long fundid;
	/**
	 * type is a raw int whose codes are not defined here, and it reads 0 until set.
	 */
	private int type;
	/**
	 * amount and shares are stored separately: neither is derived from the other, and their signs
	 * are not checked.
	 */
	private double amount;
	private double shares;
	/**
	 * time is null until set, and the setter keeps the caller's Date object.
	 */
	private Date time;
	private String description;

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

	public double getShares() {
		return shares;
	}

	public void setShares(double shares) {
		this.shares = shares;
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
