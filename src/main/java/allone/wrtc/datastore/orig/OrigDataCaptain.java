/*
 * A single process-wide object that builds and wires the instrument, quote and history stores and
 * forwards almost every public call to one of them. init creates the quote store before the
 * history store, which takes it in its constructor. It then registers the history store as a
 * receiver of the quote store and registers both stores as listeners on the instrument store, so
 * instruments added here reach both. Trade day and market open times are kept in a QuoteSysCtx.
 * The open and close time getters add a fallback of their own.
 */
package allone.wrtc.datastore.orig;

import allone.wrtc.datastore.AbstractQuoteDataProvider;
import allone.wrtc.datastore.BasicDataCycleJusticer;
import allone.wrtc.datastore.HistoryDataCumulateListener;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataListener;
import allone.wrtc.datastore.comm.HistoryDataLoadProgressListener;
import allone.wrtc.datastore.comm.HistoryDataProvider;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.InstrumentListener;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteReceiver;
import allone.wrtc.datastore.exception.RequestHistoryDataException;
import allone.wrtc.datastore.transfer.IHistoryDataStoreParamFactory;
import allone.wrtc.datastore.util.TimeUtil;

import java.util.Date;

/**
 * 管理行情和历史数据存储的数据存储对象组件。<br>
 * 
 */
public class OrigDataCaptain implements BasicDataCycleJusticer {

	private static final long serialVersionUID = 4541399029541477077L;

	/**
	 * The four collaborators are assigned only in init and are never replaced or set to null, so
	 * the delegating methods can use them without checks.
	 */
	private InstrumentInfoStore instrumentStore;
	private HistoryDataStore hisDataStore;
	private QuoteDataStore quoteDataStore;
	private IQuoteSysCtx quoteSysCtx;

	/**
	 * Set by the first getInstance call; destroyCaptain does not clear it, so getInstance returns
	 * the same object afterwards.
	 */
	private static OrigDataCaptain instance;

	private OrigDataCaptain() {
		init();
		// 初始化存储的监听注册
	}

	/**
	 * Returns whatever the history store currently holds, as set through
	 * setBasicDataCycleJusticer.
	 */
	public BasicDataCycleJusticer getBasicDataCycleJusticer() {
		return hisDataStore.getBasicDataCycleJusticer();
	}

	/**
	 * 设置历史数据结果转换类。
	 * 
	 * @param iHistoryDataStoreParamFactory 
	 */
	public void setHistoryDataStoreParamFactory(
			IHistoryDataStoreParamFactory iHistoryDataStoreParamFactory) {
		hisDataStore.setHistoryDataStoreParamFactory(iHistoryDataStoreParamFactory);
	}
	
	public IHistoryDataStoreParamFactory getHistoryDataStoreParamFactory() {
		return hisDataStore.getHistoryDataStoreParamFactory();
	}

	/**
	 * Static fields initialize in order before any static method runs, so this lock exists before
	 * the first getInstance call.
	 */
	private static Object initLock = new Object();

	/**
	 * 获取OrigDataCaptain对象实例。
	 * 
	 * @return 单例对象
	 */
	public static OrigDataCaptain getInstance() {
		// The check and the constructor both run under initLock, so two threads calling first at
		// once still create only one captain.
		synchronized (initLock) {
			if (instance == null) {
				instance = new OrigDataCaptain();
			}
		}
		return instance;
	}

	/**
	 * 初始化
	 */
	private void init() {
		// QuoteDataStore must exist before HistoryDataStore, whose constructor receives it.
		instrumentStore = new InstrumentInfoStore();
		quoteDataStore = new QuoteDataStore();
		hisDataStore = new HistoryDataStore(quoteDataStore);
		// The history store becomes a receiver of the quote store, so quotes the quote store
		// passes on reach it.
		quoteDataStore.addQuoteReceiver(hisDataStore);
		// Both stores listen for instrument events. In the quote store, an added instrument makes
		// it request a first quote from its provider.
		instrumentStore.addInstrumentListener(quoteDataStore);
		instrumentStore.addInstrumentListener(hisDataStore);
		// The context does not depend on the stores, so creating it last has no effect on their
		// wiring.
		quoteSysCtx = new QuoteSysCtx();
	}
	
	public IQuoteSysCtx getQuoteSysCtx() {
		return quoteSysCtx;
	}
	
	/**
	 * 设置基础数据周期判断类。
	 * 
	 * @param cycleJusticer
	 */
	public void setBasicDataCycleJusticer(BasicDataCycleJusticer cycleJusticer) {
		hisDataStore.setBasicDataCycleJusticer(cycleJusticer);
	}

	/**
	 * 获取所有品种名称数组
	 * 
	 * @return 品种名称数组
	 */
	public String[] getAllInstrumentNames() {
		return instrumentStore.getAllInstrumentNames();
	}

