/*
 * Holds TTrade4CFD and TOrders4CFD arrays plus one QuoteData value, all filled by setters after
 * construction from an IP_TRADESERV5044.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.quote.common.QuoteData;

public class OP_TRADESERV5044 extends TradeServOPFather
{
	private static final long serialVersionUID = -3301348697406052661L;
	TTrade4CFD[] TTrade4CFDVec;
	TOrders4CFD[] TOrders4CFDVec;
	/**
	 * The field shares its type's name, so a bare QuoteData in an expression here means this
	 * field. These fields are package-private and can be read without the accessors.
	 */
	QuoteData QuoteData;

	public OP_TRADESERV5044(IP_TRADESERV5044 ipFather) {
		super(ipFather);
	}

	public TTrade4CFD[] getTTrade4CFDVec() {
		return TTrade4CFDVec;
	}

	public void setTTrade4CFDVec(TTrade4CFD[] trade4CFDVec) {
		TTrade4CFDVec = trade4CFDVec;
	}

	public TOrders4CFD[] getTOrders4CFDVec() {
		return TOrders4CFDVec;
	}

	public void setTOrders4CFDVec(TOrders4CFD[] orders4CFDVec) {
		TOrders4CFDVec = orders4CFDVec;
	}

	public QuoteData getQuoteData() {
		return QuoteData;
	}

	public void setQuoteData(QuoteData quoteData) {
		QuoteData = quoteData;
	}
}
