/*
 * Request describing a price alert: an account, an instrument, a trigger price and two int codes
 * that choose the price side and the direction of comparison.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * Adds a price alert.
 */
public class IP_TRADESERV5106 extends TradeServIPFather {

	private static final long serialVersionUID = 881435249279071871L;

	private long accountID;
	private String instrument;
	/**
	 * For example, priceType 1 and compareWay 1 with price 1.25 mean ask at or below 1.25.
	 */
	private double price;
	/** 0 bid, 1 ask */
	private int priceType;
	/** 0 at or above, 1 at or below */
	private int compareWay;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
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
}