	/**
	 * 获取品种信息。
	 * 
	 * @param instrument
	 * @return 品种信息
	 */
	public Instrument getInstrument(String instrument) {
		return instrumentStore.getInstrument(instrument);
	}

	/**
	 * 添加品种信息。
	 * 
	 * @param instrument
	 */
	public void addInstrument(Instrument instrument) {
		instrumentStore.addInstrument(instrument);
	}

	/**
	 * 是否存在该品种。
	 * 
	 * @param instrument
	 * @return 是否存在
	 */
	public boolean isExistInstrument(String instrument) {
		return instrumentStore.isExistInstrument(instrument);
	}

	/**
	 * 
	 * @param instruments
	 */
	public void addInstruments(Instrument[] instruments) {
		instrumentStore.addInstruments(instruments);
	}

	/**
	 * 获取所有品种列表。
	 * 
	 * @return 所有品种
	 */
	public Instrument[] getAllInstrument() {
		return instrumentStore.getAllInstruments();
	}

	/**
	 * 移除品种信息。
	 * 
	 * @param instrument
	 */
	public void removeInstrument(String instrument) {
		instrumentStore.removeInstrument(instrument);
	}

	/**
	 * 获取最新行情。
	 * 
	 * @param instrument
	 * @return 最新行情
	 */
	public QuoteData getQuoteData(String instrument) {
		// If no quote is stored yet but the instrument is known, the quote store asks its provider
		// for one.
		return quoteDataStore.getQuoteData(instrument);
	}

	public QuoteData[] getAllQuoteData() {
		return quoteDataStore.getAllQuoteData();
	}

	/**
	 * 获取历史数据。
	 * 
	 * @param dataType
	 * @return 历史数据
	 */
	public HistoryData[] getHistoryDataArray(HistoryDataType dataType) {
		return hisDataStore.getHistoryDataArray(dataType);
	}

	public HistoryData[] getHistoryDataArray(HistoryDataType dataType, boolean isDesc) {
		return hisDataStore.getHistoryDataArray(dataType, isDesc);
	}

	/**
	 * 注册行情接收程序。
	 * 该接收程序将在行情发生变化时，接收最新的行情。
	 * 
	 * @param quoteReceiver
	 */
	public void addQuoteReceiver(QuoteReceiver quoteReceiver) {
		quoteDataStore.addQuoteReceiver(quoteReceiver);
	}

	/**
	 * 移除行情接收。
	 * 
	 * @param quoteReceiver
	 */
	public void removeQuoteReceiver(QuoteReceiver quoteReceiver) {
		quoteDataStore.removeQuoteReceiver(quoteReceiver);
	}

	public void addInstrumentListener(InstrumentListener instrumentListener) {
		instrumentStore.addInstrumentListener(instrumentListener);
	}

	public void removeInstrumentListener(InstrumentListener instrumentListener) {
		instrumentStore.removeInstrumentListener(instrumentListener);
	}

	/**
	 * @param historyDataListener
	 * @throws RequestHistoryDataException
	 */
	public void addHistoryDataListener(HistoryDataListener historyDataListener)
			throws RequestHistoryDataException {
		hisDataStore.addHistoryDataListener(historyDataListener);
	}

	public void removeHistoryDataListener(HistoryDataListener historyDataListener) {
		hisDataStore.removeHistoryDataListener(historyDataListener);
	}

	/**
	 * 设置补充历史数据源。
	 * 
	 * @param hisDataProvider
	 */
	public void setHistoryDataProvider(HistoryDataProvider hisDataProvider) {
		hisDataStore.setHistoryDataProvider(hisDataProvider);
	}

	/**
	 * 设置行情数据源。
	 * 当有行情时，对应的实时数据可自动补充入OrigDataCaptain对象中。
	 * 
	 * @param quoteDataProvider
	 */
	public void setQuoteDataProvider(AbstractQuoteDataProvider quoteDataProvider) {
		// Replacing the provider makes the quote store unregister its receiver from the previous
		// one.
		quoteDataStore.setQuoteDataProvider(quoteDataProvider);
	}

	/**
	 * The cross-registrations made in init are removed before each store's own destroy runs, so no
	 * store gets events from another while it is being torn down.
	 */
	protected void destroy() {
		quoteDataStore.removeQuoteReceiver(hisDataStore);
		instrumentStore.removeInstrumentListener(quoteDataStore);
		instrumentStore.removeInstrumentListener(hisDataStore);
		quoteDataStore.destroy();
		hisDataStore.destroy();
		instrumentStore.destroy();
	}

	/**
	 * Does nothing if getInstance was never called, and never creates the captain.
	 */
	public static void destroyCaptain() {
		OrigDataCaptain captain = instance;
		if (captain != null) {
			captain.destroy();
		}
	}

	@Override
	public int[] getAllBasicDataCycle() {
		return hisDataStore.getAllBasicDataCycle();
	}

