/*
 * Result for operation 5603 carrying a Merchandise array, null until setMerchandiseVec stores the
 * caller's array reference.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.Merchandise;

/**
 * 返回指定用户可交易的商品列表
 *
 */
public class OP_TRADESERV5603 extends TradeServOPFather{

	private static final long serialVersionUID = 988362463014131704L;
	private Merchandise[] merchandiseVec;
	public OP_TRADESERV5603(IP_TRADESERV5603 ip) {
		super(ip);
	}
	public Merchandise[] getMerchandiseVec() {
		return merchandiseVec;
	}
	public void setMerchandiseVec(Merchandise[] merchandiseVec) {
		this.merchandiseVec = merchandiseVec;
	}

}
