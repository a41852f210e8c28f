/*
 * Keeps the current guides data type, instrument, forecast data and trend results, and notifies
 * listeners through a Swing EventListenerList. Forecast listeners are added and notified only when
 * their data type equals the model's; result listeners get every update. Changing the data type
 * clears the forecast data and notifies matching listeners with null. Type and instrument getters
 * return clones, while the data arrays are returned as stored.
 */
package allone.wrtc.frame.canvas.trendsResults;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;
import allone.wrtc.datastore.trendanalyze.TrendForecastListener;
import allone.wrtc.datastore.trendjudge.TrendResult;
import allone.wrtc.datastore.trendjudge.TrendResultChangeListener;
import allone.wrtc.datastore.util.EventUtil;

import javax.swing.event.EventListenerList;

public class TrendDataModel {

	protected GuidesDataType guidesDataType;

	protected TrendForecastData[] trendForecastData;
	
	private EventListenerList listenerList = new EventListenerList();
	
	protected Instrument instru;

	private TrendResult[] trendResult;

	public TrendDataModel() {
	}

	public Instrument getInstrument(){
		try {
			// Returns null when no instrument is set (the failed call is caught) or when cloning
			// fails.
			return (Instrument) instru.clone();
		} catch (Exception e1) {
			return null;
		}
	}
	
	/**
	 * 获取实时的走势数据对象
	 * 
	 * @return
	 */
	public TrendForecastData[] getTrendForecastDatas() {
		return trendForecastData;
	}

	/**
	 * 取得走势判决结果
	 * @return
	 */
	public TrendResult[] getTrendResult() {
		return trendResult;
	}

	/**
	 * 获取走势线的数据类型
	 * @return
	 */
	public GuidesDataType getGuidesDataType(){
		if(guidesDataType == null) return null;
		try {
			return (GuidesDataType) guidesDataType.clone();
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 数据类型需绑定某一品种，切换品种则走势数据应该更换 
	 * @param guidesTypeParam
	 * @param instru
	 */
	public void switchGuidesDataType(GuidesDataType guidesTypeParam, Instrument instru){
		try {
			// Null arguments are ignored; the type is applied only when its history data
			// instrument matches instru ignoring case, and any exception is swallowed.
			if(guidesTypeParam == null || instru == null){
				return;
			}
			GuidesDataType clone = (GuidesDataType) guidesTypeParam.clone();
			String guidesInstrument = clone.getHistoryDataType().getInstrument();
			String paramInstrument = instru.getInstrument();
			if(guidesInstrument.equalsIgnoreCase(paramInstrument)){
				this.instru = instru;
				switchGuidesDataType(clone);
			}
		} catch (Exception e) {}
	}
	
	/**
	 * 切换数据的类型
	 * 
	 * @param guidesTypeParam
	 */
	public void switchGuidesDataType(GuidesDataType guidesTypeParam) {
		GuidesDataType xlClone = null;
		if (guidesTypeParam != null) {
			xlClone = (GuidesDataType) guidesTypeParam.clone();
		}
		// A type equal to the current one keeps the data. If a type is set and null is passed, the
		// type becomes null and the cleared data notifies nobody, because fireTrendDataChanged
		// returns early when the type is null.
		if (guidesDataType == null || !guidesDataType.equals(xlClone)) {
			guidesDataType = xlClone;
			updataTrendDatas(null);
		}
	}
	
	
	/**
	 * 更新走势数据源
	 * @param trendForecastData
	 */
	public void updataTrendDatas(TrendForecastData[] trendForecastData){
		// null is stored as-is and also sent to the matching listeners.
		this.trendForecastData = trendForecastData;
		fireTrendDataChanged(guidesDataType, trendForecastData);
	}

	public void updataTrendResult(TrendResult[] trendResult) {
		this.trendResult = trendResult;
		fireTrendResultChanged(trendResult);
		
	}

	private void fireTrendResultChanged(TrendResult[] trendResult) {
		TrendResultChangeListener[] listeners = listenerList.getListeners(TrendResultChangeListener.class);
		for (TrendResultChangeListener listener : listeners) {
			listener.trendResultChanged(trendResult);
		}
	}

	private void fireTrendDataChanged(GuidesDataType type, TrendForecastData[] trendForecastData){
		// Nothing is notified while the model has no data type.
		if(type==null)return;
		TrendForecastListener[] listeners = listenerList.getListeners(TrendForecastListener.class);
		for (TrendForecastListener listener : listeners) {
			// Only listeners whose type equals the model's receive the data, so listeners for
			// other types keep their old data.
			if(type.equals(listener.getGuidesDataType()))
				listener.trendChanged(trendForecastData);
		}
	}
	
	public void destroy(){
		removeAllListener();
	}
	
	/**
	 * Both listener kinds and both data arrays are cleared, while the data type and instrument are
	 * kept.
	 */
	private void removeAllListener() {
		EventUtil.clearListener(TrendForecastListener.class,listenerList);
		EventUtil.clearListener(TrendResultChangeListener.class, listenerList);
		trendForecastData = null;
		trendResult = null;
	}

	public void addTrendDataChangeListener(TrendForecastListener listener){
		// A listener is silently not added if the model has no type yet or if the listener's type
		// differs, so the caller must give the listener the model's type first.
		if(guidesDataType==null || listener == null)return;
		if(guidesDataType.equals(listener.getGuidesDataType())){
			EventUtil.addListenerIfNoRegister(listener, TrendForecastListener.class, listenerList);
		}
	}
	

	public void addTrendResultChangeListener( TrendResultChangeListener listener){
		// Result listeners are added whatever the data type.
		if(listener == null)return;
		EventUtil.addListenerIfNoRegister(listener, TrendResultChangeListener.class, listenerList);
	}

	public void removeTrendDataChangeListener(
			TrendForecastListener listener) {
		EventUtil.removeListener(listener, TrendForecastListener.class, listenerList);
	}
	
	public void removeTrendResultChangeListener(
			TrendResultChangeListener listener) {
		EventUtil.removeListener(listener, TrendResultChangeListener.class, listenerList);
		
	}
}
