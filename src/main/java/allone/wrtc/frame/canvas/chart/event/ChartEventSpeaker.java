/*
 * Registers and broadcasts three kinds of chart events through one Swing EventListenerList: chart
 * data type changes, history data type changes and guide list changes. Each add and remove goes
 * through EventUtil with the listener interface as the key. Each fire method asks the list for
 * listeners of just that interface and passes the same argument to each of them in turn.
 */
package allone.wrtc.frame.canvas.chart.event;

import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.util.EventUtil;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.canvas.event.HisDataTypeChangeListener;

import javax.swing.event.EventListenerList;

/**
 * 图表事件的注册与广播
 */
public class ChartEventSpeaker {
	// 注册监听器
	private EventListenerList listenerList = new EventListenerList();

	/**
	 * 唯一性添加K线数据类型状态监听接口句柄
	 */
	public void addChartDataTypeChangeListener(final ChartDataTypeChangeListener l) {
		EventUtil.addListenerIfNoRegister(l, ChartDataTypeChangeListener.class, listenerList);
	}

	/**
	 * 移出K线数据类型状态监听接口句柄
	 */
	public void removeChartDataTypeChangeListener(final ChartDataTypeChangeListener l) {
		EventUtil.removeListener(l, ChartDataTypeChangeListener.class, listenerList);
	}

	/**
	 * 当K线状态改变时，通知监听者改变K线的显示类型、周期、分析指标、或者股票目标等
	 */
	public void fireChartDataTypeChangeListener(ChartDataTypeParam hisDataTypeParam) {
		// 将新的K线数据类型广播到每个监听者
		for (ChartDataTypeChangeListener changeListener : this.listenerList.getListeners(ChartDataTypeChangeListener.class)) {
			// Each call is guarded, so a listener that throws has its stack trace printed and the
			// remaining listeners are still notified.
			try {
				changeListener.changeChartDataType(hisDataTypeParam);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Registers under HisDataTypeChangeListener, so only fireHisDataTypeChanged reaches it, even
	 * though it shares the list with the other two kinds.
	 */
	public void addHisDataTypeListener(HisDataTypeChangeListener hisDataTypeChangeListener) {
		EventUtil.addListenerIfNoRegister(hisDataTypeChangeListener, HisDataTypeChangeListener.class, this.listenerList);
	}

	public void removeHisDataTypeListener(HisDataTypeChangeListener hisDataTypeChangeListener) {
		EventUtil.removeListener(hisDataTypeChangeListener, HisDataTypeChangeListener.class, listenerList);
	}

	/**
	 * 历史数据视图的数据显示状态发生改变
	 */
	public void fireHisDataTypeChanged(ChartDataTypeParam newHisDataTypeParam) {
		// 将新的显示状态广播到每个监听者 其他与显示状态有关的控件
		for (HisDataTypeChangeListener hisDataTypeChangeListener : this.listenerList.getListeners(HisDataTypeChangeListener.class)) {
			try {
				hisDataTypeChangeListener.hisDataStyleChanged(newHisDataTypeParam);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 添加监听
	 */
	public void addChartGuidesListListener(GuidesListListener l) {
		// The parameter type is GuidesListListener, which is the type fireChartGuidesListListener
		// looks up.
		EventUtil.addListenerIfNoRegister(l, GuidesListListener.class, listenerList);
	}

	/**
	 * 移出监听
	 */
	public void removeChartGuidesListListener(GuidesListListener l) {
		EventUtil.removeListener(l, GuidesListListener.class, listenerList);
	}

	/**
	 * 触发 指标列表的数据监听
	 */
	public void fireChartGuidesListListener(GuidesDataType[] guidesDataTypes) {
		// 通知监听器
		for (GuidesListListener guidesListListener : this.listenerList.getListeners(GuidesListListener.class)) {
			try {
				guidesListListener.guidesListChanged(guidesDataTypes);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
