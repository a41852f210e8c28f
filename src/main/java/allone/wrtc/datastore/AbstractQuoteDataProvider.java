/*
 * Base for quote sources: subclasses supply getQuoteData and call sendQuote for each new quote,
 * which dispatches it to the registered receivers filtered by instrument.
 */
package allone.wrtc.datastore;

import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteDataProvider;
import allone.wrtc.datastore.comm.QuoteReceiver;
import allone.wrtc.datastore.util.EventUtil;

import java.io.Serializable;

import javax.swing.event.EventListenerList;

/**
 * A quote source: hands each quote it sends to the registered receivers whose instrument is
 * null (all) or the quote's.
 */
public abstract class AbstractQuoteDataProvider implements QuoteDataProvider, Serializable {
	private static final long serialVersionUID = -4426640431867553019L;

	private final EventListenerList listenerList = new EventListenerList();

	public void addQuoteReceiver(QuoteReceiver receiver) {
		EventUtil.addListenerIfNoRegister(receiver, QuoteReceiver.class, listenerList);
	}

	public void removeQuoteReceiver(QuoteReceiver receiver) {
		EventUtil.removeListener(receiver, QuoteReceiver.class, listenerList);
	}

	public void sendQuote(QuoteData quoteData) {
		// A null quote is dropped before any receiver is consulted.
		if (quoteData == null) {
			return;
		}
		for (QuoteReceiver receiver : listenerList.getListeners(QuoteReceiver.class)) {
			String instrument = receiver.getInstrument();
			// The match ignores case, e.g. a receiver on eurusd gets EURUSD quotes.
			if (instrument == null || instrument.equalsIgnoreCase(quoteData.getInstrument())) {
				try {
					// A receiver that throws has its trace printed and the remaining receivers
					// still get the quote.
					receiver.receiveQuote(quoteData);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void destroy() {
		// After this, sendQuote reaches no receiver until new ones are added.
		EventUtil.clearListener(QuoteReceiver.class, listenerList);
	}

	public abstract QuoteData getQuoteData(String instrument);
}
