/*
 * Holds the state behind one chart view: the current data-type parameter, the history bar array
 * and the latest quote. It notifies registered listeners when the type or the quote changes.
 * switchChartDataType stores a clone of the new type, drops the old bars and tells every
 * ChartDataTypeChangeListener. The caller must then supply bars through updateHistoryData before
 * isInitalized reports true. Both listener kinds share one EventListenerList, which destroy
 * empties along with the history.
 */
package allone.wrtc.frame.canvas.chart;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteReceiver;
import allone.wrtc.datastore.util.EventUtil;
import allone.wrtc.frame.canvas.chart.event.ChartDataTypeChangeListener;

import javax.swing.event.EventListenerList;

public class ChartCanvasModel {
	
	/**
	 * 当前图表数据类型<br>
	 * 视图的主要因素
	 */
	protected ChartDataTypeParam origDataType;
	
	/**
	 * 历史数据集合<br>
	 * 其值决定视图显示的内容
	 */
	protected HistoryData[] hisDatas;
	
	/**
	 * 最新报价信息
	 */
	protected QuoteData lastQuoteInfo;
	
	/**
	 * 事件监听列表
	 */
	private EventListenerList listenerList = new EventListenerList();
	
	/**
	 * Create ChartData Model
	 */
	public ChartCanvasModel() {
		init();
	}
	
	private void init() {
		
	}
	
	/**
	 * 返回图表数据类型<br>
	 * 返回的对象为this.类型对象的克隆体.<br>
	 * 该方法并没有返回this.origDataType对象,而是返回了该对象的clone对象.<br>
	 * 此方法,确保源对象不会被修改
	 * @return ChartDataType
	 */
	public ChartDataTypeParam getChartDataType() {
		
		// A null type gives null; otherwise a clone is returned, so callers who edit the result
		// cannot alter the model's stored type.
		if(this.origDataType==null)
			return null;
		
		try {
			// If clone throws, the exception is dropped and the method falls through to null
			// below, so null means either no type or a failed copy.
			return (ChartDataTypeParam) this.origDataType.clone();
		} catch (Exception e) {}
		
		return null;
	}
	
	/**
	 * 返回历史数据类型<br>
	 * @return HistoryDataType
	 */
	public HistoryDataType getHisDataType() {
		
		if(this.origDataType==null)
			return null;
		
		// Each call builds a new HistoryDataType from the instrument's identifier string, the
		// cycle and the bid flag of the current type.
		int cycle = this.origDataType.getCycle();
		String instrument = this.origDataType.getInstrument().getInstrument();
		
		return new HistoryDataType(instrument,cycle, origDataType.isBid());
	}
	
	/**
	 * 切换图表数据类型
	 * @param dataType
	 */
	public void switchChartDataType(ChartDataTypeParam dataType) {
		
		ChartDataTypeParam nowDataType = null;
		
		// The incoming type is cloned so that later changes by the caller cannot reach
		// origDataType; a null argument or a failed clone leaves nowDataType null.
		if(dataType!=null){
			try {
				nowDataType = (ChartDataTypeParam) dataType.clone();
			} catch (Exception e) {}
		}
		
		// With no stored type, even a null argument passes this test, so switching from null to
		// null still notifies listeners; otherwise ChartDataTypeParam.equals (cycle, instrument,
		// bid side) decides whether anything changed.
		if(this.origDataType==null||this.origDataType.equals(nowDataType)==false){	//判断是否发生改变
			this.origDataType = nowDataType;
			// The stored bars belong to the previous type, so they are dropped, and isInitalized
			// stays false until updateHistoryData supplies new ones.
			this.hisDatas = null;
			
			ChartDataTypeChangeListener[] allListener = this.listenerList.getListeners(ChartDataTypeChangeListener.class);
			for(ChartDataTypeChangeListener tmpListener : allListener){
				// Listeners receive the model's own stored object, not a copy.
				tmpListener.changeChartDataType(this.origDataType);
			}
		}
		
	}
	
