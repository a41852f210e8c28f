/*
 * Pairs one TOrders4CFD order with an Info_TRADESERV1010 object. Each is null until its own setter
 * runs after construction from an IP_TRADESERV5104.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.trade.comm.infor.Info_TRADESERV1010;

public class OP_TRADESERV5104 extends TradeServOPFather {

	private static final long serialVersionUID = -588477577892624254L;
	private TOrders4CFD order; // 成交的开仓订单
	/**
	 * Independent of order, so either field may be null while the other is present.
	 */
	private Info_TRADESERV1010 info1010;

	public OP_TRADESERV5104(IP_TRADESERV5104 ipFather) {
		super(ipFather);
	}

	public TOrders4CFD getOrder() {
		return order;
	}

	public void setOrder(TOrders4CFD order) {
		this.order = order;
	}

	public Info_TRADESERV1010 getInfo1010() {
		return info1010;
	}

	public void setInfo1010(Info_TRADESERV1010 info1010) {
		this.info1010 = info1010;
	}

	
}
