/*
 * Serializable holder for MoneyAccount, TTrade4CFD and TOrders4CFD arrays. Each array is stored
 * and returned as the same reference the caller supplied, and is null until its setter runs.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.MoneyAccount;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;

public class OP_TRADESERV5043 extends TradeServOPFather
{
	private static final long serialVersionUID = 2975092651726753692L;

	/**
	 * Forwards the IP_TRADESERV5043 request to the superclass; the three arrays stay null here.
	 */
	public OP_TRADESERV5043(IP_TRADESERV5043 ipFather) {
		super(ipFather);
	}
	
	private MoneyAccount[] moneyAccountVec;
	private TTrade4CFD[] trade4CFDVec;
	private TOrders4CFD[] order4CFDVec;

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
