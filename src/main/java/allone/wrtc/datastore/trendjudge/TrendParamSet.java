/*
 * Collects the latest forecast data for every guide in a judge set and rebuilds a trend result
 * whenever that data or the set changes. Setup registers a judge-set listener plus one forecast
 * listener per guide with the TrendAnalyzeCaptain singleton. Each forecast arrival stores the data
 * under its guide ID and calls rebuildTrendResult. Once every guide ID has data, that method runs
 * the subclass's TrendJudgment and pushes the result to the registered TrendResultChangeListeners.
 * Judge-set events add, replace or drop the per-guide listeners, and destroy unregisters
 * everything.
 */
package allone.wrtc.datastore.trendjudge;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.trendanalyze.TrendAnalyzeCaptain;
import allone.wrtc.datastore.trendanalyze.TrendForecastData;
import allone.wrtc.datastore.trendanalyze.TrendForecastDataStore;
import allone.wrtc.datastore.trendanalyze.TrendForecastListener;
import allone.wrtc.datastore.util.EventUtil;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.event.EventListenerList;

public abstract class TrendParamSet implements TrendForecastDataStore {
	/**
	 * Keyed by guide ID; a missing entry means no forecast has arrived for that guide yet, which
	 * keeps isValid false.
	 */
	public ConcurrentHashMap<String, TrendForecastData[]> trendForecastDataMap;
	private TrendJudgeSet judgeSet;
	private TrendJudgeSetListener judetSetListener;
	/**
	 * Holds at most one forecast listener per guide ID, so replacing a guide's listener can find
	 * and unregister the old one.
	 */
	private ConcurrentHashMap<String, TrendForecastListener> trendForecastListenerMap;

	private EventListenerList listenerList;
	/**
	 * Last successful result; a rebuild that fails isValid returns null but leaves this at the
	 * previous value.
	 */
	private TrendResult[] currentTrendResult;

	public TrendParamSet(TrendJudgeSet judgeSet){
		this.judgeSet=judgeSet;
		init();
	}
	/**
	 * The maps and the judge-set listener must exist before initTrendJudgeSet runs, because it
	 * reads and fills them.
	 */
	private void init(){
		trendForecastDataMap=new ConcurrentHashMap<String, TrendForecastData[]>();
		trendForecastListenerMap=new ConcurrentHashMap<String, TrendForecastListener>();
		judetSetListener=new TrendJudgeSetListenerForTrendParamSet();
		listenerList=new EventListenerList();
		initTrendJudgeSet();
	}
	
	public TrendForecastData[] getTrendForecastData(GuidesDataType guidesParam) {
		return trendForecastDataMap.get(guidesParam.getGuidesParam().getGuideID());
	}

	public abstract TrendJudgment getTrendJudgment();
	private void initTrendJudgeSet(){
		// With no judge set, nothing is registered and no forecasts will arrive.
		if(judgeSet==null){
			return;
		}
		// Clears any earlier registrations before initJudgeSetStauts registers afresh.
		judgeSet.removeTrendJudgeSetListener(judetSetListener);
		removeAllTrendForecastListener();
		initJudgeSetStauts();
	}
	private void initJudgeSetStauts(){
		TrendJudgeSet currentSet=judgeSet;
		currentSet.addTrendJudgeSetListener(judetSetListener);
		String[] guidesID=currentSet.getAllGuidesID();
		for(int i=0;i<guidesID.length;i++){
			GuideTrendParam trendParam=currentSet.getGuideTrendParam(guidesID[i]);
			// A guide without a trend param gets no listener, so its data never arrives and
			// isValid stays false for the whole set.
			if(trendParam!=null){
				GuidesDataType dataType=trendParam.getGuidesDataType();
				TrendForecastListener listener=new TrendParamListenerForTrendParamSet(dataType);
				addTrendForecastListenerToTrendForecastCaptain(listener);
			}
		}
	}
	/**
	 * Registers the new listener before unregistering the one it replaces. It then replays data
	 * already held for that guide, so the new listener triggers a rebuild at once instead of
	 * waiting for the next forecast.
	 */
	private void addTrendForecastListenerToTrendForecastCaptain(TrendForecastListener listener){
		if(listener!=null){
			String guideID=listener.getGuidesDataType().getGuidesParam().getGuideID();
			TrendForecastListener origListener=trendForecastListenerMap.get(guideID);
			trendForecastListenerMap.put(guideID, listener);
			TrendAnalyzeCaptain.getInstance().addTrendForecastListener(listener);
			if(origListener!=null){
				TrendAnalyzeCaptain.getInstance().removeTrendForecastListener(origListener);
			}
			// push the data already held for this guide to the new listener
			TrendForecastData[] heldData=getTrendForecastData(listener.getGuidesDataType());
			if(heldData!=null){
				listener.trendChanged(heldData);
			}
		}
	}
	/**
	 * True only when every guide ID of the judge set has stored data; an empty guide list gives
	 * true. For example, with guides A and B and only A stored, the result is false.
	 */
	public boolean isValid(){
		String[] guidesID=judgeSet.getAllGuidesID();
		boolean bol=true;
		for(int i=0;i<guidesID.length;i++){
			bol=trendForecastDataMap.get(guidesID[i])!=null&&bol;
		}
		return bol;
	}
	private TrendResult[] updateTrendParam(String guideID,TrendForecastData[] params){
		synchronized (trendForecastDataMap) {
			trendForecastDataMap.put(guideID, params);
		}
		return rebuildTrendResult();
	}
	private TrendResult[] rebuildTrendResult() {
		TrendJudgment judgment=getTrendJudgment();
		// Without valid data or a judgment, no event fires and currentTrendResult is not cleared.
		if(isValid()&&judgment!=null){
			currentTrendResult=judgment.trendJudge(judgeSet, this);
			fireTrendResultChanged(currentTrendResult);
		return currentTrendResult;	
		}else{
			return null;
		}

			
	}
	
