/*
 * Holds a DeliveryOrder array that stays null until setOrderVec runs; the getter returns the same
 * array, not a copy.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.DeliveryOrder;

public class OP_TRADESERV5064 extends TradeServOPFather {

	private static final long serialVersionUID = 4703527666368934085L;
	private DeliveryOrder[] orderVec;

	public DeliveryOrder[] getOrderVec() {
		return orderVec;
	}

	public void setOrderVec(DeliveryOrder[] orderVec) {
		this.orderVec = orderVec;
	}

	public OP_TRADESERV5064(IP_TRADESERV5064 ipFather) {
		super(ipFather);
	}

}
