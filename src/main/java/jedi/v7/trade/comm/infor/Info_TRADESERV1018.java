/*
 * Push message wrapping one DeliveryOrder record, stored by reference and null until setOrder is
 * called.
 */
package jedi.v7.trade.comm.infor;

import jedi.v7.comm.datastruct.DB.DeliveryOrder;

public class Info_TRADESERV1018 extends TradeServInfoFather {

	private static final long serialVersionUID = -6872894530543124036L;

	private DeliveryOrder order;

	public DeliveryOrder getOrder() {
		return order;
	}

	public void setOrder(DeliveryOrder order) {
		this.order = order;
	}
}
