/*
 * Records one user operation as a mutable bean: who acted and when, the trade day, the submit and
 * operate type codes, a success flag, the account, instrument, side and size, the order and ticket
 * identifiers involved, and the prices sent. Each field is copied in and out by a plain getter and
 * setter with no validation or derived value, and no call order is needed.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class UserOperateRecord extends BasicDBData
{

	private static final long serialVersionUID = 7636488496559221363L;
	/**
	 * Aeid, Time, IPAddress, OperateType and the capitalized fields below have setters whose
	 * parameter names differ from the field, so their assignments need no this. prefix.
	 */
	private String Aeid; 
	
	/**
	 * The Date is stored and returned by reference, not copied, so the caller and this record
	 * share one object.
	 */
	private Date Time;
	private String tradeDay;
	private int submitType;
	private String IPAddress;
	private int OperateType;
	/**
	 * Success is stored as an int rather than a boolean, so any int value is accepted and kept as
	 * given.
	 */
	private int succeed;
	private long account;
	private String instrument;
	private int buySell;
	private double lots;
	
	/**
	 * Order and ticket identifiers are kept as Strings here, unlike the long account, so their
	 * format is whatever the caller writes.
	 */
	private String NewOrderID;
	private String DeletedOrderID;
	private String OpenTickets;
	private String ClosedTickets;
	private int  orderType;
	private int foreceToOpen;
	/**
	 * Price fields default to 0.0, so a price that was never set reads the same as one set to
	 * zero.
	 */
	private double mktPrice;
	private double limitPrice;
	private double stopPrice;
	private double IFDLimit;
	private double IFDStop;
	private String errCode;
	
	
	
	 
	public String getErrCode() {
		return errCode;
	}
	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}
	public double getMktPrice() {
		return mktPrice;
	}
	public void setMktPrice(double mktPrice) {
		this.mktPrice = mktPrice;
	}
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
	public String getAeid() {
		return Aeid;
	}
	public void setAeid(String aeid) {
		Aeid = aeid;
	}
	public Date getTime() {
		return Time;
	}
	public void setTime(Date time) {
		Time = time;
	}
	public int getSubmitType() {
		return submitType;
	}
	public void setSubmitType(int submitType) {
		this.submitType = submitType;
	}
	public String getIPAddress() {
		return IPAddress;
	}
	public void setIPAddress(String address) {
		IPAddress = address;
	}
	public int getOperateType() {
		return OperateType;
	}
	public void setOperateType(int operateType) {
		OperateType = operateType;
	}
	public int getSucceed() {
		return succeed;
	}
	public void setSucceed(int succeed) {
		this.succeed = succeed;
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
	public String getNewOrderID() {
		return NewOrderID;
	}
	public void setNewOrderID(String newOrderID) {
		NewOrderID = newOrderID;
	}
	public String getDeletedOrderID() {
		return DeletedOrderID;
	}
	public void setDeletedOrderID(String deletedOrderID) {
		DeletedOrderID = deletedOrderID;
	}
	public String getOpenTickets() {
		return OpenTickets;
	}
	public void setOpenTickets(String openTickets) {
		OpenTickets = openTickets;
	}
	public String getClosedTickets() {
		return ClosedTickets;
	}
	public void setClosedTickets(String closedTickets) {
		ClosedTickets = closedTickets;
	}
	public long getAccount() {
		return account;
	}
	public void setAccount(long account) {
		this.account = account;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	public int getForeceToOpen() {
		return foreceToOpen;
	}
	public void setForeceToOpen(int foreceToOpen) {
		this.foreceToOpen = foreceToOpen;
	}
	public double getIFDLimit() {
		return IFDLimit;
	}
	public void setIFDLimit(double limit) {
		IFDLimit = limit;
	}
	public double getIFDStop() {
		return IFDStop;
	}
	public void setIFDStop(double stop) {
		IFDStop = stop;
	}
	public String getTradeDay() {
		return tradeDay;
	}
	public void setTradeDay(String tradeDay) {
		this.tradeDay = tradeDay;
	}
	 
	
}
