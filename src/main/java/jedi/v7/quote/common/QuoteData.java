/*
 * Serializable quote snapshot keyed by instrument name. The constructor sets only the instrument;
 * every price, volume, time and flag is filled through setters afterwards. Until then the prices
 * read 0.0, quoteDay reads null and both flags read false. By the rule above, a fresh quote whose
 * tradeable flag is still false therefore disables trading until setTradeable(true) is called.
 */
package jedi.v7.quote.common;

import java.io.Serializable;

/**
 * One price of an instrument as the quote feed pushes it. quoteTime is in milliseconds; a quote that
 * is closed or not tradeable disables trading in the instrument.
 */
public class QuoteData implements Serializable {

	private static final long serialVersionUID = 2176423301766418502L;

	private String instrument;
	private double bid;
	private double ask;
	/** Previous bid. */
	private double lastBid;
	private double highPrice;
	private double lowPrice;
	private double openPrice;
	/** Yesterday's close. */
	private double yclosePrice;
	/**
	 * tradeVolume and lots are floats, unlike the double prices, so they keep only about seven
	 * significant digits.
	 */
	private float tradeVolume;
	private float lots;
	private long quoteTime;
	/**
	 * Held as a String next to the millisecond quoteTime; this class does not check that the two
	 * agree.
	 */
	private String quoteDay;
	private boolean close;
	private boolean tradeable;

	/**
	 * The instrument can still be changed later through setInstrument, and nothing here rejects a
	 * null name.
	 */
	public QuoteData(String instrument) {
		this.instrument = instrument;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public double getBid() {
		return bid;
	}

	public void setBid(double bid) {
		this.bid = bid;
	}

	public double getAsk() {
		return ask;
	}

	public void setAsk(double ask) {
		this.ask = ask;
	}

	public double getLastBid() {
		return lastBid;
	}

	public void setLastBid(double lastBid) {
		this.lastBid = lastBid;
	}

	public double getHighPrice() {
		return highPrice;
	}

	public void setHighPrice(double highPrice) {
		this.highPrice = highPrice;
	}

	public double getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(double lowPrice) {
		this.lowPrice = lowPrice;
	}

	public double getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}

	public double getYclosePrice() {
		return yclosePrice;
	}

	public void setYclosePrice(double yclosePrice) {
		this.yclosePrice = yclosePrice;
	}

	public float getTradeVolume() {
		return tradeVolume;
	}

	public void setTradeVolume(float tradeVolume) {
		this.tradeVolume = tradeVolume;
	}

	public float getLots() {
		return lots;
	}

	public void setLots(float lots) {
		this.lots = lots;
	}

	public long getQuoteTime() {
		return quoteTime;
	}

	public void setQuoteTime(long quoteTime) {
		this.quoteTime = quoteTime;
	}

	public String getQuoteDay() {
		return quoteDay;
	}

	public void setQuoteDay(String quoteDay) {
		this.quoteDay = quoteDay;
	}

	public boolean isClose() {
		return close;
	}

	public void setClose(boolean close) {
		this.close = close;
	}

	public boolean isTradeable() {
		return tradeable;
	}

	public void setTradeable(boolean tradeable) {
		this.tradeable = tradeable;
	}
}
