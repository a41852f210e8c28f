/*
 * Holds one price alert for an account and instrument, identified by a guid, with its target price
 * and direction and, once reached, the price and time at which it was reached.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

/**
 * A price alert: reached when the bid (priceType 0) or ask (1) is at or above (compareWay 0) or at or below (1) price.
 */
public class PriceWarning extends BasicDBData {

	private static final long serialVersionUID = 4107179846473616840L;

	private String guid;
	private long account;
	private String instrument;
	private double price;
	/**
	 * Example: price 1.2000 with priceType 1 and compareWay 1 is reached when the ask is 1.2000 or
	 * lower. Both fields start at 0, which means bid and at or above until they are set.
	 */
	private int priceType;
	private int compareWay;
	/**
	 * isPriceReach starts at 0, reachPrice at 0.0 and reachTime at null; the class does not set
	 * them together, so whoever marks an alert reached sets all three.
	 */
	private int isPriceReach;
	private double reachPrice;
	private Date time;
	private Date reachTime;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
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

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getPriceType() {
		return priceType;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public int getCompareWay() {
		return compareWay;
	}

	public void setCompareWay(int compareWay) {
		this.compareWay = compareWay;
	}

	public int getIsPriceReach() {
		return isPriceReach;
	}

	public void setIsPriceReach(int isPriceReach) {
		this.isPriceReach = isPriceReach;
	}

	public double getReachPrice() {
		return reachPrice;
	}

	public void setReachPrice(double reachPrice) {
		this.reachPrice = reachPrice;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

	public Date getReachTime() {
		return reachTime;
	}

	public void setReachTime(Date reachTime) {
		this.reachTime = reachTime;
	}
}
