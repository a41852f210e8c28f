/*
 * Serializable record of one position held under a fund ID. It stores the ticket, instrument, an
 * int buySell value, lots, opening price and opening time, each with a plain getter and setter.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class FundOpenPositionRecord extends BasicDBData {

	private static final long serialVersionUID = -2372888635132860990L;

	private long fundid;
	private long ticket;
	private String instrument;
	/**
	 * buySell is a raw int. No code values are defined or checked here, and it reads 0 until set.
	 */
	private int buySell;
	/**
	 * lots and openPrice are doubles that default to 0.0. An unset record therefore shows zero
	 * lots at price zero.
	 */
	private double lots;
	private double openPrice;
	/**
	 * openTime stays null until set, and the getter returns the stored object itself.
	 */
	private Date openTime;

	public long getFundid() {
		return fundid;
	}

	public void setFundid(long fundid) {
		this.fundid = fundid;
	}

	public long getTicket() {
		return ticket;
	}

	public void setTicket(long ticket) {
		this.ticket = ticket;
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

	public double getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}

	public Date getOpenTime() {
		return openTime;
	}

	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}
}
