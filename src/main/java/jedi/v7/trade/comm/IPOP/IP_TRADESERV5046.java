package jedi.v7.trade.comm.IPOP;

/**
 * Checks that an account belongs to the user and is in order.
 */
public class IP_TRADESERV5046 extends TradeServIPFather {

	private static final long serialVersionUID = -4534046382237407564L;

	private long accountID;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}
}
