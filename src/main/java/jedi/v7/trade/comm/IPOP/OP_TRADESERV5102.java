/*
 * Pairs one TOrderHis4CFD record with an Info_TRADESERV1010 object. Both start null and are set
 * independently after construction.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.TOrderHis4CFD;
import jedi.v7.trade.comm.infor.Info_TRADESERV1010;

public class OP_TRADESERV5102 extends TradeServOPFather {
	private static final long serialVersionUID = 1537989022183906070L;

	private TOrderHis4CFD orderHis; // 成交的平仓订单
	/**
	 * Set separately from orderHis, so either may be null while the other is present.
	 */
	private Info_TRADESERV1010 info1010;
	public Info_TRADESERV1010 getInfo1010() {
		return info1010;
	}

	public void setInfo1010(Info_TRADESERV1010 info1010) {
		this.info1010 = info1010;
	}

	public TOrderHis4CFD getOrderHis() {
		return orderHis;
	}

	public void setOrderHis(TOrderHis4CFD orderHis) {
		this.orderHis = orderHis;
	}

	public OP_TRADESERV5102(IP_TRADESERV5102 ipFather) {
		super(ipFather);
	}

}
