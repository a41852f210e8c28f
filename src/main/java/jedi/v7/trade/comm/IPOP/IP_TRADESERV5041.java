package jedi.v7.trade.comm.IPOP;

/**
 * Asks for an account's money accounts, open positions and pending orders.
 */
public class IP_TRADESERV5041 extends TradeServIPFather {

	private static final long serialVersionUID = 8205103291412204783L;

	private long accountID;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}
}
