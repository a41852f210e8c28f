/*
 * Holds one BalanceRate array, null until setBalanceRateVec runs; the constructor only forwards
 * the IP_TRADESERV5051 request to the superclass.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.BalanceRate;

public class OP_TRADESERV5051 extends TradeServOPFather {
	private static final long serialVersionUID = 3357570284724962106L;

	private BalanceRate[] balanceRateVec;

	public BalanceRate[] getBalanceRateVec() {
		return balanceRateVec;
	}

	public void setBalanceRateVec(BalanceRate[] balanceRateVec) {
		this.balanceRateVec = balanceRateVec;
	}

	public OP_TRADESERV5051(IP_TRADESERV5051 ipFather) {
		super(ipFather);
	}
}
