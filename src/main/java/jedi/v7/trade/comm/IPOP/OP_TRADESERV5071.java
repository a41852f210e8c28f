/*
 * Holds a ForexDeliveryOrder array, null until setOrderVec runs.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.ForexDeliveryOrder;

public class OP_TRADESERV5071 extends TradeServOPFather {

	private static final long serialVersionUID = -2879738647618457295L;
	private ForexDeliveryOrder[] orderVec;

	public ForexDeliveryOrder[] getOrderVec() {
		return orderVec;
	}

	public void setOrderVec(ForexDeliveryOrder[] orderVec) {
		this.orderVec = orderVec;
	}

	/**
	 * Accepts any TradeServIPFather rather than one specific request type.
	 */
	public OP_TRADESERV5071(TradeServIPFather ipFather) {
		super(ipFather);
	}

}