	/**
	 * 返回当前生效的产品
	 * @return
	 */
	public Instrument getInstrument() {
		
		if(this.origDataType!=null){
			try {
				// Any exception here, including one from a missing instrument, is swallowed and
				// the method returns null.
				return (Instrument) this.origDataType.getInstrument().clone();
			} catch (Exception e) {}
		}
		
		return null;
	}
	
	/**
	 * 返回当前图表的周期常量
	 * @return
	 */
	public int getChartCycle() {
		
		if(this.origDataType!=null){
			return this.origDataType.getCycle();
		}
		
		// -1 means no type is set.
		return -1;
	}
	
	/**
	 * 获取历史数据
	 * @return
	 */
	public HistoryData[] getHistoryDatas(){
		// Returns the stored array itself, so element changes made by callers are visible to the
		// model.
		return this.hisDatas;
	}
	
	/**
	 * 根据K索引获取对应的K数据
	 * @param index
	 * @return
	 */
	public HistoryData getHistoryDataByIndex(int index){
		
		// With 10 bars, index 9 passes because 10 < 10 is false, while index 10 gives 10 < 11 and
		// returns null.
		if(index<0||this.hisDatas== null||this.hisDatas.length < index+1){
			return null;
		}
		
		return this.hisDatas[index];
	}
	
	/**
	 * 该Model是否已经初始化完成<br>
	 * 即hisDatas不为null<br>
	 * 且origDataType不为null<br>
	 * 两者都满足,则表示已经初始化完成
	 * @return boolean
	 */
	public boolean isInitalized(){
		if(this.hisDatas==null||this.origDataType==null)
			return false;
		
		return true;
	}
	
	/**
	 * add ChartDataType ChangeListener
	 * @param listener
	 */
	public void addChartDataTypeListener(ChartDataTypeChangeListener listener) {
		if(listener==null)
			return;
		
		EventUtil.addListenerIfNoRegister(listener, ChartDataTypeChangeListener.class, this.listenerList);
	}
	
	/**
	 * remove ChartDataType ChangeListener
	 * @param listener
	 */
	public void removeChartDataTypeListener(ChartDataTypeChangeListener listener) {
		EventUtil.removeListener(listener, ChartDataTypeChangeListener.class, this.listenerList);
	}
	
	/**
	 * 更新历史数据
	 * @param hisDatas
	 */
	public void updateHistoryData(HistoryData[] hisDatas) {
		// The caller's array is stored as is and no listener is notified.
		this.hisDatas = hisDatas;
	}
	
	/**
	 * 更新图表的最新报价
	 * @param quoteData
	 */
	public void updateQuoteInfo(QuoteData quoteData) {
		
		QuoteData old = this.lastQuoteInfo;
		this.lastQuoteInfo = quoteData;
		
		// The check compares references, so a new QuoteData object with the same prices still
		// notifies receivers, while passing the same object again does not.
		if(old != this.lastQuoteInfo){
			QuoteReceiver[] allQuoteReceivers = this.listenerList.getListeners(QuoteReceiver.class);
			for(QuoteReceiver tmpReceiver : allQuoteReceivers){
				tmpReceiver.receiveQuote(this.lastQuoteInfo);
			}
		}
		
	}
	
	/**
	 * add QuoteChangeListener
	 * @param listener
	 */
	public void addQuoteChangeListener(QuoteReceiver listener) {
		
		if(listener==null)
			return;
		
		EventUtil.addListenerIfNoRegister(listener, QuoteReceiver.class, this.listenerList);
	}
	
	/**
	 * remove QuoteChangeListener
	 * @param listener
	 */
	public void removeQuoteChangeListener(QuoteReceiver listener) {
		
		EventUtil.removeListener(listener, QuoteReceiver.class, this.listenerList);
	}
	
	/**
	 * 销毁数据模型
	 */
	public void destroy() {
		
		// Both listener kinds are cleared from the shared list; origDataType and lastQuoteInfo
		// keep their values.
		EventUtil.clearListener(ChartDataTypeChangeListener.class, this.listenerList);
		EventUtil.clearListener(QuoteReceiver.class, this.listenerList);
		
		this.hisDatas = null;
	}
	
}
