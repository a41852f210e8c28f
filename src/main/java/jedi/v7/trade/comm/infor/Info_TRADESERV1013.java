/*
 * Push message pairing an account ID with a MarginCall record for that account; both are filled
 * through the setters, and marginCall is held by reference, not copied.
 */
package jedi.v7.trade.comm.infor;

import jedi.v7.comm.datastruct.DB.MarginCall;

public class Info_TRADESERV1013 extends TradeServInfoFather {

	private static final long serialVersionUID = -1479434598641149900L;

	private long accountID;
	private MarginCall marginCall;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public MarginCall getMarginCall() {
		return marginCall;
	}

	public void setMarginCall(MarginCall marginCall) {
		this.marginCall = marginCall;
	}
}
