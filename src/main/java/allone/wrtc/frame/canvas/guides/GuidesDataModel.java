/*
 * Holds the current indicator data for one indicator data type and instrument, and notifies
 * GuidesDataChangeListener objects whose own data type equals the current one. Switching to a
 * different type clears the data and fires a change with null, so callers must push new data with
 * updataGuidesDatas afterwards. Data types are cloned on the way in and out, and the instrument is
 * cloned on the way out.
 */
package allone.wrtc.frame.canvas.guides;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.guides.GuidesDataChangeListener;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.util.EventUtil;

import javax.swing.event.EventListenerList;

public class GuidesDataModel {
	/**
	 * 当前的指标数据
	 */
	protected GuidesDataContainer guidesDatas;

	/**
	 * 指标数据属性名
	 */
	public static final String propertyName_guidesData = "GuidesData";

	/**
	 * 指标数据类型改变属性名
	 */
	public static final String propertyName_dataType = "dataType";

	/**
	 * 指标数据类型改变 原始的数据类型属性名
	 */
	public static final String propertyName_origDataType = "origDataType";

	protected GuidesDataType guidesDataType;// 指标类型

	private EventListenerList listenerList = new EventListenerList();

	/**
	 * 标明数据所属哪一个品种
	 */
	protected Instrument instru;

	/**
	 * 切换指标类型
	 * 
	 * @param guidesTypeParam
	 *            新的指标类型
	 */
	public void switchGuidesDataType(GuidesDataType guidesTypeParam) {
		// The incoming type is cloned so later changes to the caller's object do not alter the
		// model; a null argument stays null.
		GuidesDataType typeParam = null;
		if (guidesTypeParam != null) {
			typeParam = (GuidesDataType) guidesTypeParam.clone();
		}
		// An equal type is a no-op that keeps the existing data; with no current type, any call,
		// even with null, assigns and clears.
		if (guidesDataType == null || (!guidesDataType.equals(typeParam))) {
			// 类型改变时清空数据，如要更新数据，请主动调用updataGuidesDatas(GuidesDataContainer)方法
			guidesDataType = typeParam;
			updataGuidesDatas(null);
		}
	}

	/**
	 * 触发GuidesDataChangeListener的guidesDataChanged(GuidesDataContainer
	 * datas)对应改变dataType的类型对应的监听器
	 * 
	 * @param dataType
	 * @param dataContainer
	 */
	private void fireGuidesDataChanged(GuidesDataType dataType, GuidesDataContainer dataContainer) {
		if (dataType == null)
			return;
		GuidesDataChangeListener[] listeners = this.listenerList.getListeners(GuidesDataChangeListener.class);
		for (int i = 0; i < listeners.length; i++) {
			// Listeners are filtered again at fire time, so ones registered under an earlier type,
			// which stay in the list after a switch, are not notified.
			if (dataType.equals(listeners[i].getGuidesDataType())) {
				listeners[i].guidesDataChanged(dataContainer);
			}
		}
	}

	public void switchGuidesDataType(GuidesDataType guidesTypeParam, Instrument instru) {
		try {
			if (guidesTypeParam == null || instru == null)
				return;
			guidesTypeParam = (GuidesDataType) guidesTypeParam.clone();
			String instrument1 = guidesTypeParam.getHistoryDataType().getInstrument();
			String instrument2 = instru.getInstrument();
			// The switch happens only when the type's history data names the same instrument,
			// compared ignoring case; otherwise the call is ignored, and any exception raised here
			// is caught and dropped.
			if (instrument1.equalsIgnoreCase(instrument2)) {// 证明是同一个品种的数据
				this.instru = instru;
				switchGuidesDataType(guidesTypeParam);
			}
		} catch (Exception e) {
		}
	}

	public Instrument getInstrument() {
		try {
			// A copy is returned; with no instrument set, the clone call throws and null is
			// returned.
			return (Instrument) this.instru.clone();
		} catch (Exception e) {
		}
		return null;
	}

	protected void removeAllGuidesDataListener() {
		guidesDatas = null;
	}

	public GuidesDataContainer getGuidesDatas() {
		return guidesDatas;
	}

	public void updataGuidesDatas(GuidesDataContainer guidesDatas) {
		this.guidesDatas = guidesDatas;
		fireGuidesDataChanged(this.guidesDataType, guidesDatas);
	}

	/**
	 * 删除所有监听器
	 */
	protected void removeAllListener() {
		// Clears the listeners and drops the current data without firing a change.
		EventUtil.clearListener(GuidesDataChangeListener.class, this.listenerList);
		guidesDatas = null;
	}

	public void addGuidesDataChangeListener(GuidesDataChangeListener listener) {
		// A listener is accepted only if a type is set and the listener's type equals it.
		if (guidesDataType == null || listener == null)
			return;
		if (guidesDataType.equals(listener.getGuidesDataType())) {
			EventUtil.addListenerIfNoRegister(listener, GuidesDataChangeListener.class, this.listenerList);
		}
	}

	public void removeGuidesDataChangeListener(GuidesDataChangeListener listener) {
		EventUtil.removeListener(listener, GuidesDataChangeListener.class, this.listenerList);
	}

	public void destroy() {
		removeAllListener();
	}

	public GuidesDataType getGuidesDataType() {
		if (guidesDataType == null)
			return null;
		try {
			return (GuidesDataType) guidesDataType.clone();
		} catch (Exception e) {

		}
		return null;
	}

}
