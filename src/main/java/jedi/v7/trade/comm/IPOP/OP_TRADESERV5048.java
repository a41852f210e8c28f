/*
 * Carries one AccountShortInfo array, set after construction and returned as the same reference.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.AccountShortInfo;

public class OP_TRADESERV5048 extends TradeServOPFather {
	private static final long serialVersionUID = 2411193762751659555L;
	
	public OP_TRADESERV5048(IP_TRADESERV5048 ipFather) {
		super(ipFather);
	}
	
	/**
	 * This field is package-private, so classes in this package can read or replace it without the
	 * accessors.
	 */
	AccountShortInfo[] accountShortInfoVec;

	public AccountShortInfo[] getAccountShortInfoVec() {
		return accountShortInfoVec;
	}

	public void setAccountShortInfoVec(AccountShortInfo[] accountShortInfoVec) {
		this.accountShortInfoVec = accountShortInfoVec;
	}
}
