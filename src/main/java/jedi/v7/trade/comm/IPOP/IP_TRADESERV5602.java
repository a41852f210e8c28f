/*
 * Request holding only the accountID whose trades are wanted; it stays 0 until setAccountID is
 * called.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * Asks for an account's merchandise trades.
 */
public class IP_TRADESERV5602 extends TradeServIPFather {

	private static final long serialVersionUID = 948594854058501347L;

	private long accountID;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}
}
