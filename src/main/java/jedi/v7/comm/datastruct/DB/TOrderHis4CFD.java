/*
 * Holds one filled order's record: the account, instrument, side, lots, close, limit and stop
 * prices, the stop-guarantee flag, the opened and closed ticket lists and a Date.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

/**
 * A filled order: the tickets it opened and closed are ";"-joined.
 */
public class TOrderHis4CFD extends BasicDBData {

	private static final long serialVersionUID = -4394629312922662712L;

	private long orderID;
	private long account;
	private String instrument;
	/**
	 * buysell is a bare int here; this class gives no meaning to its values.
	 */
	private int buysell;
	private double lots;
	private double closeprice;
	private double limitPrice;
	private double currentStopPrice;
	private int isStopGuaranteed;
	/**
	 * Example: closedTickets "101;102" split on ";" gives the tickets 101 and 102, while an empty
	 * string split the same way gives one empty element, not none.
	 */
	private String openedticket;
	private String closedTickets;
	private Date time;

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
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

	public double getCloseprice() {
		return closeprice;
	}

	public void setCloseprice(double closeprice) {
		this.closeprice = closeprice;
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public double getCurrentStopPrice() {
		return currentStopPrice;
	}

	public void setCurrentStopPrice(double currentStopPrice) {
		this.currentStopPrice = currentStopPrice;
	}

	public int getIsStopGuaranteed() {
		return isStopGuaranteed;
	}

	public void setIsStopGuaranteed(int isStopGuaranteed) {
		this.isStopGuaranteed = isStopGuaranteed;
	}

	public String getOpenedticket() {
		return openedticket;
	}

	public void setOpenedticket(String openedticket) {
		this.openedticket = openedticket;
	}

	/**
	 * Both ticket lists are null until set, so a caller splitting them checks for null first, and
	 * each piece has to be parsed, for example with Long.parseLong, before it can be compared with
	 * a long ticket field such as TSettled4CFD.ticket.
	 */
	public String getClosedTickets() {
		return closedTickets;
	}

	public void setClosedTickets(String closedTickets) {
		this.closedTickets = closedTickets;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
