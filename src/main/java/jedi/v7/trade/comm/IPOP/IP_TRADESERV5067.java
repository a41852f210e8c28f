package jedi.v7.trade.comm.IPOP;

/**
 * Asks for an account's fund shares and fund deposits.
 */
public class IP_TRADESERV5067 extends TradeServIPFather {

	private static final long serialVersionUID = -2050406820640885592L;

	private long accountID;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}
}
