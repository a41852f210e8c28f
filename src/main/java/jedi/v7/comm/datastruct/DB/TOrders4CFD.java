/*
 * Holds one pending order for an account and instrument, identified by orderID and osplitNo, with
 * its side, lots, type, limit and stop prices, IFD prices, a reached flag and expiry and open
 * Dates. Every accessor only stores or returns, so the rules on these values are kept by the
 * callers.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

/**
 * A pending order; correspondingTicket above 0 makes it the stop/limit of that position.
 */
public class TOrders4CFD extends BasicDBData {

	private static final long serialVersionUID = -2382928785251159886L;

	private long orderID;
	private int osplitNo;
	private long account;
	private String instrument;
	/** 1 buy, 0 sell */
	private int buysell;
	private double lots;
	private int type;
	private int isToOpenNew;
	/**
	 * Example: correspondingTicket 0, the default, leaves the order free-standing, while 5001 ties
	 * it to the position with ticket 5001 as its stop or limit; -1 is also not above 0.
	 */
	private long correspondingTicket;
	/**
	 * toCloseTickets is a plain String; this class does not split or check it.
	 */
	private String toCloseTickets;
	private double limitPrice;
	private double currentStopPrice;
	/**
	 * isStopGuaranteed, stopMoveGap and the IFD fields are stored as given with no checks, and the
	 * IFD prices start at 0.0 until set.
	 */
	private int isStopGuaranteed;
	private int stopMoveGap;
	private double IFDLimitPrice;
	private double IFDStopPrice;
	private int IFDisStopGuaranteed;
	/**
	 * isPriceReached starts at 0 and changes only through setIsPriceReached.
	 */
	private int isPriceReached;
	/**
	 * expiryTime and openTime are null until set and are held by reference, so changing a passed
	 * Date later also changes this order.
	 */
	private Date expiryTime;
	private Date openTime;

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public int getOsplitNo() {
		return osplitNo;
	}

	public void setOsplitNo(int osplitNo) {
		this.osplitNo = osplitNo;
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

	/**
	 * buysell starts at 0, which reads as sell, so a new order that never calls setBuysell is a
	 * sell order.
	 */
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIsToOpenNew() {
		return isToOpenNew;
	}

	public void setIsToOpenNew(int isToOpenNew) {
		this.isToOpenNew = isToOpenNew;
	}

	public long getCorrespondingTicket() {
		return correspondingTicket;
	}

	public void setCorrespondingTicket(long correspondingTicket) {
		this.correspondingTicket = correspondingTicket;
	}

	public String getToCloseTickets() {
		return toCloseTickets;
	}

	public void setToCloseTickets(String toCloseTickets) {
		this.toCloseTickets = toCloseTickets;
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

	public int getStopMoveGap() {
		return stopMoveGap;
	}

	public void setStopMoveGap(int stopMoveGap) {
		this.stopMoveGap = stopMoveGap;
	}

	public double getIFDLimitPrice() {
		return IFDLimitPrice;
	}

	public void setIFDLimitPrice(double IFDLimitPrice) {
		this.IFDLimitPrice = IFDLimitPrice;
	}

	public double getIFDStopPrice() {
		return IFDStopPrice;
	}

	public void setIFDStopPrice(double IFDStopPrice) {
		this.IFDStopPrice = IFDStopPrice;
	}

	public int getIFDisStopGuaranteed() {
		return IFDisStopGuaranteed;
	}

	public void setIFDisStopGuaranteed(int IFDisStopGuaranteed) {
		this.IFDisStopGuaranteed = IFDisStopGuaranteed;
	}

	public int getIsPriceReached() {
		return isPriceReached;
	}

	public void setIsPriceReached(int isPriceReached) {
		this.isPriceReached = isPriceReached;
	}

	public Date getExpiryTime() {
		return expiryTime;
	}

	public void setExpiryTime(Date expiryTime) {
		this.expiryTime = expiryTime;
	}

	public Date getOpenTime() {
		return openTime;
	}

	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}
}
