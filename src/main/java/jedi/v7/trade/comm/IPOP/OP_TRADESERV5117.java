/*
 * Result for operation 5117, built from its request and holding a price-change flag, a replacement
 * price and an Info_TRADESERV1010 record, all filled by the caller through setters.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.trade.comm.infor.Info_TRADESERV1010;

/**
 * 市价开仓合约
 *
 */
public class OP_TRADESERV5117 extends TradeServOPFather{

	private static final long serialVersionUID = 3288992682159061032L;

	public OP_TRADESERV5117(IP_TRADESERV5117 ip) {
		super(ip);
	}
	
	/**
	 * Starts false, so the result reports no change unless setMktPriceChanged(true) is called.
	 */
	private boolean mktPriceChanged=false;
	/**
	 * Reads 0.0 until setNewMKTPrice runs.
	 */
	private double newMKTPrice;
	private Info_TRADESERV1010 info1010;

	public boolean isMktPriceChanged() {
		return mktPriceChanged;
	}

	public void setMktPriceChanged(boolean mktPriceChanged) {
		this.mktPriceChanged = mktPriceChanged;
	}

	public double getNewMKTPrice() {
		return newMKTPrice;
	}

	public void setNewMKTPrice(double newMKTPrice) {
		this.newMKTPrice = newMKTPrice;
	}

	public Info_TRADESERV1010 getInfo1010() {
		return info1010;
	}

	public void setInfo1010(Info_TRADESERV1010 info1010) {
		this.info1010 = info1010;
	}

}
