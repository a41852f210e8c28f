/*
 * Push message wrapping one DeliveryOrderHis record, stored by reference through setOrderHis and
 * null until then.
 */
package jedi.v7.trade.comm.infor;

import jedi.v7.comm.datastruct.DB.DeliveryOrderHis;

public class Info_TRADESERV1019 extends TradeServInfoFather {

	private static final long serialVersionUID = -7269642550736604882L;

	private DeliveryOrderHis orderHis;

	public DeliveryOrderHis getOrderHis() {
		return orderHis;
	}

	public void setOrderHis(DeliveryOrderHis orderHis) {
		this.orderHis = orderHis;
	}
}
