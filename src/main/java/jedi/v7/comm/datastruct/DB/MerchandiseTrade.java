/*
 * Holds one merchandise trade by an account under a long tradeID: the merchandise name, price,
 * amount, marginMoney, a user comment and a Date.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class MerchandiseTrade extends BasicDBData {

	private static final long serialVersionUID = -5753448869145678480L;

	private long tradeID;
	private long account;
	/**
	 * Only the merchandise name is kept, not a Merchandise object, so the price here is stored on
	 * its own and does not follow later changes to Merchandise.price.
	 */
	private String merchandise;
	private double price;
	private double amount;
	private double marginMoney;
	private String userComment;
	/**
	 * time is stored and returned by reference and is null until setTime runs.
	 */
	private Date time;

	public long getTradeID() {
		return tradeID;
	}

	public void setTradeID(long tradeID) {
		this.tradeID = tradeID;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getMerchandise() {
		return merchandise;
	}

	public void setMerchandise(String merchandise) {
		this.merchandise = merchandise;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getMarginMoney() {
		return marginMoney;
	}

	public void setMarginMoney(double marginMoney) {
		this.marginMoney = marginMoney;
	}

	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
