/*
 * Serializable record of one fund trade, identified by fundid and ticket. It holds the instrument,
 * the direction, the lots, the open and close prices and times, and the profit or loss. Every
 * field is stored as set; the class does not compute profitLoss from the prices and lots.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.Date;

public class FundTradeRecord implements Serializable {

	private static final long serialVersionUID = 2506646732729156396L;

	private long fundid;
	private long ticket;
	private String instrument;
	/**
	 * buySell is a raw int; this class defines no constants for it and accepts any value.
	 */
	private int buySell;
	private double lots;
	private double openPrice;
	private double closePrice;
	/**
	 * Both Date getters return the stored object rather than a copy, so changing a returned Date
	 * changes this record. A time that was never set reads null.
	 */
	private Date openTime;
	private Date closeTime;
	private double profitLoss;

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

	public double getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(double closePrice) {
		this.closePrice = closePrice;
	}

	public Date getOpenTime() {
		return openTime;
	}

	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}

	public Date getCloseTime() {
		return closeTime;
	}

	public void setCloseTime(Date closeTime) {
		this.closeTime = closeTime;
	}

	public double getProfitLoss() {
		return profitLoss;
	}

	public void setProfitLoss(double profitLoss) {
		this.profitLoss = profitLoss;
	}
}
