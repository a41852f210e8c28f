/*
 * Fans most data-change callbacks from the station API out to a registered set of listeners, and
 * also feeds each incoming quote into the local quote store and a data-store quote provider. Each
 * forwarding method copies the listener Vector to an array under its lock, then calls each
 * listener outside the lock, printing any Exception so that one failing listener does not stop the
 * rest. Quotes get extra handling: onNewQuote records the quote, notifies listeners, then lazily
 * creates and registers a QuoteProvider and sends a converted copy of the quote through it.
 */
package jedi.v7.P1.client.proxy;

import allone.NewsServer.dataStrcture.SimpleNewsNode;
import allone.wrtc.datastore.AbstractQuoteDataProvider;
import allone.wrtc.datastore.orig.OrigDataCaptain;

import java.util.Vector;

import jedi.v7.P1.client.frame.price.QuoteDataStore;
import jedi.v7.P1.client.util.JEDIUIUtil;
import jedi.v7.client.station.api.listener.APIDataChangeListener;
import jedi.v7.comm.datastruct.DB.MessageToAccount;
import jedi.v7.comm.datastruct.DB.PriceWarning;
import jedi.v7.quote.common.QuoteData;

public class APIDataChangeListenerProxy implements APIDataChangeListener {

	/**
	 * Registered listeners in insertion order; every access locks the Vector itself, and add
	 * rejects null and duplicates.
	 */
	private Vector listenerVec = new Vector();
	/**
	 * Shared singleton, created on the first getInstance call.
	 */
	private static APIDataChangeListenerProxy proxy;
	/**
	 * Created on the first non-null quote and registered with OrigDataCaptain; guarded by this, so
	 * creation and registration happen once.
	 */
	private QuoteProvider quoteDataProder;

	private APIDataChangeListenerProxy() {
	}

	/**
	 * Returns the same proxy on every call after the first; the constructor is private, so this is
	 * the way to obtain one.
	 */
	public static APIDataChangeListenerProxy getInstance() {
		if (proxy == null) {
			proxy = new APIDataChangeListenerProxy();
		}
		return proxy;
	}

	/**
	 * Adding null, or a listener already present by equals, does nothing, so each listener is
	 * notified at most once per event.
	 */
	public void addAPIDataChangeListener(APIDataChangeListener ll) {
		synchronized (listenerVec) {
			if (ll == null || listenerVec.contains(ll)) {
				return;
			}
			listenerVec.add(ll);
		}
	}

	/**
	 * Removing an unregistered listener leaves the list unchanged; a removal during a dispatch
	 * takes effect from the next event, because the dispatch works on a copy.
	 */
	public void removeAPIDataChangeListener(APIDataChangeListener ll) {
		synchronized (listenerVec) {
			listenerVec.remove(ll);
		}
	}

