/*
 * Result for operation 5602 carrying an array of MerchandiseTrade records; the array is null until
 * setMerchandiseTradeVec stores the caller's array reference.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.MerchandiseTrade;

/**
 * 给出指定用户的指定商品界面
 *
 */
public class OP_TRADESERV5602 extends TradeServOPFather{

	private static final long serialVersionUID = -6924840110103905858L;

	private MerchandiseTrade[] merchandiseTradeVec;
	public OP_TRADESERV5602(IP_TRADESERV5602 ip) {
		super(ip);
	}

	public MerchandiseTrade[] getMerchandiseTradeVec() {
		return merchandiseTradeVec;
	}

	public void setMerchandiseTradeVec(MerchandiseTrade[] merchandiseTradeVec) {
		this.merchandiseTradeVec = merchandiseTradeVec;
	}

}
