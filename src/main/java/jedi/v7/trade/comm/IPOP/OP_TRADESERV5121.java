/*
 * Result for operation 5121, accepting any TradeServIPFather request and carrying one
 * Info_TRADESERV1010 record that is null until setInfo1010 runs.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.trade.comm.infor.Info_TRADESERV1010;

/**
 * 市场类订单建仓
 *
 */
public class OP_TRADESERV5121 extends TradeServOPFather{

	private static final long serialVersionUID = 6239729056406193958L;
	private Info_TRADESERV1010 info1010;

	public OP_TRADESERV5121(TradeServIPFather ip) {
		super(ip);
	}

	public Info_TRADESERV1010 getInfo1010() {
		return info1010;
	}

	public void setInfo1010(Info_TRADESERV1010 info1010) {
		this.info1010 = info1010;
	}

}
