/*
 * Holds one conversion-rate row as plain mutable fields with matching getters and setters. It
 * inherits Serializable from BasicDBData, so whole instances can be written out and read back.
 */
package jedi.v7.comm.datastruct.DB;

/**
 * Rate of a currency pair on a trade day, used to convert money between currencies.
 */
public class BalanceRate extends BasicDBData {

	/**
	 * Fixed serialization identifier. Changing it makes instances written with the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = -7805658309158501562L;

	private String instrument;
	private String cur1;
	private String cur2;
	/**
	 * bid and ask are independent doubles that start at 0.0, and no ordering between them is
	 * enforced here.
	 */
	private double bid;
	private double ask;
	/**
	 * The trade day is kept as text, so its format is whatever the writer supplies.
	 */
	private String tradeDay;

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public String getCur1() {
		return cur1;
	}

	public void setCur1(String cur1) {
		this.cur1 = cur1;
	}

	public String getCur2() {
		return cur2;
	}

	public void setCur2(String cur2) {
		this.cur2 = cur2;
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

	public String getTradeDay() {
		return tradeDay;
	}

	public void setTradeDay(String tradeDay) {
		this.tradeDay = tradeDay;
	}
}
