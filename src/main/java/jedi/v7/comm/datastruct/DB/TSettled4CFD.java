/*
 * Holds one closed deal: ticket and splitno, the account, instrument, side and lots, the open and
 * close prices and Dates, profitLoss, rollover, commision_4open, commision_4Close and a reason
 * code.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

/**
 * A closed deal.
 */
public class TSettled4CFD extends BasicDBData {

	private static final long serialVersionUID = -8336578389681486487L;

	private long ticket;
	private int splitno;
	private long account;
	private String instrument;
	private int buysell;
	/**
	 * lots is a double, so part-lot deals such as 0.5 fit.
	 */
	private double lots;
	private double openPrice;
	private double closePrice;
	/**
	 * openTime and closeTime are null until set and stored by reference; nothing here checks that
	 * closeTime is not before openTime.
	 */
	private Date openTime;
	private Date closeTime;
	/**
	 * profitLoss, rollover and the two commission fields are stored apart and never summed here,
	 * so any net result for the deal is worked out by the caller.
	 */
	private double profitLoss;
	private double rollover;
	private double commision_4open;
	private double commision_4Close;
	/**
	 * reason is a bare int; this class defines no names for its values, and it starts at 0 until
	 * set.
	 */
	private int reason;

	public long getTicket() {
		return ticket;
	}

	public void setTicket(long ticket) {
		this.ticket = ticket;
	}

	public int getSplitno() {
		return splitno;
	}

	public void setSplitno(int splitno) {
		this.splitno = splitno;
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

	public int getBuysell() {
		return buysell;
	}

	public void setBuysell(int buysell) {
		this.buysell = buysell;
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

	public double getRollover() {
		return rollover;
	}

	public void setRollover(double rollover) {
		this.rollover = rollover;
	}

	public double getCommision_4open() {
		return commision_4open;
	}

	public void setCommision_4open(double commision_4open) {
		this.commision_4open = commision_4open;
	}

	public double getCommision_4Close() {
		return commision_4Close;
	}

	public void setCommision_4Close(double commision_4Close) {
		this.commision_4Close = commision_4Close;
	}

	public int getReason() {
		return reason;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}
}
