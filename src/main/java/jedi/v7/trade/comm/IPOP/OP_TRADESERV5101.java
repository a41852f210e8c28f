/*
 * Pairs the filled order's TOrderHis4CFD with an Info_TRADESERV1010, the push type that describes
 * an account after a trade, so one reply carries both. The request goes to TradeServOPFather, and
 * both fields are null until set.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.TOrderHis4CFD;
import jedi.v7.trade.comm.infor.Info_TRADESERV1010;

/**
 * Reply to a market order: the filled order and the account's new state.
 */
public class OP_TRADESERV5101 extends TradeServOPFather {

	private static final long serialVersionUID = -7692573206938159672L;

	private TOrderHis4CFD orderHis;
	private Info_TRADESERV1010 info1010;

	public OP_TRADESERV5101(IP_TRADESERV5101 ip) {
		super(ip);
	}

	public TOrderHis4CFD getOrderHis() {
		return orderHis;
	}

	public void setOrderHis(TOrderHis4CFD orderHis) {
		this.orderHis = orderHis;
	}

	public Info_TRADESERV1010 getInfo1010() {
		return info1010;
	}

	public void setInfo1010(Info_TRADESERV1010 info1010) {
		this.info1010 = info1010;
	}
}
