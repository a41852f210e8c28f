/*
 * Serializable row for one open position: ids, instrument and side, size and prices, commission,
 * rollover, floating and running profit/loss, and margin, each money amount in both the position
 * currency and a basic currency, plus who opened the position and from where. Callers fill it
 * through setters in any order. toArray then hands a fixed subset of the fields, in a fixed
 * sequence, to an ArrayReportFormatter and returns that formatter's list. Most accessors read or
 * write one field directly.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import jedi.v7.report.server.util.ArrayReportFormatter;

public class OpenPositionsDetails implements Serializable {

	private static final long serialVersionUID = -2719593431829860010L;
	
	private String Ticket;
	private String Instrument;
	private int buySell;
	private double Lots;
	private double OpenPrice;
	private String Currency;
	/**
	 * Two accessor pairs share this field: getCommision_4open/setCommision_4open and
	 * getCommision/setCommision. A value set through either pair shows up in both getters.
	 */
	private double Commision_4open;
	private String openCommision_currency;
	private double Rollover;
	private double FloatPL;
	private double MarginUsed;
	private Date OpenTime;
	private long corOrderId;
	
	/**
	 * Like OpenPrice, these levels go to the formatter together with Instrument in toArray.
	 */
	private double limitPrice;
	private double stopPrice;
	
    private long account;
    private long orderID;
    private int osplitNo;
    private double Commision_4openInBasicCur;
    private double rolloverInBasicCur;
    private double floatPLInBasicCur;
    private double marginUsedInBasicCur;
    private String openTradeDay;
	
	private double TotleRunningPL;
	private double RunningPLInBasicCur;
	
	/**
	 * openGroup is the last field toArray emits. The four fields after it are stored and
	 * serialized but never added to the row.
	 */
	private String openGroup;
	private int isOpenUptrade;
	private int openRoleType;
	private String openName;
	private String openIpAddress;

	public double getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public double getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(double stopPrice) {
		this.stopPrice = stopPrice;
	}

	public String getTicket() {
		return Ticket;
	}
	public void setTicket(String ticket) {
		Ticket = ticket;
	}
	public String getInstrument() {
		return Instrument;
	}
	public void setInstrument(String instrument) {
		Instrument = instrument;
	}
	public double getLots() {
		return Lots;
	}
	public void setLots(double lots) {
		Lots = lots;
	}
	public double getOpenPrice() {
		return OpenPrice;
	}
	public void setOpenPrice(double openPrice) {
		OpenPrice = openPrice;
	}
	public String getCurrency() {
		return Currency;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public double getCommision_4open() {
		return Commision_4open;
	}
	public void setCommision_4open(double commision_4open) {
		Commision_4open = commision_4open;
	}
	public String getOpenCommision_currency() {
		return openCommision_currency;
	}
	public void setOpenCommision_currency(String openCommision_currency) {
		this.openCommision_currency = openCommision_currency;
	}
	public double getRollover() {
		return Rollover;
	}
	public void setRollover(double rollover) {
		Rollover = rollover;
	}
	public double getFloatPL() {
		return FloatPL;
	}
	public void setFloatPL(double floatPL) {
		FloatPL = floatPL;
	}
	public double getMarginUsed() {
		return MarginUsed;
	}
	public void setMarginUsed(double marginUsed) {
		MarginUsed = marginUsed;
	}
	public Date getOpenTime() {
		return OpenTime;
	}
	public void setOpenTime(Date openTime) {
		OpenTime = openTime;
	}
	public long getCorOrderId() {
		return corOrderId;
	}
	public void setCorOrderId(long corOrderId) {
		this.corOrderId = corOrderId;
	}
	public int getBuySell() {
		return buySell;
	}
	public void setBuySell(int buySell) {
		this.buySell = buySell;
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
	/**
	 * Alias of getCommision_4open: it returns Commision_4open, not a separate commission value.
	 */
	public double getCommision() {
		return Commision_4open;
	}
	/**
	 * Overwrites Commision_4open, replacing whatever setCommision_4open stored earlier, and vice
	 * versa.
	 */
	public void setCommision(double commision) {
		Commision_4open = commision;
	}
	public String getOpenTradeDay() {
		return openTradeDay;
	}
	public void setOpenTradeDay(String openTradeDay) {
		this.openTradeDay = openTradeDay;
	}
	public double getTotleRunningPL() {
		return TotleRunningPL;
	}
	public void setTotleRunningPL(double totleRunningPL) {
		TotleRunningPL = totleRunningPL;
	}
	
	public double getRunningPLInBasicCur() {
		return RunningPLInBasicCur;
	}
	public void setRunningPLInBasicCur(double runningPLInBasicCur) {
		RunningPLInBasicCur = runningPLInBasicCur;
	}
	public double getCommision_4openInBasicCur() {
		return Commision_4openInBasicCur;
	}
	public void setCommision_4openInBasicCur(double commision_4openInBasicCur) {
		Commision_4openInBasicCur = commision_4openInBasicCur;
	}
	public double getRolloverInBasicCur() {
		return rolloverInBasicCur;
	}
	public void setRolloverInBasicCur(double rolloverInBasicCur) {
		this.rolloverInBasicCur = rolloverInBasicCur;
	}
	public double getFloatPLInBasicCur() {
		return floatPLInBasicCur;
	}
	public void setFloatPLInBasicCur(double floatPLInBasicCur) {
		this.floatPLInBasicCur = floatPLInBasicCur;
	}
	public double getMarginUsedInBasicCur() {
		return marginUsedInBasicCur;
	}
	public void setMarginUsedInBasicCur(double marginUsedInBasicCur) {
		this.marginUsedInBasicCur = marginUsedInBasicCur;
	}
	
	
	
	
	public String getOpenGroup() {
		return openGroup;
	}

	public void setOpenGroup(String openGroup) {
		this.openGroup = openGroup;
	}

	public int getIsOpenUptrade() {
		return isOpenUptrade;
	}

	public void setIsOpenUptrade(int isOpenUptrade) {
		this.isOpenUptrade = isOpenUptrade;
	}

	public int getOpenRoleType() {
		return openRoleType;
	}

	public void setOpenRoleType(int openRoleType) {
		this.openRoleType = openRoleType;
	}

	public String getOpenName() {
		return openName;
	}

	public void setOpenName(String openName) {
		this.openName = openName;
	}

	public String getOpenIpAddress() {
		return openIpAddress;
	}

	public void setOpenIpAddress(String openIpAddress) {
		this.openIpAddress = openIpAddress;
	}

	/**
	 * Builds a fresh formatter on each call and feeds it 26 values. The sequence handed over is
	 * exactly this call order, so inserting or reordering an add call shifts every later value.
	 * Fields never set go in as their Java defaults: 0, 0.0 or null.
	 */
	public ArrayList<String> toArray(){
		ArrayReportFormatter ft = new ArrayReportFormatter();
		ft.add(Ticket);
		ft.add(Instrument);
		// buySell is passed as its raw int code, with no label mapping here.
		ft.add(buySell);
		ft.add(Lots);
		// Prices use the two-argument add that also receives Instrument, while the other doubles
		// use the one-argument form. A new price column would follow the same pattern.
		ft.add(OpenPrice, Instrument);
		ft.add(Currency);
		ft.add(Commision_4open);
		ft.add(openCommision_currency);
		ft.add(Rollover);
		ft.add(FloatPL);
		ft.add(MarginUsed);
		// OpenTime is a Date and is still null if setOpenTime was never called.
		ft.add(OpenTime);
		ft.add(corOrderId);
		ft.add(limitPrice, Instrument);
		ft.add(stopPrice, Instrument);
		ft.add(account);
		ft.add(orderID);
		ft.add(osplitNo);
		ft.add(Commision_4openInBasicCur);
		ft.add(rolloverInBasicCur);
		ft.add(floatPLInBasicCur);
		ft.add(marginUsedInBasicCur);
		ft.add(openTradeDay);
		ft.add(TotleRunningPL);
		ft.add(RunningPLInBasicCur);
		// isOpenUptrade, openRoleType, openName and openIpAddress are not added, so they are
		// reachable only through their getters.
		ft.add(openGroup);
		return ft.getList();
	}
}