	public void onInstrumentAccountCfgChanged(long accountID,
			String instrumentID) {
		// Snapshot pattern shared by the forwarding methods: copy under the lock, call outside it,
		// so a listener can add or remove listeners inside its callback without a
		// ConcurrentModificationException and without the lock being held while listener code
		// runs.
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			// Only Exception is caught; an Error thrown by a listener still aborts the remaining
			// notifications.
			try {
				lls[i].onInstrumentAccountCfgChanged(accountID, instrumentID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onInstrumentChanged(String instrumentID) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onInstrumentChanged(instrumentID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onInstrumentGroupCfgChanged(String accountGroup,
			String instrumentID) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onInstrumentGroupCfgChanged(accountGroup, instrumentID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onInstrumentTypeChanged(String type) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onInstrumentTypeChanged(type);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onMoneyAccountChanged(Long moneyAcountID) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onMoneyAccountChanged(moneyAcountID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A null quote is dropped before anything is stored, forwarded or sent.
	 */
	public void onNewQuote(QuoteData pq) {
		if (pq == null) {
			return;
		}
		// The quote store receives the quote before any listener is called, and before the
		// data-store send below.
		QuoteDataStore.getInstance().recQuoteData(pq);
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onNewQuote(pq);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Synchronizing on the proxy creates and registers the provider once even if quotes arrive
		// on several threads, and serialises the sends so that quotes reach the provider one at a
		// time.
		synchronized (this) {
			if (quoteDataProder == null) {
				// Registration follows creation inside the same lock, so no quote is sent through
				// a provider that OrigDataCaptain has not yet been given.
				quoteDataProder = createDataStoreQuoteProvider();
				OrigDataCaptain.getInstance().setQuoteDataProvider(quoteDataProder);
			}
			sendQuoteToDataStore(quoteDataProder, pq);
		}
		if (pq != null) {
			// the membership result is not used
			JEDIUIUtil.getCurrentDisplayInstruments().contains(pq.getInstrument());
		}

	}

	/**
	 * Factory for the data-store provider; its one call site is the null check in onNewQuote.
	 */
	private QuoteProvider createDataStoreQuoteProvider() {
		return new QuoteProvider();
	}

	/*
	 * 发送行情
	 */
	private void sendQuoteToDataStore(QuoteProvider quoteDataProder, QuoteData pq) {
		// Copies each field of the API quote into the data store's own QuoteData type, keyed by
		// the same instrument.
		allone.wrtc.datastore.comm.QuoteData q = new allone.wrtc.datastore.comm.QuoteData(pq.getInstrument());
		// Prices are narrowed from double to float, which keeps about seven significant digits: an
		// ask of 1.23456789 is sent as roughly 1.2345679.
		q.setAsk((float) pq.getAsk());
		q.setBid((float) pq.getBid());
		q.setHighPrice((float) pq.getHighPrice());
		q.setLowPrice((float) pq.getLowPrice());
		q.setYclosePrice((float) pq.getYclosePrice());
		q.setOpenPrice((float) pq.getOpenPrice());
		q.setClose(pq.isClose());
		q.setLastBid((float) pq.getLastBid());
		q.setVolume(pq.getTradeVolume());
		// The data store's amount field receives the lot count, while its volume field receives
		// the trade volume.
		q.setAmount(pq.getLots());
		q.setQuoteDay(pq.getQuoteDay());
		q.setQuoteTime(pq.getQuoteTime());
		// Runs under the lock taken in onNewQuote, so sends never overlap.
		quoteDataProder.sendQuote(q);
	}

	/**
	 * The boxed order ID is forwarded exactly as received, null included; the proxy does no
	 * filtering on it.
	 */
	public void onOrderChanged(Long orderID) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onOrderChanged(orderID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onRolloverChanged(String volID) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onRolloverChanged(volID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onSimpleNews(SimpleNewsNode newsN) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onSimpleNews(newsN);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onTradeChanged(Long tradeID) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onTradeChanged(tradeID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onTradeTypeChanged() {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onTradeTypeChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onOrderTrade(Long orderID) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onOrderTrade(orderID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clears all listeners so later events reach nobody; the quote provider stays registered and
	 * still receives quotes from onNewQuote.
	 */
	public void destroy() {
		synchronized (listenerVec) {
			listenerVec.clear();
		}
	}

	public void onMessageReceive(MessageToAccount mta) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onMessageReceive(mta);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onNewAskVolumn(String instrument, double volumn) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onNewAskVolumn(instrument, volumn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onNewBidVolumn(String instrument, double volumn) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onNewBidVolumn(instrument, volumn);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void onPriceWarningReached(PriceWarning pw) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onPriceWarningReached(pw);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Data-store provider that answers every getQuoteData lookup with null; this proxy gives it
	 * quotes through sendQuote in sendQuoteToDataStore.
	 */
	class QuoteProvider extends AbstractQuoteDataProvider {

		@Override
		public allone.wrtc.datastore.comm.QuoteData getQuoteData(String instrument) {
			return null;
		}
		
	}

	/**
	 * The first argument is passed through unchanged, together with the instrument ID.
	 */
	@Override
	public void onMktOrderHasSendToMarket(String arg0, String instrumentID) {
		APIDataChangeListener[] lls = null;
		synchronized (listenerVec) {
			lls = (APIDataChangeListener[]) listenerVec
					.toArray(new APIDataChangeListener[0]);
		}
		for (int i = 0; i < lls.length; i++) {
			try {
				lls[i].onMktOrderHasSendToMarket(arg0,instrumentID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onAccountFundDepositChanged(long moneyAcountID) {
		
	}
}
