/*
 * Serializable record of one money movement of a fund: an int type, a currency, an amount, a time
 * and a description, each stored as given.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.Date;

public class FundMoneyStreamDetails implements Serializable {

	private static final long serialVersionUID = -8630268961198512105L;

	private long fundid;
	private int type;
	private String currency;
	private double amount;
	/**
	 * java.util.Date is mutable, and both the getter and the setter pass the stored object itself
	 * rather than a copy. A caller that changes the Date it passed in or got back therefore
	 * changes this record too.
	 */
	private Date time;
	private String description;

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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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
