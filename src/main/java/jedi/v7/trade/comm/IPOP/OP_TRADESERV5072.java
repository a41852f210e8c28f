/*
 * Holds a ForexDeliveryOrderHis array, null until setOrderHisVec runs, and returns it as the same
 * reference.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.ForexDeliveryOrderHis;

public class OP_TRADESERV5072 extends TradeServOPFather {

	private static final long serialVersionUID = -6886060219033634508L;
	private ForexDeliveryOrderHis[] orderHisVec;

	public ForexDeliveryOrderHis[] getOrderHisVec() {
		return orderHisVec;
	}

	public void setOrderHisVec(ForexDeliveryOrderHis[] orderHisVec) {
		this.orderHisVec = orderHisVec;
	}

	/**
	 * Accepts any TradeServIPFather rather than one specific request type.
	 */
	public OP_TRADESERV5072(TradeServIPFather ipFather) {
		super(ipFather);
	}

}
