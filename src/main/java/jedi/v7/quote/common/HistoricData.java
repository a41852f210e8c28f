/*
 * Serializable bar holding a time stamp, the open, high, low and close prices, and a volume, each
 * set and read through plain accessors. No check ties the prices together, so a high below the
 * low, or a close outside that range, is stored exactly as given.
 */
package jedi.v7.quote.common;

import java.io.Serializable;

/**
 * One minute bar of the time-share chart.
 */
public class HistoricData implements Serializable {

	private static final long serialVersionUID = -6736309649417752289L;

	private long time;
	private double openPrice;
	private double highPrice;
	private double lowPrice;
	private double closePrice;
	/**
	 * Volume is a double here, so fractional volumes are kept.
	 */
	private double volume;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public double getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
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

	public double getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(double closePrice) {
		this.closePrice = closePrice;
	}

	public double getVolume() {
		return volume;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}
}
