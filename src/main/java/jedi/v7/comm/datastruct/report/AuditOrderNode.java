/*
 * Holds one order as it appears in an audit report: order id, account, instrument, side, lots,
 * price and time, each stored and returned unchanged through a getter and setter pair.
 */
package jedi.v7.comm.datastruct.report;

import java.io.Serializable;
import java.util.Date;

public class AuditOrderNode implements Serializable {

	private static final long serialVersionUID = -1514979245719269483L;

	private long orderID;
	private long account;
	private String instrument;
	/**
	 * Side as an int, stored as given with no check of its range.
	 */
	private int buySell;
	private double lots;
	private double price;
	/**
	 * Returned as the same Date object, not a copy, so changes to it reach this node.
	 */
	private Date time;

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public int getBuySell() {
		return buySell;
	}

	public void setBuySell(int buySell) {
		this.buySell = buySell;
	}

	public double getLots() {
		return lots;
	}

	public void setLots(double lots) {
		this.lots = lots;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
