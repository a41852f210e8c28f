/*
 * Request holding an account ID and a time range as two Date fields with plain accessors.
 */
package jedi.v7.trade.comm.IPOP;

import java.util.Date;

/**
 * Asks for an account's forex delivery history between two times.
 */
public class IP_TRADESERV5072 extends TradeServIPFather {

	private static final long serialVersionUID = -2939831054449987222L;

	private long accountID;
	/**
	 * Dates are kept by reference, and nothing here checks that fromTime comes before toTime or
	 * that either is non-null.
	 */
	private Date fromTime;
	private Date toTime;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public Date getFromTime() {
		return fromTime;
	}

	public void setFromTime(Date fromTime) {
		this.fromTime = fromTime;
	}

	public Date getToTime() {
		return toTime;
	}

	public void setToTime(Date toTime) {
		this.toTime = toTime;
	}
}