	private void fireTrendResultChanged(TrendResult[] result){
		TrendResultChangeListener[] listeners=listenerList.getListeners(TrendResultChangeListener.class);
		for(int i=0;i<listeners.length;i++){
			// Catching per listener keeps one failing listener from stopping delivery to the rest.
			try {
				listeners[i].trendResultChanged(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public TrendResult[] getCurrentTrendResult() {
		return currentTrendResult;
	}
	/**
	 * Identity duplicates are ignored; returning the current result lets the caller start from the
	 * latest state without waiting for the next event.
	 */
	public TrendResult[] addTrendResultChangeListener(TrendResultChangeListener listener){
		if(listener!=null){
			EventUtil.addListenerIfNoRegister(listener, TrendResultChangeListener.class, listenerList);
			return getCurrentTrendResult();
		}else{
			return null;
		}
	}
	public void removeTrendResultChangeListener(TrendResultChangeListener listener){
		if(listener!=null){
			EventUtil.removeListener(listener, TrendResultChangeListener.class, listenerList);
		}
	}
	/**
	 * Drops the guide's listener and its stored data, then rebuilds. If the judge set still lists
	 * that guide, isValid is now false, so this returns null and fires nothing.
	 */
	private TrendResult[] removeTrendForecastListenerByGuidesID(String guidesID){
		if(guidesID!=null){
			TrendForecastListener paramListener=trendForecastListenerMap.remove(guidesID);
			if(paramListener!=null){
				TrendAnalyzeCaptain.getInstance().removeTrendForecastListener(paramListener);
			}
			trendForecastDataMap.remove(guidesID);
			return rebuildTrendResult();
		}else{
			return null;
		}
	}
	private void removeAllTrendForecastListener(){
		Collection<TrendForecastListener> col=trendForecastListenerMap.values();
		// Snapshot first so the map can be cleared before the captain calls are made.
		TrendForecastListener[] listeners=col.toArray(new TrendForecastListener[0]);
		trendForecastListenerMap.clear();
		for(int i=0;i<listeners.length;i++){
			TrendAnalyzeCaptain.getInstance().removeTrendForecastListener(listeners[i]);
		}
	}
	public void destroy(){
		removeAllTrendForecastListener();
		trendForecastListenerMap.clear();
		judgeSet.removeTrendJudgeSetListener(judetSetListener);
		EventUtil.clearListener(TrendResultChangeListener.class, listenerList);		
		judgeSet.destroy();
	}

	/**
	 * Keeps the per-guide forecast listeners in step with additions, changes and removals in the
	 * judge set.
	 */
	private class TrendJudgeSetListenerForTrendParamSet implements TrendJudgeSetListener{
		public void guideTrendParamAdded(GuideTrendParam trendParam) {
			TrendForecastListener listener=new TrendParamListenerForTrendParamSet(trendParam.getGuidesDataType());
			addTrendForecastListenerToTrendForecastCaptain(listener);
		}
		public void guideTrendParamChanaged(GuideTrendParam origTrendParam,
				GuideTrendParam newTrendParam) {
			// The old guide is dropped before the new one is added, even when both share a guide
			// ID, so the new listener starts from the data replay rather than the stale entry.
			if(origTrendParam!=null){		
				removeTrendForecastListenerByGuidesID(origTrendParam.getGuidesDataType().getGuidesParam().getGuideID());
			}
			if(newTrendParam!=null){
				TrendForecastListener listener=new TrendParamListenerForTrendParamSet(newTrendParam.getGuidesDataType());
				addTrendForecastListenerToTrendForecastCaptain(listener);
			}				
		}
		public void guideTrendParamRemoved(GuideTrendParam trendParam) {
			removeTrendForecastListenerByGuidesID(trendParam.getGuidesDataType().getGuidesParam().getGuideID());
		}
	}
	private class TrendParamListenerForTrendParamSet implements TrendForecastListener{
		private GuidesDataType dataType;
		public TrendParamListenerForTrendParamSet(GuidesDataType dataType){
			this.dataType = dataType;
		}
		public GuidesDataType getGuidesDataType() {
			return dataType;
		}
		/**
		 * Every forecast update, for any guide, triggers a full rebuild of the result.
		 */
		public void trendChanged(TrendForecastData[] params) {
			updateTrendParam(getGuidesDataType().getGuidesParam().getGuideID(), params);
		}
	}
}
