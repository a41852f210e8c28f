/*
 * Serializable row for one money movement, set field by field and read back unchanged. It carries
 * the amount and the resulting balance, together with the movement's trade day and time.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.Date;

/**
 * One money movement of an account; type is one of the account stream types.
 */
public class MoneyAccountStreamDetails implements Serializable {

	private static final long serialVersionUID = -5840459563757167227L;

	private long account;
	private int type;
	private String currency;
	private double amount;
	/**
	 * balance is stored beside amount, not computed from it. The class therefore never checks that
	 * the balances of successive rows follow from their amounts.
	 */
	private double balance;
	/**
	 * tradeDay is a String while time is a java.util.Date. The two are stored independently, and
	 * no check makes them name the same calendar day.
	 */
	private String tradeDay;
	/**
	 * getTime returns the stored Date itself, so changes made to that object show up in this row.
	 */
	private Date time;
	private String description;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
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

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public String getTradeDay() {
		return tradeDay;
	}

	public void setTradeDay(String tradeDay) {
		this.tradeDay = tradeDay;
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
