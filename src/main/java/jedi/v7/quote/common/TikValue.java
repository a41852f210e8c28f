package jedi.v7.quote.common;

import java.io.Serializable;

/**
 * One quote of the quote history; num is its sequence number in the day.
 */
public class TikValue implements Serializable {

	private static final long serialVersionUID = 2355892454167726260L;

	private long num;
	private long time;
	private double bid;
	private double ask;

	public long getNum() {
		return num;
	}

	public void setNum(long num) {
		this.num = num;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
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
}
