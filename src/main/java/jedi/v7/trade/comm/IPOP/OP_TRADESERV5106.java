/*
 * Result for operation 5106, built from its IP_TRADESERV5106 request; it carries one PriceWarning
 * that stays null until setAddedPriceWarning stores one.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.PriceWarning;

public class OP_TRADESERV5106 extends TradeServOPFather{

	private static final long serialVersionUID = 8795754695113743673L;
	private PriceWarning addedPriceWarning;
	
	public OP_TRADESERV5106(IP_TRADESERV5106 ip) {
		super(ip);
	}

	public PriceWarning getAddedPriceWarning() {
		return addedPriceWarning;
	}

	public void setAddedPriceWarning(PriceWarning addedPriceWarning) {
		this.addedPriceWarning = addedPriceWarning;
	}

}
