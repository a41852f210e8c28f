/*
 * Caches history bars per series, keyed by HistoryDataType.getKey() (instrument, cycle, bid or ask
 * side), and keeps them current from live quotes. Registering a HistoryDataListener either
 * delivers cached bars at once or starts a background load through the HistoryDataProvider. A
 * loaded array is wrapped by the param factory, given the current quote, stored in hisDataMap and
 * pushed to matching listeners. Each incoming quote is applied to every basic cycle on both sides,
 * and changed series notify their listeners. Entries are dropped when the last listener of a
 * series leaves or its instrument is removed. A set of in-flight keys stops duplicate concurrent
 * loads of one series.
 */
package allone.wrtc.datastore.orig;

import allone.wrtc.datastore.BasicDataCycleJusticer;
import allone.wrtc.datastore.HistoryDataCumulateListener;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataListener;
import allone.wrtc.datastore.comm.HistoryDataLoadProgressListener;
import allone.wrtc.datastore.comm.HistoryDataLoadResult;
import allone.wrtc.datastore.comm.HistoryDataProvider;
import allone.wrtc.datastore.comm.HistoryDataStoreParam;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.InstrumentListener;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteDataProvider;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.comm.QuoteReceiver;
import allone.wrtc.datastore.exception.RequestHistoryDataException;
import allone.wrtc.datastore.transfer.DefaultDataCycleJusticer;
import allone.wrtc.datastore.transfer.DefaultHistoryDataStoreParam;
import allone.wrtc.datastore.transfer.DefaultHistoryDataStoreParamFactory;
import allone.wrtc.datastore.transfer.IHistoryDataStoreParamFactory;
import allone.wrtc.datastore.util.EventUtil;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.event.EventListenerList;

public class HistoryDataStore implements QuoteReceiver,InstrumentListener,BasicDataCycleJusticer
{
	private static final long serialVersionUID = 2722667590728056282L;
	/**
	 * In this class entries are added only by requireHistoryData, after a successful load.
	 */
	protected ConcurrentHashMap<String, HistoryDataStoreParam> hisDataMap;//历史柱数据缓存
	/**
	 * Gates addHistoryDataListener and regetHistoryData and supplies the cycles a quote is applied
	 * to; replaceable through setBasicDataCycleJusticer.
	 */
	private BasicDataCycleJusticer dataCycleJuiticer;//判断该周期是否是基本周期

	private QuoteReceiver quoteReceiver;//接收行情
	/**
	 * The QuoteReceiver and InstrumentListener methods of this class forward to these two objects,
	 * which init builds through the overridable create methods.
	 */
	private InstrumentListener instruListener;//原始数据监听,在合约有变化时需要及时更改hisDataMap

	private HistoryDataProvider hisDataProvider;//历史数据获取接口
	
