/*
 * Holds system-wide trading settings: the trade day, the open or closed status, several int flags,
 * margin settings, the base currency and the open and close times.
 */
package jedi.v7.comm.datastruct.DB;

public class SystemConfig extends BasicDBData {

	private static final long serialVersionUID = -2574926137544981005L;

	/** yyyy-MM-dd */
	private String tradeDay;
	/** 1 open, -1 closed */
	private int closeStatus;
	private int isTradeable;
	private int isCanOrder;
	private int isCloseTradeable;
	/** 0 current price, 1 open price */
	private int marginType;
	private int marginEXDueDay;
	private double marginEXPrec;
	/** the system's base currency */
	private String batchCurrency;
	private int orderActiveType;
	/**
	 * openTimeInMil and closeTimeInMil are int fields, so neither can hold more than
	 * 2,147,483,647.
	 */
	private int openTimeInMil;
	private int closeTimeInMil;

	/**
	 * tradeDay is kept as a String and not parsed here; reading it as a date takes a pattern such
	 * as SimpleDateFormat("yyyy-MM-dd"), which throws ParseException on text that does not match.
	 */
	public String getTradeDay() {
		return tradeDay;
	}

	public void setTradeDay(String tradeDay) {
		this.tradeDay = tradeDay;
	}

	/**
	 * closeStatus starts at 0, which is neither 1 nor -1, so a fresh instance has no open or
	 * closed status until setCloseStatus runs.
	 */
	public int getCloseStatus() {
		return closeStatus;
	}

	public void setCloseStatus(int closeStatus) {
		this.closeStatus = closeStatus;
	}

	public int getIsTradeable() {
		return isTradeable;
	}

	public void setIsTradeable(int isTradeable) {
		this.isTradeable = isTradeable;
	}

	public int getIsCanOrder() {
		return isCanOrder;
	}

	public void setIsCanOrder(int isCanOrder) {
		this.isCanOrder = isCanOrder;
	}

	public int getIsCloseTradeable() {
		return isCloseTradeable;
	}

	public void setIsCloseTradeable(int isCloseTradeable) {
		this.isCloseTradeable = isCloseTradeable;
	}

	/**
	 * marginType starts at 0, which selects the current-price basis until it is set.
	 */
	public int getMarginType() {
		return marginType;
	}

	public void setMarginType(int marginType) {
		this.marginType = marginType;
	}

	public int getMarginEXDueDay() {
		return marginEXDueDay;
	}

	public void setMarginEXDueDay(int marginEXDueDay) {
		this.marginEXDueDay = marginEXDueDay;
	}

	public double getMarginEXPrec() {
		return marginEXPrec;
	}

	public void setMarginEXPrec(double marginEXPrec) {
		this.marginEXPrec = marginEXPrec;
	}

	/**
	 * batchCurrency is a plain String name; nothing here checks that it matches any MoneyAccount
	 * currencyName.
	 */
	public String getBatchCurrency() {
		return batchCurrency;
	}

	public void setBatchCurrency(String batchCurrency) {
		this.batchCurrency = batchCurrency;
	}

	public int getOrderActiveType() {
		return orderActiveType;
	}

	public void setOrderActiveType(int orderActiveType) {
		this.orderActiveType = orderActiveType;
	}

	public int getOpenTimeInMil() {
		return openTimeInMil;
	}

	public void setOpenTimeInMil(int openTimeInMil) {
		this.openTimeInMil = openTimeInMil;
	}

	public int getCloseTimeInMil() {
		return closeTimeInMil;
	}

	public void setCloseTimeInMil(int closeTimeInMil) {
		this.closeTimeInMil = closeTimeInMil;
	}
}
