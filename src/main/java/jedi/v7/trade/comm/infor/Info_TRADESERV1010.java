/*
 * Push message describing one account after a trade: up to four arrays with its money accounts,
 * pending orders, open trades and settled trades, plus an operation ID and, for one kind of
 * operation, an order history entry. A part that was not sent is null, while a zero-length array
 * replaces that data with nothing, so a sender leaves untouched parts null.
 */
package jedi.v7.trade.comm.infor;

import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.DB.TOrderHis4CFD;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TSettled4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;

/**
 * An account's state after a trade; each array that is not null replaces the account's data.
 * tradeOperateID "TRADESERV5202" marks a filled pending order, described by orderHis.
 */
public class Info_TRADESERV1010 extends TradeServInfoFather {

	private static final long serialVersionUID = -6344631999778846326L;

	private long accountID;
	private MoneyAccount[] moneyAccountVec;
	private TOrders4CFD[] order4CFDVec;
	private TTrade4CFD[] trade4CFDVec;
	/**
	 * Named tsettledVec here but settledVec in Info_TRADESERV1011, so code copying between the two
	 * cannot share accessor names.
	 */
	private TSettled4CFD[] tsettledVec;
	/**
	 * Starts non-null so that calling equals on an unset message's ID does not throw;
	 * setTradeOperateID(null) would lose that.
	 */
	private String tradeOperateID = "";
	private TOrderHis4CFD orderHis;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public MoneyAccount[] getMoneyAccountVec() {
		return moneyAccountVec;
	}

	public void setMoneyAccountVec(MoneyAccount[] moneyAccountVec) {
		this.moneyAccountVec = moneyAccountVec;
	}

	public TOrders4CFD[] getOrder4CFDVec() {
		return order4CFDVec;
	}

	public void setOrder4CFDVec(TOrders4CFD[] order4CFDVec) {
		this.order4CFDVec = order4CFDVec;
	}

	public TTrade4CFD[] getTrade4CFDVec() {
		return trade4CFDVec;
	}

	public void setTrade4CFDVec(TTrade4CFD[] trade4CFDVec) {
		this.trade4CFDVec = trade4CFDVec;
	}

	public TSettled4CFD[] getTsettledVec() {
		return tsettledVec;
	}

	public void setTsettledVec(TSettled4CFD[] tsettledVec) {
		this.tsettledVec = tsettledVec;
	}

	public String getTradeOperateID() {
		return tradeOperateID;
	}

	public void setTradeOperateID(String tradeOperateID) {
		this.tradeOperateID = tradeOperateID;
	}

	public TOrderHis4CFD getOrderHis() {
		return orderHis;
	}

	public void setOrderHis(TOrderHis4CFD orderHis) {
		this.orderHis = orderHis;
	}
}