	/**
	 * Holds both HistoryDataListener and HistoryDataLoadProgressListener instances, each looked up
	 * by its class.
	 */
	private EventListenerList listenerList;
	private IHistoryDataStoreParamFactory hisDataStoreParamFactory=new DefaultHistoryDataStoreParamFactory();
	/**
	 * Used only to fetch the current quote for a freshly loaded series.
	 */
	private QuoteDataProvider quoteProvider;
	public HistoryDataStore(QuoteDataProvider quoteProvider)
	{
		this.quoteProvider=quoteProvider;
		init();
	}
	public void setHistoryDataStoreParamFactory(IHistoryDataStoreParamFactory factory)
	{
		this.hisDataStoreParamFactory=factory;
	}
	public IHistoryDataStoreParamFactory getHistoryDataStoreParamFactory()
	{
		return this.hisDataStoreParamFactory;
	}
	protected InstrumentListener createInstrumentListener()
	{
		InstrumentListener listen=new InstrumentListener(){
			public void instrumentAdded(Instrument instrument){}			
			public void instrumentRemoved(final Instrument instrument){
				// Every cached series whose instrument string matches the removed instrument is
				// dropped; removing during iteration works because ConcurrentHashMap iterators
				// tolerate concurrent changes.
				synchronized(hisDataMap)//合约被删除时移除其历史数据
				{
					Set<Map.Entry<String, HistoryDataStoreParam>> entrySet=hisDataMap.entrySet();
					for(Map.Entry<String, HistoryDataStoreParam> entry:entrySet)
					{
						if(entry.getValue().getInstrument().equals(instrument.getInstrument()))
						{
							destroyHistoryData(entry.getKey());
						}
					}
				}
			}			
			public void instrumentChanged(Instrument origInstruemnt,Instrument newInstrument){}
		};
		return listen;
	}
	protected QuoteReceiver createQuoteReceiver()
	{
		QuoteReceiver qr=new QuoteReceiver(){
			public boolean receiveQuote(QuoteData quoteData){
				if(quoteData!=null)
				{
					// With basic cycles {1,5} a quote triggers four lookups: cycle 1 bid and ask,
					// then cycle 5 bid and ask.
					int[] basicCycles=dataCycleJuiticer.getAllBasicDataCycle();
					if(basicCycles!=null)
					{
						for(int i=0;i<basicCycles.length;i++)
						{
							receiveQuote(quoteData,basicCycles[i],true);
							receiveQuote(quoteData,basicCycles[i],false);
						}
					}
				}
				// The outer receiveQuote returns false in every case.
				return false;
			}
			private void receiveQuote(QuoteData quoteData,int cycle,boolean isBid)
			{
				HistoryDataType dataType=new HistoryDataType(quoteData.getInstrument(),cycle,isBid);
				Object obj=null;
				synchronized(hisDataMap)
				{
					obj=hisDataMap.get(dataType.getKey());
				}
				// A series that was never loaded has no entry, so the quote is ignored; instanceof
				// also covers the null lookup.
				if(obj instanceof HistoryDataStoreParam)
				{
					boolean bol=((HistoryDataStoreParam)obj).receiveQuote(quoteData);
					if(bol==true)
					{
						// Listeners receive the whole array with regetData false, while full loads
						// and regets pass true.
						historyDataChanged(((HistoryDataStoreParam)obj).getHistoryDataType(),((HistoryDataStoreParam)obj).getHistoryDataArray(),false);
					}
				}
			}
			public String getInstrument(){return null;}
		};
		return qr;
	}
	/**
	 * Called from the constructor; every piece of shared state is created here.
	 */
	private void init()
	{
		hisDataMap=new ConcurrentHashMap<String, HistoryDataStoreParam>();
		listenerList =new EventListenerList();
		dataCycleJuiticer=new DefaultDataCycleJusticer();
		quoteReceiver=createQuoteReceiver();
		instruListener=createInstrumentListener();
	}
	/**设置检查周期是否为基本周期类*/
	public void setBasicDataCycleJusticer(BasicDataCycleJusticer cycleJusticer)
	{
		dataCycleJuiticer=cycleJusticer;
	}
	/**得到检查周期是否为基本周期类*/
	public BasicDataCycleJusticer getBasicDataCycleJusticer()
	{
		return this.dataCycleJuiticer;
	}
	/**设置历史数据提供接口*/
	public void setHistoryDataProvider(HistoryDataProvider hisDataProvider)
	{
		this.hisDataProvider=hisDataProvider;
	}

