package allone.wrtc.datastore.comm;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Receives quotes. getInstrument names the instrument listened to, null for all.
 */
public interface QuoteReceiver extends EventListener, Serializable {
	/**
	 * @return true when the quote changed the receiver's data
	 */
	public boolean receiveQuote(QuoteData quoteData);

	public String getInstrument();
}
