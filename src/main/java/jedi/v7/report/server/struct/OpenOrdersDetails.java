/*
 * Serializable row describing one pending order: its identifiers, the account and instrument, the
 * direction, size and order type, the limit and stop prices, a guaranteed-stop flag, a linked
 * ticket, and its open and expiry times. All values are stored exactly as the caller sets them.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.Date;

/**
 * One pending order in a report.
 */
public class OpenOrdersDetails implements Serializable {

	private static final long serialVersionUID = 7783995011140957998L;

	private long orderID;
	private int osplitNo;
	private long account;
	private String instrument;
	private int buySell;
	private double lots;
	/**
	 * type and buySell are raw ints; this class defines no constants for them and does no checks.
	 */
	private int type;
	/**
	 * limitPrice and stopPrice are both always present as doubles defaulting to 0.0. An order that
	 * uses only one of them leaves the other at 0.0 unless it is set.
	 */
	private double limitPrice;
	private double stopPrice;
	/**
	 * An int, not a boolean, so any value is accepted; what each value means is decided by the
	 * code that fills the row.
	 */
	private int isStopGuaranteed;
	private long correspondingTicket;
	private Date openTime;
	/**
	 * Stays null if never set. Like openTime, its getter returns the stored Date object rather
	 * than a copy.
	 */
	private Date expiryTime;

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public int getOsplitNo() {
		return osplitNo;
	}

	public void setOsplitNo(int osplitNo) {
		this.osplitNo = osplitNo;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public double getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(double stopPrice) {
		this.stopPrice = stopPrice;
	}

	public int getIsStopGuaranteed() {
		return isStopGuaranteed;
	}

	public void setIsStopGuaranteed(int isStopGuaranteed) {
		this.isStopGuaranteed = isStopGuaranteed;
	}

	public long getCorrespondingTicket() {
		return correspondingTicket;
	}

	public void setCorrespondingTicket(long correspondingTicket) {
		this.correspondingTicket = correspondingTicket;
	}

	public Date getOpenTime() {
		return openTime;
	}

	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}

	public Date getExpiryTime() {
		return expiryTime;
	}

	public void setExpiryTime(Date expiryTime) {
		this.expiryTime = expiryTime;
	}
}
