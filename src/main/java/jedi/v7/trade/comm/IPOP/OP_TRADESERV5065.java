/*
 * Holds a DeliveryOrderHis array, set after construction from an IP_TRADESERV5065. The getter
 * returns that array itself, or null if it was never set.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.DeliveryOrderHis;

public class OP_TRADESERV5065 extends TradeServOPFather {

	private static final long serialVersionUID = -2492515839438577601L;
	private DeliveryOrderHis[] orderHisVec;

	public DeliveryOrderHis[] getOrderHisVec() {
		return orderHisVec;
	}

	public void setOrderHisVec(DeliveryOrderHis[] orderHisVec) {
		this.orderHisVec = orderHisVec;
	}

	public OP_TRADESERV5065(IP_TRADESERV5065 ipFather) {
		super(ipFather);
	}

}
