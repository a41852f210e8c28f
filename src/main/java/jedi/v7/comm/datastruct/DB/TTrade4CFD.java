/*
 * Holds one open position as a plain serializable record: who owns it (ticket, split numbers,
 * account), the deal itself (instrument, side, lots, open price, open time and trading day), its
 * costs and attached order, and a block of underscore-prefixed values that are set separately.
 * Each field is reached only through a matching getter and setter pair, with no checks, conversion
 * or derived logic, so whatever a caller stores is exactly what the next reader gets. Numeric
 * fields start at zero and object fields at null until set.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

/**
 * An open position. The fields starting with _ are computed on the client from the current quotes.
 */
public class TTrade4CFD extends BasicDBData {

	/**
	 * Fixed so serialized copies stay readable across builds; changing it makes Java serialization
	 * reject records written with the old value.
	 */
	private static final long serialVersionUID = 2287516517086659215L;

	private long ticket;
	private int splitNo;
	private int osplitNo;
	private long account;
	private String instrument;
	/** 1 buy, 0 sell */
	private int buySell;
	/**
	 * Position size as a double, so fractional lots can be stored; nothing here checks that it is
	 * positive.
	 */
	private double lots;
	private double openPrice;
	/**
	 * The getter hands back this Date object itself, not a copy, so a caller that modifies it
	 * changes the record.
	 */
	private Date openTime;
	/**
	 * Kept as text beside openTime; nothing here parses it or ties the two together.
	 */
	private String openTradeDay;
	/**
	 * Opening charge, with its currency in commision_currency; the misspelt name is part of the
	 * accessor names, so code calling them must keep that spelling.
	 */
	private double commision_4Open;
	private String commision_currency;
	private double rollover;
	/**
	 * Delivery flag stored as an int rather than a boolean, with no range enforced here.
	 */
	private int isDelivery;
	/** the stop/limit order attached to this position */
	private long corOrderID;
	/**
	 * Only as fresh as the last set_floatPL call, since no method here recomputes it from prices.
	 */
	private double _floatPL;
	/**
	 * The four margin figures are independent fields: setting one leaves the other three
	 * unchanged.
	 */
	private double _marginOccupied4OpenTrade;
	private double _marginOccupied4MarginCall1;
	private double _marginOccupied4MarginCall2;
	private double _marginOccupied4Liquidation;
	private double _closeCommissionInAccountCurrency;
	/**
	 * Read through is_hasBeenFixed, following the bean rule for boolean getters; starts as false.
	 */
	private boolean _hasBeenFixed;

	public long getTicket() {
		return ticket;
	}

	public void setTicket(long ticket) {
		this.ticket = ticket;
	}

	public int getSplitNo() {
		return splitNo;
	}

	public void setSplitNo(int splitNo) {
		this.splitNo = splitNo;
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

	public Date getOpenTime() {
		return openTime;
	}

	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}

	public String getOpenTradeDay() {
		return openTradeDay;
	}

	public void setOpenTradeDay(String openTradeDay) {
		this.openTradeDay = openTradeDay;
	}

	public double getCommision_4Open() {
		return commision_4Open;
	}

	public void setCommision_4Open(double commision_4Open) {
		this.commision_4Open = commision_4Open;
	}

	public String getCommision_currency() {
		return commision_currency;
	}

	public void setCommision_currency(String commision_currency) {
		this.commision_currency = commision_currency;
	}

	public double getRollover() {
		return rollover;
	}

	public void setRollover(double rollover) {
		this.rollover = rollover;
	}

	public int getIsDelivery() {
		return isDelivery;
	}

	public void setIsDelivery(int isDelivery) {
		this.isDelivery = isDelivery;
	}

	public long getCorOrderID() {
		return corOrderID;
	}

	public void setCorOrderID(long corOrderID) {
		this.corOrderID = corOrderID;
	}

	/**
	 * The accessor names keep the leading underscore, as in get_floatPL and set_floatPL, so code
	 * that looks properties up by name must use that spelling.
	 */
	public double get_floatPL() {
		return _floatPL;
	}

	public void set_floatPL(double _floatPL) {
		this._floatPL = _floatPL;
	}

	public double get_marginOccupied4OpenTrade() {
		return _marginOccupied4OpenTrade;
	}

	public void set_marginOccupied4OpenTrade(double _marginOccupied4OpenTrade) {
		this._marginOccupied4OpenTrade = _marginOccupied4OpenTrade;
	}

	public double get_marginOccupied4MarginCall1() {
		return _marginOccupied4MarginCall1;
	}

	public void set_marginOccupied4MarginCall1(double _marginOccupied4MarginCall1) {
		this._marginOccupied4MarginCall1 = _marginOccupied4MarginCall1;
	}

	public double get_marginOccupied4MarginCall2() {
		return _marginOccupied4MarginCall2;
	}

	public void set_marginOccupied4MarginCall2(double _marginOccupied4MarginCall2) {
		this._marginOccupied4MarginCall2 = _marginOccupied4MarginCall2;
	}

	public double get_marginOccupied4Liquidation() {
		return _marginOccupied4Liquidation;
	}

	public void set_marginOccupied4Liquidation(double _marginOccupied4Liquidation) {
		this._marginOccupied4Liquidation = _marginOccupied4Liquidation;
	}

	public double get_closeCommissionInAccountCurrency() {
		return _closeCommissionInAccountCurrency;
	}

	public void set_closeCommissionInAccountCurrency(double _closeCommissionInAccountCurrency) {
		this._closeCommissionInAccountCurrency = _closeCommissionInAccountCurrency;
	}

	public boolean is_hasBeenFixed() {
		return _hasBeenFixed;
	}

	public void set_hasBeenFixed(boolean _hasBeenFixed) {
		this._hasBeenFixed = _hasBeenFixed;
	}
}
