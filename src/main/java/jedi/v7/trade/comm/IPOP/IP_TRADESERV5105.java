/*
 * Request naming a pending order by its orderID together with an accountID, both long values that
 * stay 0 until set.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * Deletes a pending order.
 */
public class IP_TRADESERV5105 extends TradeServIPFather {

	private static final long serialVersionUID = 4665681307701880773L;

	private long accountID;
	private long orderID;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}
}
