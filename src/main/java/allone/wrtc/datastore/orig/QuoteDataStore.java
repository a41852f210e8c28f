/*
 * Keeps the latest quote per instrument and relays accepted quotes to its own receivers. Quotes
 * arrive through an inner receiver registered on the provider given to setQuoteDataProvider. That
 * receiver keeps a quote only if the OrigDataCaptain singleton knows the instrument and the quote
 * is not older than the stored one, then stores it and calls sendQuote. Instrument events are
 * forwarded to the listener from createInstrumentListener, which fetches a first quote on add and
 * drops the stored quote on removal. A separate map holds hand-set closing prices that win over
 * the quote's own value.
 */
package allone.wrtc.datastore.orig;

import allone.wrtc.datastore.AbstractQuoteDataProvider;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.InstrumentListener;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteReceiver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 行情数据存储对象。<br>
 * 它并不实现行情的获取，而是实现行情的存储。<br>
 * 
 */
public class QuoteDataStore extends AbstractQuoteDataProvider implements
		InstrumentListener {

	private static final long serialVersionUID = 5629622015043342539L;

	/** 行情数据的Map集合对象 **/
	protected ConcurrentHashMap<String, QuoteData> quoteDataMap;
	
	/**
	 * Filled only by setYClosePrice; entries stay when an instrument or its quote is removed.
	 */
	private Map<String, Double> yclosePriceMap = new ConcurrentHashMap<String, Double>();

	/** 其它组件可赋值的行情数据提供源对象 **/
	private AbstractQuoteDataProvider quoteDataProvider;

	/** 行情接收对象 **/
	private QuoteReceiver quoteReceiver;

	/** 品种信息监听接收对象 **/
	private InstrumentListener instruListener;

	/**
	 * 创建一个品种监听实现类对象。
	 * 对品种的变更，已存在的行情保持不变。
	 * 
	 * @return 品种监听对象
	 */
	protected InstrumentListener createInstrumentListener() {
		// Subclasses can override this to change how instrument events affect stored quotes; the
		// default ignores changes.
		return new InstrumentListener() {
			
			private static final long serialVersionUID = -1933045199006926847L;

			@Override
			public void instrumentChanged(Instrument origInstrument,
					Instrument newInstrument) {
			}

			@Override
			public void instrumentAdded(Instrument instrument) {
				if (instrument != null) {
					// The provider's quote goes through the same receiver as pushed quotes, so the
					// instrument check and the time rule apply. With no provider the receiver gets
					// null and stores nothing.
					quoteReceiver.receiveQuote(getNewQuoteData(instrument.getInstrument()));
				}
			}

			@Override
			public void instrumentRemoved(Instrument instrument) {
				if (instrument != null) {
					// Only the stored quote goes; a closing price set for the instrument remains.
					quoteDataMap.remove(instrument.getInstrument());
				}
			}
		};
	}

	/** 构造方法 **/
	public QuoteDataStore() {
		init();
	}

	/**
	 * 初始化对象资源，创建监听对象。
	 */
	private void init() {
		quoteDataMap = new ConcurrentHashMap<String, QuoteData>();
		quoteReceiver = new QuoteReceiver4QuoteDataStore();
		instruListener = createInstrumentListener();
	}

	/**
	 * 无条件从Map集合中获取一个行情数据。
	 * 
	 * @param instrument
	 * @return 行情数据
	 */
	private QuoteData getQuoteDataFromMap(String instrument) {
		return quoteDataMap.get(instrument);
	}

	/**
	 * 获取一个行情数据，如果映射集合中不存在时，
	 * 通过quoteProvider对象尝试获取一个行情，若返回的行情实现类为null时，
	 * 该方法也会返回null。
	 * 
	 * @param instrument
	 *            品种名称
	 * @return 行情数据
	 */
	@Override
	public QuoteData getQuoteData(String instrument) {
		if (instrument == null) {
			return null;
		}
		if (quoteDataMap.containsKey(instrument)) {
			return getQuoteDataFromMap(instrument);
		}
		// This checks the captain singleton's instrument store, not any store passed to this
		// object.
		if (OrigDataCaptain.getInstance().isExistInstrument(instrument)) {
			// The fetched quote is routed through the receiver so that it is also sent on. If the
			// provider returns null, the lookup below returns null.
			quoteReceiver.receiveQuote(getNewQuoteData(instrument));
			return getQuoteDataFromMap(instrument);
		}
		return null;
	}

	/**
	 * 获取所有的QuoteData数据集合。
	 */
	public QuoteData[] getAllQuoteData() {
		synchronized (quoteDataMap) {
			return quoteDataMap.values().toArray(new QuoteData[0]);
		}
	}

	/**
	 * 设置一个全局的获取实际行情数据的方法。
	 * 此方法将在{@link #getQuoteData(String)}中使用。
	 * 
	 * @param quoteProvider
	 */
	public synchronized void setQuoteDataProvider(
			AbstractQuoteDataProvider quoteProvider) {
		// A null provider is ignored and the current one stays registered.
		if (quoteProvider != null) {
			// 通过quoteProvider对象的监听机制获取行情数据。
			if (quoteDataProvider != null
					&& quoteDataProvider != quoteProvider) {
				// Detaching from the old provider first keeps quotes from arriving from both. When
				// the same provider is set again, nothing is removed and addQuoteReceiver is
				// called on it again.
				quoteDataProvider.removeQuoteReceiver(quoteReceiver);
			}
			quoteDataProvider = quoteProvider;
			quoteProvider.addQuoteReceiver(quoteReceiver);
		}
	}

	/**
	 * 销毁资源。
	 */
	@Override
	public void destroy() {
		// Base cleanup runs first. The receiver is then detached under the same lock
		// setQuoteDataProvider takes, and stored quotes are cleared, but closing prices are kept.
		super.destroy();
		synchronized (this) {
			if (quoteDataProvider != null) {
				quoteDataProvider.removeQuoteReceiver(quoteReceiver);
			}
		}
		quoteDataMap.clear();
	}

	/**
	 * 通过行情提供者来获取新的行情数据。
	 * 
	 * @param instrument
	 * @return 行情数据，无提供者时为null
	 */
	private QuoteData getNewQuoteData(String instrument) {
		// Returns null until setQuoteDataProvider has been given a non-null provider.
		if (quoteDataProvider != null) {
			return quoteDataProvider.getQuoteData(instrument);
		}
		return null;
	}

	/**
	 * 提供给QuoteDataProvider实现类对象使用的监听器对象，
	 * 主要将QuoteDataProvider的行情数据存入到Map集合中。
	 * 
	 * 其实现了{@link QuoteReceiver}，并添加了一些筛选机制。
	 * 
	 * 
	 */
	private class QuoteReceiver4QuoteDataStore implements QuoteReceiver {

		private static final long serialVersionUID = 3781628956742965167L;

		@Override
		public synchronized boolean receiveQuote(QuoteData quoteData) {
			if (quoteData != null
					&& OrigDataCaptain.getInstance().isExistInstrument(
							quoteData.getInstrument())) {
				QuoteData origData = getQuoteDataFromMap(quoteData
						.getInstrument());
				if (origData == null) {
					quoteDataMap.put(quoteData.getInstrument(), quoteData);
					sendQuote(quoteData);
					return true;
				}
				else {
					// Only a strictly older quote is refused. With a stored time of 1000, an
					// incoming 999 is dropped, while 1000 or 1001 replaces the stored quote and is
					// sent.
					if (origData.getQuoteTime() > quoteData.getQuoteTime()) {
						return false;
					}
					// 默认只使用最新的行情，而原有的紧接为丢弃。
					quoteDataMap.put(quoteData.getInstrument(), quoteData);
					sendQuote(quoteData);
					return true;
				}
			}
			return false;
		}

		@Override
		public String getInstrument() {
			return null;
		}
	}

	/*
	 * 以下为实现InstrumentListener接口的步骤。
	 */

	@Override
	public void instrumentAdded(Instrument instrument) {
		instruListener.instrumentAdded(instrument);
	}

	@Override
	public void instrumentChanged(Instrument origInstrument,
			Instrument newInstrument) {
		instruListener.instrumentChanged(origInstrument, newInstrument);
	}

	@Override
	public void instrumentRemoved(Instrument instrument) {
		instruListener.instrumentRemoved(instrument);
	}
	
	/**
	 * 获取yClosePrice属性。
	 * @param instrument
	 * @return 昨收价
	 */
	public double getYClosePrice(String instrument) {
		// The manual price is checked first, then the stored or freshly fetched quote, then 0.
		// After setYClosePrice("X", 12.5), the result is 12.5 whatever the quote holds.
		Double price = yclosePriceMap.get(instrument);
		if (price == null) {
			QuoteData quote = getQuoteData(instrument);
			return quote == null ? 0 : quote.getYclosePrice();
		}
		return price;
	}
	
	public void setYClosePrice(String instrument, double closePrice) {
		// ConcurrentHashMap rejects null keys, so a null instrument throws NullPointerException.
		this.yclosePriceMap.put(instrument, closePrice);
	}

}
