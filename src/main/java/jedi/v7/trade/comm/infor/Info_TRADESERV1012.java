/*
 * Push message for a single change to one account's pending orders. toRemoveOrderID starts at 0,
 * which is not above 0, so a sender announcing an addition needs only accountID and order4CFD;
 * order4CFD stays null in a removal.
 */
package jedi.v7.trade.comm.infor;

import jedi.v7.comm.datastruct.DB.TOrders4CFD;

/**
 * A pending order was removed (toRemoveOrderID above 0) or added (order4CFD).
 */
public class Info_TRADESERV1012 extends TradeServInfoFather {

	private static final long serialVersionUID = -3389972085713049434L;

	private long accountID;
	private long toRemoveOrderID;
	private TOrders4CFD order4CFD;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public long getToRemoveOrderID() {
		return toRemoveOrderID;
	}

	public void setToRemoveOrderID(long toRemoveOrderID) {
		this.toRemoveOrderID = toRemoveOrderID;
	}

	public TOrders4CFD getOrder4CFD() {
		return order4CFD;
	}

	public void setOrder4CFD(TOrders4CFD order4CFD) {
		this.order4CFD = order4CFD;
	}
}
