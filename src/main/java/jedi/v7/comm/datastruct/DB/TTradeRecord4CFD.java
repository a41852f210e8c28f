/*
 * Holds one trade row as a mutable bean, with each private field read and written through a
 * matching getter and setter that copies the value with no checks, conversion or derived
 * calculation. The identifiers, instrument and side, size and open price, opening commission with
 * its three sub-amounts and currency, rollover, floating profit and loss, margin figures, open day
 * and time, and open group are all independent of one another. Numeric fields start at zero and
 * object fields at null until set, and no call order is required.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class TTradeRecord4CFD extends BasicDBData
{

	/**
	 * Used by Java serialization; changing this value stops instances serialized under the old
	 * value from being read back.
	 */
	private static final long serialVersionUID = -7049661868717841949L;

	/**
	 * Trade day is kept as a String, so its format is whatever the caller supplies; it is separate
	 * from openTradeDay below, and nothing here keeps the two consistent.
	 */
	private String tradeDay;
	private long ticket;

	private int splitno;

	private String instrument;

	private long account;

	private long orderID;

	private int osplitNo;

	private int buysell;
	private double lots;


	private double openPrice;


	/**
	 * The total and the system, group and account sub-amounts are stored independently; no code
	 * here requires the three parts to add up to commision_4Open.
	 */
	private double commision_4Open;
	private double subCommision_system_4Open;
	private double subCommision_group_4Open;
	private double subCommision_account_4Open;

	/**
	 * The field name is capitalized, so its setter assigns it without a this. prefix because the
	 * lower-case parameter does not shadow it.
	 */
	private String Commision_currency;

	private double rollover;
	private double floatPL;

	private double marginUsed;

	private String openTradeDay; 
	/**
	 * The setter keeps the caller's Date reference and the getter returns that same object, so
	 * changing the Date afterwards also changes this record.
	 */
	private Date openTime;

	private long corOrderID;
	private double marginRate;
	
	private String openGroup;
 
	public double getMarginRate() {
		return marginRate;
	}

	public void setMarginRate(double marginRate) {
		this.marginRate = marginRate;
	}

	public String getOpenGroup() {
		return openGroup;
	}

	public void setOpenGroup(String openGroup) {
		this.openGroup = openGroup;
	}

	public String getTradeDay() {
		return tradeDay;
	}

	public double getFloatPL() {
		return floatPL;
	}

	public void setFloatPL(double floatPL) {
		this.floatPL = floatPL;
	}

	public double getMarginUsed() {
		return marginUsed;
	}

	public void setMarginUsed(double marginUsed) {
		this.marginUsed = marginUsed;
	}

	public void setTradeDay(String tradeDay) {
		this.tradeDay = tradeDay;
	}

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

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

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

	public double getCommision_4Open() {
		return commision_4Open;
	}

	public void setCommision_4Open(double commision_4Open) {
		this.commision_4Open = commision_4Open;
	}

	public double getSubCommision_system_4Open() {
		return subCommision_system_4Open;
	}

	public void setSubCommision_system_4Open(double subCommision_system_4Open) {
		this.subCommision_system_4Open = subCommision_system_4Open;
	}

	public double getSubCommision_group_4Open() {
		return subCommision_group_4Open;
	}

	public void setSubCommision_group_4Open(double subCommision_group_4Open) {
		this.subCommision_group_4Open = subCommision_group_4Open;
	}

	public double getSubCommision_account_4Open() {
		return subCommision_account_4Open;
	}

	public void setSubCommision_account_4Open(double subCommision_account_4Open) {
		this.subCommision_account_4Open = subCommision_account_4Open;
	}

	public String getCommision_currency() {
		return Commision_currency;
	}

	public void setCommision_currency(String commision_currency) {
		Commision_currency = commision_currency;
	}


	public double getRollover() {
		return rollover;
	}

	public void setRollover(double rollover) {
		this.rollover = rollover;
	}

	public String getOpenTradeDay() {
		return openTradeDay;
	}

	public void setOpenTradeDay(String openTradeDay) {
		this.openTradeDay = openTradeDay;
	}

	public Date getOpenTime() {
		return openTime;
	}

	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}

	public long getCorOrderID() {
		return corOrderID;
	}

	public void setCorOrderID(long corOrderID) {
		this.corOrderID = corOrderID;
	}

	
}
