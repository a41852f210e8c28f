/*
 * Reply to IP_TRADESERV5109 carrying an array of PriceWarning records; the request goes to
 * TradeServOPFather, and the array is null until setPriceWarningVec stores the caller's reference.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.PriceWarning;

public class OP_TRADESERV5109 extends TradeServOPFather {

	private static final long serialVersionUID = -7902769005434700298L;

	private PriceWarning[] priceWarningVec;

	public OP_TRADESERV5109(IP_TRADESERV5109 ip) {
		super(ip);
	}

	public PriceWarning[] getPriceWarningVec() {
		return priceWarningVec;
	}

	public void setPriceWarningVec(PriceWarning[] priceWarningVec) {
		this.priceWarningVec = priceWarningVec;
	}
}
