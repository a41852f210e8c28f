/*
 * Push message pairing an account ID with its MoneyAccount array; both come only from the setters,
 * so an unset message has accountID 0 and a null array.
 */
package jedi.v7.trade.comm.infor;

import jedi.v7.comm.datastruct.DB.MoneyAccount;

/**
 * An account's money accounts changed.
 */
public class Info_TRADESERV1003 extends TradeServInfoFather {

	private static final long serialVersionUID = 1730958188883646093L;

	private long accountID;
	private MoneyAccount[] moneyAccountVec;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public MoneyAccount[] getMoneyAccountVec() {
		return moneyAccountVec;
	}

	public void setMoneyAccountVec(MoneyAccount[] moneyAccountVec) {
		this.moneyAccountVec = moneyAccountVec;
	}
}
