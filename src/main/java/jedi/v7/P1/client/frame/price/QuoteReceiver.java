/*
 * Callback for code that takes each QuoteData pushed to it.
 */
package jedi.v7.P1.client.frame.price;

import jedi.v7.quote.common.QuoteData;

public interface QuoteReceiver {
	public void recQuoteData(QuoteData quoteData);
}
