/*
 * Reply to an IP_TRADESERV5041 request carrying money accounts, open CFD trades and pending CFD
 * orders as three separate arrays. The constructor only hands the request to TradeServOPFather.
 * Each array stays null until its setter runs, and a setter keeps the caller's array itself, not a
 * copy.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;

public class OP_TRADESERV5041 extends TradeServOPFather {

	private static final long serialVersionUID = 6347494967066371339L;

	private MoneyAccount[] moneyAccountVec;
	private TTrade4CFD[] trade4CFDVec;
	private TOrders4CFD[] order4CFDVec;

	public OP_TRADESERV5041(IP_TRADESERV5041 ip) {
		super(ip);
	}

	public MoneyAccount[] getMoneyAccountVec() {
		return moneyAccountVec;
	}

	public void setMoneyAccountVec(MoneyAccount[] moneyAccountVec) {
		this.moneyAccountVec = moneyAccountVec;
	}

	public TTrade4CFD[] getTrade4CFDVec() {
		return trade4CFDVec;
	}

	public void setTrade4CFDVec(TTrade4CFD[] trade4CFDVec) {
		this.trade4CFDVec = trade4CFDVec;
	}

	public TOrders4CFD[] getOrder4CFDVec() {
		return order4CFDVec;
	}

	public void setOrder4CFDVec(TOrders4CFD[] order4CFDVec) {
		this.order4CFDVec = order4CFDVec;
	}
}