	/**
	 * Throws code 3 for a non-basic cycle before anything is registered. If the series is cached,
	 * the listener is called on the caller's thread; otherwise a new thread loads it, and errors
	 * there are only printed.
	 */
	public void addHistoryDataListener(final HistoryDataListener listener) throws RequestHistoryDataException
	{
		if(listener!=null)
		{
			final HistoryDataType dataType=listener.getHistoryDataType();
			if(dataCycleJuiticer.isBasicDataCycle(dataType.getDataCycle())==false)
				throw new RequestHistoryDataException(3,dataType.getDataCycle()+" is not basicCycle!");
			//register listener
			EventUtil.addListenerIfNoRegister(listener, HistoryDataListener.class, listenerList);
			// The listener is registered before this check because requireHistoryData stores and
			// delivers data only when a matching listener exists.
			boolean existHisData=isExistHistoryData(dataType);
			if(existHisData)
			{
				try
				{
					HistoryData[] hisDatas=getHistoryDataArray(dataType);
					listener.historyDataChanged(hisDatas,false);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{// start a new Thread to load history data
				new Thread()
				{
					public void run()
					{
						try
						{
							requireHistoryData(dataType);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}.start();
			}
		}
	}
	/**
	 * Reloads, on the caller's thread, the TIMESHARE series of each listener on the given
	 * instrument; two listeners on the same series cause two loads, one after the other.
	 */
	public void onSystemOpened(String instrument)
	{
		HistoryDataListener[] listeners=listenerList.getListeners(HistoryDataListener.class);
		for(HistoryDataListener listener:listeners)
		{
			HistoryDataType dataType=listener.getHistoryDataType();
			if(dataType.getInstrument().equals(instrument))//for all user-self listener,if contract is opened ,we update it
			{
				if(dataType.getDataCycle()==QuoteInterface.TIMESHARE)// this cycle needs update after system opened
				{
					try
					{
						requireHistoryData(dataType);
					}
					catch (RequestHistoryDataException e)
					{
						e.printStackTrace();
					}
				}
			}
		}
	}
	public void onSystemOpened()
	{
		HistoryDataListener[] listeners=listenerList.getListeners(HistoryDataListener.class);
		for(HistoryDataListener listener:listeners)
		{
			HistoryDataType dataType=listener.getHistoryDataType();
			if(dataType.getDataCycle()==QuoteInterface.TIMESHARE)// this cycle needs update after system opened
			{
				try
				{
					requireHistoryData(dataType);
				}
				catch (RequestHistoryDataException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * When no listener for the same series remains, the cached bars are discarded, so a later
	 * registration triggers a fresh load.
	 */
	public void removeHistoryDataListener(HistoryDataListener listener)
	{
		if(listener!=null)
		{
			EventUtil.removeListener(listener, HistoryDataListener.class, listenerList);
			HistoryDataType dataType=listener.getHistoryDataType();
			boolean existHisL=isExistHistoryDataListener(dataType);
			if(existHisL==false)
			{
				//if there is no history data listener,we release the history datas
				destroyHistoryData(dataType.getKey());
			}
		}
	}
	/**
	 * Each listener's exception is printed and the rest are still notified.
	 */
	private void historyDataChanged(HistoryDataType dataType, HistoryData[] hisDatas,boolean regetData)
	{
		HistoryDataListener[] listeners=listenerList.getListeners(HistoryDataListener.class);
		for(HistoryDataListener listener:listeners)
		{
			if(listener.getHistoryDataType().equals(dataType))
			{
				try
				{
					listener.historyDataChanged(hisDatas,regetData);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	public void addHistoryDataLoadProgressListener(HistoryDataLoadProgressListener progressListener)
	{
		if(progressListener!=null)
			EventUtil.addListenerIfNoRegister(progressListener, HistoryDataLoadProgressListener.class, listenerList);
	}
	public void removeHistoryDataLoadProgressListener(HistoryDataLoadProgressListener progressListener)
	{
		if(progressListener!=null)
			EventUtil.removeListener(progressListener, HistoryDataLoadProgressListener.class, this.listenerList);
	}
	/**
	 * Returns null for a non-basic cycle or when the provider cannot reget. The fetched bars are
	 * merged only into a cached series, listeners hear of it only when the merge reports a change,
	 * and the caller gets the provider's raw array, not the merged one.
	 */
	public HistoryData[] regetHistoryData(HistoryDataType dataType,long timeLine,long dataNum)
	{
		if(dataCycleJuiticer.isBasicDataCycle(dataType.getDataCycle())==false)
			return null;
		HistoryData[] hisDatas=(HistoryData[])null;
		if(hisDataProvider!=null&&dataType!=null&&hisDataProvider.isCanRegetHistoryData(dataType))
		{
			hisDatas=hisDataProvider.regetHistoryData(dataType,timeLine,dataNum);
			HistoryDataStoreParam param=hisDataMap.get(dataType.getKey());
			if(param!=null)
			{
				boolean bol=param.combineHistoryData(hisDatas);
				if(bol)
				{
					historyDataChanged(param.getHistoryDataType(),param.getHistoryDataArray(),true);//notify the listeners history data changed
				}
			}
		}
		return hisDatas;
	}
	/**
	 * Keys of series currently loading; guarded by its own monitor.
	 */
	private HashSet<String> requestingHisDataTypeKeySet=new HashSet<String>();
	public boolean isRequestingHistoryData(HistoryDataType dataType)
	{
		synchronized(requestingHisDataTypeKeySet)
		{
			return requestingHisDataTypeKeySet.contains(dataType.getKey());
		}
	}
	public boolean isRequestingHistoryData()
	{
		synchronized(requestingHisDataTypeKeySet)
		{
			return !requestingHisDataTypeKeySet.isEmpty();
		}
	}
	private void resetRequestDataStatus(HistoryDataType dataType)
	{
		synchronized(requestingHisDataTypeKeySet)
		{
			requestingHisDataTypeKeySet.remove(dataType.getKey());
		}
	}
	private Object reqHisDataLock=new Object();
	/**
	 * Holding reqHisDataLock makes the check-and-add atomic: of two threads asking for one series,
	 * the first adds the key and loads, and the second only sends a start notice and returns at
	 * once without data.
	 */
	private void requireHistoryData(HistoryDataType dataType) throws RequestHistoryDataException
	{
		HistoryDataLoadResult result=null;
		synchronized(reqHisDataLock)
		{
			if(isRequestingHistoryData(dataType))
			{
				startLoadHistoryData(dataType);//只是发送信息去更新界面
				return;
			}
			else
			{
				synchronized(requestingHisDataTypeKeySet)
				{
					requestingHisDataTypeKeySet.add(dataType.getKey());
				}
			}
		}
		try
		{
			HistoryData[] hisDatas=(HistoryData[])null;
			if(hisDataProvider!=null&&dataType!=null)
			{
				synchronized(reqHisDataLock)
				{
					startLoadHistoryData(dataType);
				}
				// A missing instrument yields a failure result and exception code 2; the finally
				// block reports that result to progress listeners.
				if(OrigDataCaptain.getInstance().isExistInstrument(dataType.getInstrument())==false)
				{
					result=new HistoryDataLoadResult((HistoryDataType)dataType.clone(),false);
					result.setErrorCode(HistoryDataLoadResult.ErrorCode_NotExistInstrument);
					result.setErrorMessage(dataType.getInstrument()+" is not exist!");
					throw new RequestHistoryDataException(2,dataType.getInstrument()+" is not exist!");
				}
				// The provider is called outside reqHisDataLock, so other series can start loading
				// meanwhile.
				hisDatas=hisDataProvider.getHistoryData(dataType);

				// If every listener left during the load, the bars are dropped and result stays
				// null, so progress listeners get a start notice but no finish notice.
				if(isExistHistoryDataListener(dataType))//check if there is any history data listener available
				{
					if(hisDatas==null)
					{
						result=new HistoryDataLoadResult((HistoryDataType)dataType.clone(),false);
						result.setErrorCode(HistoryDataLoadResult.ErrorCode_NullHistoryDataArray);
						result.setErrorMessage("HistoryDataArray of"+dataType.getInstrument()+" required is null!");
						throw new RequestHistoryDataException(1,"Require historyData failed!");
					}

					result=new HistoryDataLoadResult((HistoryDataType)dataType.clone(),true);
					HistoryDataStoreParam  hisDataStoreParam=getHistoryDataStoreParamFactory().createHistoryDataStoreParam(dataType,Arrays.asList(hisDatas),true,dataType.isBid(),true);
					QuoteData currentQuote=quoteProvider.getQuoteData(dataType.getInstrument());
					// The current quote is applied before the entry is put into hisDataMap, so the
					// quote path only ever finds the seeded param.
					hisDataStoreParam.receiveQuote(currentQuote);
					synchronized(hisDataMap)//historyData put to map
					{
						hisDataMap.put(dataType.getKey(),hisDataStoreParam);
					}
					// Listeners get the array read back from the stored param, not the provider's
					// raw array.
					hisDatas=getHistoryDataArray(dataType);
					historyDataChanged(dataType,hisDatas,true);//notify the listeners history data changed
				}
			}
		}
		catch(Exception ex)
		{
			// Exception codes in use: 0 for an unexpected exception, 1 for a null array, 2 for a
			// missing instrument, 3 for a non-basic cycle; the first three come with a failure
			// result.
			if(ex instanceof RequestHistoryDataException)
			{
				throw ((RequestHistoryDataException)ex);
			}
			else
			{
				ex.printStackTrace();
				result=new HistoryDataLoadResult((HistoryDataType)dataType.clone(),false);
				result.setErrorCode(HistoryDataLoadResult.ErrorCode_Exception);
				result.setErrorMessage(ex.getMessage());
				throw new RequestHistoryDataException(0,ex.getMessage());
			}
		}
		finally
		{
			// The key is always cleared, and progress listeners are told when there is a result,
			// under reqHisDataLock. A concurrent request therefore cannot slip in between the
			// finish notice and the key removal.
			synchronized(reqHisDataLock)
			{
				if(result!=null)
					loadHistoryDataFinished(dataType,result);
				resetRequestDataStatus(dataType);
			}
		}
	}
	/**
	 * Returns null when the series is not cached.
	 */
	public HistoryData[] getHistoryDataArray(HistoryDataType dataType)
	{
		HistoryDataStoreParam hisDataParam=null;
		synchronized(hisDataMap)
		{
			hisDataParam=hisDataMap.get(dataType.getKey());
		}
		if(hisDataParam!=null)
			return hisDataParam.getHistoryDataArray();
		else
			return null;
	}
	public HistoryData[] getHistoryDataArray(HistoryDataType dataType,boolean isDesc)
	{
		HistoryDataStoreParam hisDataParam=null;
		synchronized(hisDataMap)
		{
			hisDataParam=hisDataMap.get(dataType.getKey());
		}
		if(hisDataParam!=null)
			return hisDataParam.getHistoryDataArray(isDesc);
		else
			return null;
	}
	private void startLoadHistoryData(HistoryDataType dataType)
	{
		HistoryDataLoadProgressListener[] listens=listenerList.getListeners(HistoryDataLoadProgressListener.class);
		for(HistoryDataLoadProgressListener listen:listens)
		{
			if(listen.getHistoryDataType().equals(dataType))
			{
				listen.startLoadHistoryData();
			}
		}
	}
	private void loadHistoryDataFinished(HistoryDataType dataType, HistoryDataLoadResult result)
	{
		HistoryDataLoadProgressListener[] listens=listenerList.getListeners(HistoryDataLoadProgressListener.class);
		for(HistoryDataLoadProgressListener listen:listens)
		{
			if(listen.getHistoryDataType().equals(dataType))
			{
				listen.loadHistoryDataFinished(result);
			}
		}
	}
	/**
	 * Matches by HistoryDataType.equals, scanning every registered data listener.
	 */
	private boolean isExistHistoryDataListener(HistoryDataType dataType)
	{
		HistoryDataListener[] listeners=listenerList.getListeners(HistoryDataListener.class);
		for(HistoryDataListener listener:listeners)
		{
			if(listener.getHistoryDataType().equals(dataType))
				return true;
		}
		return false;
	}
	private boolean isExistHistoryData(HistoryDataType dataType)
	{
		synchronized(hisDataMap)
		{
			return hisDataMap.containsKey(dataType.getKey());
		}
	}
	private void destroyHistoryData(String key)
	{
		synchronized(hisDataMap)
		{
			hisDataMap.remove(key);
		}
	}
	/**
	 * Distinct instruments of all cached series, in no set order.
	 */
	public String[] getUsedInstruments()
	{
		HashSet<String> instrSet=new HashSet<String>();
		synchronized(hisDataMap)
		{
			Collection<HistoryDataStoreParam> col=hisDataMap.values();
			for(HistoryDataStoreParam param:col)
			{
				instrSet.add(param.getInstrument());
			}
		}
		return instrSet.toArray(new String[0]);
	}
	/**关闭历史数据缓存*/
	public void destroy()
	{
		EventUtil.clearListener(HistoryDataLoadProgressListener.class, listenerList);
		EventUtil.clearListener(HistoryDataListener.class, listenerList);
		synchronized(hisDataMap)
		{
			hisDataMap.clear();
		}
	}
	public int[] getAllBasicDataCycle()
	{
		return dataCycleJuiticer.getAllBasicDataCycle();
	}
	public boolean isBasicDataCycle(int cycle)
	{
		return dataCycleJuiticer.isBasicDataCycle(cycle);
	}
	/**
	 * Forwards to the created receiver, which returns null.
	 */
	public String getInstrument()
	{
		return quoteReceiver.getInstrument();
	}
	public boolean receiveQuote(QuoteData quoteData)
	{
		return quoteReceiver.receiveQuote(quoteData);
	}
	public void instrumentAdded(Instrument instrument)
	{
		instruListener.instrumentAdded(instrument);
	}
	public void instrumentChanged(Instrument origInstruemnt,Instrument newInstrument)
	{
		instruListener.instrumentChanged(origInstruemnt,newInstrument);
	}
	public void instrumentRemoved(Instrument instrument)
	{
		instruListener.instrumentRemoved(instrument);
	}
	
	public HistoryDataListener[] getAllHistoryDataListener()
	{
		return listenerList.getListeners(HistoryDataListener.class);
	}
	/**
	 * Works only on a series already cached and returns false otherwise; the cast requires the
	 * factory to have produced a DefaultHistoryDataStoreParam, else a ClassCastException is
	 * thrown.
	 */
	public boolean addHistoryDataCumulateListener(HistoryDataCumulateListener listener)
	{
		if(listener!=null)
		{
			HistoryDataType hisDataType=listener.getHistoryDataType();
			if(hisDataType!=null)
			{
				DefaultHistoryDataStoreParam storeParam=null;
				synchronized(hisDataMap)
				{
					storeParam=(DefaultHistoryDataStoreParam)hisDataMap.get(hisDataType.getKey());
				}
				if(storeParam!=null)
				{
					return storeParam.addHistoryDataCumulateListener(listener);
				}
			}
		}
		return false;
	}
	/**
	 * Does nothing when the series is no longer cached.
	 */
	public void removeHistoryDataCumulateListener(HistoryDataCumulateListener listener)
	{
		if(listener!=null)
		{
			HistoryDataType hisDataType=listener.getHistoryDataType();
			if(hisDataType!=null)
			{
				DefaultHistoryDataStoreParam storeParam=null;
				synchronized(hisDataMap)
				{
					storeParam=(DefaultHistoryDataStoreParam)hisDataMap.get(hisDataType.getKey());
				}
				if(storeParam!=null)
				{
					storeParam.removeHistoryDataCumulateListener(listener);
				}
			}
		}
	}
}
