/*
 * Holds one trade as it appears in an audit report: ticket, account, instrument, side, lots, open
 * and close price, and a single time.
 */
package jedi.v7.comm.datastruct.report;

import java.io.Serializable;
import java.util.Date;

public class AuditTradeNode implements Serializable {

	private static final long serialVersionUID = -2854996318682536791L;

	private long ticket;
	private long account;
	private String instrument;
	private int buySell;
	private double lots;
	/**
	 * openPrice and closePrice are separate fields and nothing here derives a profit from them, so
	 * any profit figure is left to the reader.
	 */
	private double openPrice;
	private double closePrice;
	/**
	 * Only one timestamp is kept, so opening and closing times are not told apart; the getter
	 * returns this Date object itself.
	 */
	private Date time;

	public long getTicket() {
		return ticket;
	}

	public void setTicket(long ticket) {
		this.ticket = ticket;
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

	public double getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}

	public double getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(double closePrice) {
		this.closePrice = closePrice;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
