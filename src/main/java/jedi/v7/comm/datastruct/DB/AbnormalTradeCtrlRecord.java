/*
 * A flat record of one order run through the abnormal-trade controls: who placed it, what was
 * traded, which flags were set and which limits are attached. Every field is read and written only
 * through its matching getter and setter, with no validation and no derived values. The int flags
 * isSpike, isAbnormalOpen and isAbnormalClose match by name the three check groups of
 * AbnormalTradeCheckConfig. strategyIDs is a single String, so any several IDs must share one
 * value in a format chosen by whoever writes it.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class AbnormalTradeCtrlRecord extends BasicDBData{

	private static final long serialVersionUID = 6395922238832274439L;
	
	private String Guid;
	private String Aeid; //帐号
	private long Account;
	private String Group;
	/**
	 * OrderID and orderSplitNo are separate fields, so records can share an OrderID and differ
	 * only by orderSplitNo.
	 */
	private long OrderID; //单号
	private int orderSplitNo;
	private String Instrument;
	private int Buysell;
	private double Lots;
	/**
	 * Both tickets are Strings that start as null, so a record with no closing trade simply leaves
	 * closedTicket unset.
	 */
	private String openTicket;
	private String closedTicket;
	private String ipAddress;
	/**
	 * setTime keeps the caller's Date object by reference and getTime hands it back the same way,
	 * so changing that Date elsewhere also changes this record.
	 */
	private Date time;
	/**
	 * These flags are ints rather than booleans, and each holds 0 on a new record until it is set.
	 */
	private int isSpike;
	private int isAbnormalOpen;
	private int isAbnormalClose;
	private int isAutoUseStrategy;
	private String strategyIDs;
	private int isTradeable;
	/**
	 * No units are fixed in this class: delay is a long and priceMove an int, and neither is
	 * converted on the way in or out.
	 */
	private double maxLots;
	private long delay;
	private int priceMove;
	private int autoMkt;

	public String getGuid() {
		return Guid;
	}
	public void setGuid(String guid) {
		Guid = guid;
	}
	public String getAeid() {
		return Aeid;
	}
	public void setAeid(String aeid) {
		Aeid = aeid;
	}
	public long getAccount() {
		return Account;
	}
	public void setAccount(long account) {
		Account = account;
	}
	public String getGroup() {
		return Group;
	}
	public void setGroup(String group) {
		Group = group;
	}
	public long getOrderID() {
		return OrderID;
	}
	public void setOrderID(long orderID) {
		OrderID = orderID;
	}
	public int getOrderSplitNo() {
		return orderSplitNo;
	}
	public void setOrderSplitNo(int orderSplitNo) {
		this.orderSplitNo = orderSplitNo;
	}
	public String getInstrument() {
		return Instrument;
	}
	public void setInstrument(String instrument) {
		Instrument = instrument;
	}
	public int getBuysell() {
		return Buysell;
	}
	public void setBuysell(int buysell) {
		Buysell = buysell;
	}
	public double getLots() {
		return Lots;
	}
	public void setLots(double lots) {
		Lots = lots;
	}
	public String getOpenTicket() {
		return openTicket;
	}
	public void setOpenTicket(String openTicket) {
		this.openTicket = openTicket;
	}
	public String getClosedTicket() {
		return closedTicket;
	}
	public void setClosedTicket(String closedTicket) {
		this.closedTicket = closedTicket;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public Date getTime() {
		return time;
	}
	public void setTime(Date time) {
		this.time = time;
	}
	public int getIsSpike() {
		return isSpike;
	}
	public void setIsSpike(int isSpike) {
		this.isSpike = isSpike;
	}
	public int getIsAbnormalOpen() {
		return isAbnormalOpen;
	}
	public void setIsAbnormalOpen(int isAbnormalOpen) {
		this.isAbnormalOpen = isAbnormalOpen;
	}
	public int getIsAbnormalClose() {
		return isAbnormalClose;
	}
	public void setIsAbnormalClose(int isAbnormalClose) {
		this.isAbnormalClose = isAbnormalClose;
	}
	public int getIsAutoUseStrategy() {
		return isAutoUseStrategy;
	}
	public void setIsAutoUseStrategy(int isAutoUseStrategy) {
		this.isAutoUseStrategy = isAutoUseStrategy;
	}
	public String getStrategyIDs() {
		return strategyIDs;
	}
	public void setStrategyIDs(String strategyIDs) {
		this.strategyIDs = strategyIDs;
	}
	public int getIsTradeable() {
		return isTradeable;
	}
	public void setIsTradeable(int isTradeable) {
		this.isTradeable = isTradeable;
	}
	public double getMaxLots() {
		return maxLots;
	}
	public void setMaxLots(double maxLots) {
		this.maxLots = maxLots;
	}
	public long getDelay() {
		return delay;
	}
	public void setDelay(long delay) {
		this.delay = delay;
	}
	public int getPriceMove() {
		return priceMove;
	}
	public void setPriceMove(int priceMove) {
		this.priceMove = priceMove;
	}
	public int getAutoMkt() {
		return autoMkt;
	}
	public void setAutoMkt(int autoMkt) {
		this.autoMkt = autoMkt;
	}

}
