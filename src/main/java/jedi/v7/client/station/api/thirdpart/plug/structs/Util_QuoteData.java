/*
 * Plain bean holding an instrument's bid, ask and quote time for plug-ins, filled through its
 * setters. It adjusts nothing itself, so ask is whatever the code filling it sets.
 */
package jedi.v7.client.station.api.thirdpart.plug.structs;

import jedi.v7.Unchangeable;

/**
 * A quote as plug-ins see it, the ask shifted for the user's account.
 */
public class Util_QuoteData implements Unchangeable {
	private String instrument;
	private double bid;
	private double ask;
	/**
	 * Reads as 0 until set.
	 */
	private long quoteTime;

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

	public long getQuoteTime() {
		return quoteTime;
	}

	public void setQuoteTime(long quoteTime) {
		this.quoteTime = quoteTime;
	}
}
