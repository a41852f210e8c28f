/*
 * Request naming the delivery request by orderID, with the accountID alongside; both are long
 * fields that stay 0 until their setters are called.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * Cancels a forex delivery request.
 */
public class IP_TRADESERV5122 extends TradeServIPFather {

	private static final long serialVersionUID = -1627681820136100068L;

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
