/*
 * Push message carrying the one PriceWarning record concerned, stored by reference through the
 * setter and null until that is called.
 */
package jedi.v7.trade.comm.infor;

import jedi.v7.comm.datastruct.DB.PriceWarning;

/**
 * A price alert was reached.
 */
public class Info_TRADESERV1015 extends TradeServInfoFather {

	private static final long serialVersionUID = 6933805612338643705L;

	private PriceWarning priceWarning;

	public PriceWarning getPriceWarning() {
		return priceWarning;
	}

	public void setPriceWarning(PriceWarning priceWarning) {
		this.priceWarning = priceWarning;
	}
}
