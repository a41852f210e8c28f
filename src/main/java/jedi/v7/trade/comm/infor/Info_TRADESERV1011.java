/*
 * Push message for one liquidated account, carrying its ID and its money accounts, pending orders,
 * open trades and settled trades as they stand after the liquidation. It has the same arrays as
 * Info_TRADESERV1010 but no operation ID or order history, and its settled array is read through
 * getSettledVec rather than getTsettledVec. Each field is set on its own through its setter; none
 * is checked or copied, and unset arrays stay null.
 */
package jedi.v7.trade.comm.infor;

import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TSettled4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;

/**
 * An account was liquidated: its new state.
 */
public class Info_TRADESERV1011 extends TradeServInfoFather {

	private static final long serialVersionUID = -7174007136687736544L;

	private long accountID;
	private MoneyAccount[] moneyAccountVec;
	private TOrders4CFD[] order4CFDVec;
	private TTrade4CFD[] trade4CFDVec;
	private TSettled4CFD[] settledVec;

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

	public TSettled4CFD[] getSettledVec() {
		return settledVec;
	}

	public void setSettledVec(TSettled4CFD[] settledVec) {
		this.settledVec = settledVec;
	}
}
