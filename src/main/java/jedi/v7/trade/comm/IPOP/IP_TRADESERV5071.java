package jedi.v7.trade.comm.IPOP;

/**
 * Asks for an account's forex delivery requests still pending (answered by OP_TRADESERV5071).
 */
public class IP_TRADESERV5071 extends TradeServIPFather {

	private static final long serialVersionUID = -1764305218830417146L;

	private long accountID;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}
}
