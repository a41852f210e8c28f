/*
 * Request holding an accountID and an int calculateType code, each with plain accessors;
 * OP_TRADESERV3001 is built from an instance of it to carry the reply.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * Asks how much money an account can withdraw.
 */
public class IP_TRADESERV3001 extends TradeServIPFather {

	private static final long serialVersionUID = 5863032045168809527L;

	private long accountID;
	private int calculateType;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public int getCalculateType() {
		return calculateType;
	}

	public void setCalculateType(int calculateType) {
		this.calculateType = calculateType;
	}
}