	@Override
	public boolean isBasicDataCycle(int cycle) {
		return hisDataStore.isBasicDataCycle(cycle);
	}

	/**
	 * 获取当前组件正使用的品种列表。
	 * 
	 * @return 品种列表
	 */
	public String[] getUsedInstruments() {
		return hisDataStore.getUsedInstruments();
	}

	/**
	 * 当前是否正在请求指定类型的历史数据。
	 * 
	 * @return 是否正在请求
	 */
	public boolean isRequestingHistoryData(HistoryDataType dataType) {
		return hisDataStore.isRequestingHistoryData(dataType);
	}

	/**
	 * 当前是否正在请求历史数据。
	 * 
	 * @return 是否正在请求
	 */
	public boolean isRequestingHistoryData() {
		return hisDataStore.isRequestingHistoryData();
	}

	/**
	 * 
	 * @param dataType
	 * @param timeLine
	 * @param dataNum
	 * @return 历史数据
	 */
	public HistoryData[] regetHistoryData(HistoryDataType dataType,
			long timeLine, long dataNum) {
		return hisDataStore.regetHistoryData(dataType, timeLine, dataNum);
	}

	public void addHistoryDataLoadProgressListener(
			HistoryDataLoadProgressListener progressListener) {
		hisDataStore.addHistoryDataLoadProgressListener(progressListener);
	}

	public void removeHistoryDataLoadProgressListener(
			HistoryDataLoadProgressListener progressListener) {
		hisDataStore.removeHistoryDataLoadProgressListener(progressListener);
	}

	public boolean addHistoryDataCumulateListener(
			HistoryDataCumulateListener listener) {
		return hisDataStore.addHistoryDataCumulateListener(listener);
	}

	public void removeHistoryDataCumulateListener(
			HistoryDataCumulateListener listener) {
		hisDataStore.removeHistoryDataCumulateListener(listener);
	}

	/**
	 * 
	 * @param instrument
	 * @return 昨收价
	 */
	public double getYclosePrice(String instrument) {
		// A price set through setYClosePrice wins. Otherwise the quote's own yesterday close is
		// used, or 0 if there is no quote.
		return quoteDataStore.getYClosePrice(instrument);
	}
	
	/**
	 * 设置YClosePrice。
	 * @param instrument
	 * @param closePrice
	 */
	public void setYClosePrice(String instrument, double closePrice) {
		quoteDataStore.setYClosePrice(instrument, closePrice);
	}

	/**
	 * 设置品种的开盘时间，用于计算当前交易日。<br>
	 * 
	 * @param instrument
	 * @param mktOpenTime
	 */
	public void setMktOpenTime(String instrument, Date mktOpenTime) {
		quoteSysCtx.setMktOpenTime(instrument, mktOpenTime);
	}

	/**
	 * 获取品种的收盘时间。
	 * 
	 * @param symbol
	 * @return 收盘时间
	 * @throws Exception
	 */
	public Date getMktCloseTime(String symbol) throws Exception{
		// QuoteSysCtx derives the close time as its open time plus 24 hours, so a non-null open
		// time gives a non-null close time.
		Date time = quoteSysCtx.getMktCloseTime(symbol);
		if (time != null) {
			return time;
		}
		// The fallback formats today's date with TimeUtil, appends " 04:00:00" and parses it back,
		// giving today at 04:00:00.
		return TimeUtil.parseDBDateStr(TimeUtil.formatToDayTime(new Date()) + " 04:00:00");
	}

	/**
	 * 获取品种的开盘时间，用于计算当前交易日。
	 * 
	 * @param symbol
	 * @return 开盘时间
	 * @throws Exception 
	 */
	public Date getMktOpenTime(String symbol) throws Exception {
		Date time = quoteSysCtx.getMktOpenTime(symbol);
		if (time != null) {
			return time;
		}
		// This is the same fallback as getMktCloseTime, so both getters return the same instant
		// when the context gives null.
		return TimeUtil.parseDBDateStr(TimeUtil.formatToDayTime(new Date()) + " 04:00:00");
	}
	
	/**
	 * 设置当前交易日。<br>
	 * 交易日发生变化时，触发交易日变化监听。<br>
	 */
	public void setCurrentTradeDay(String currentDay) {
		// Listeners are not notified for null or for the day already set.
		quoteSysCtx.setCurrentTradeDay(currentDay);
	}
	
    /**
     * Passes the market symbol on to the history store; the overload below passes no symbol.
     */
    public void onSystemOpened(String mktsybl) {
    	hisDataStore.onSystemOpened(mktsybl);
    }
    
    public void onSystemOpened() {
    	hisDataStore.onSystemOpened();
    }

	/**
	 * 获取当前交易日。
	 * 
	 * @return 当前交易日
	 */
	public String getCurrentTradeDay() {
		return quoteSysCtx.getCurrentTradeDay();
	}

}
