/*
 * Result for operation 5321, accepting any TradeServIPFather request and carrying one
 * Info_TRADESERV1010 record, null until setInfo1010 stores one.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.trade.comm.infor.Info_TRADESERV1010;

/**
 * 向用户提交用于建仓的本地联合挂单
 *
 */
public class OP_TRADESERV5321 extends TradeServOPFather{

	private static final long serialVersionUID = -3074382235934368080L;
	private Info_TRADESERV1010 info1010;

	public OP_TRADESERV5321(TradeServIPFather ip) {
		super(ip);
	}

	public Info_TRADESERV1010 getInfo1010() {
		return info1010;
	}

	public void setInfo1010(Info_TRADESERV1010 info1010) {
		this.info1010 = info1010;
	}

}
