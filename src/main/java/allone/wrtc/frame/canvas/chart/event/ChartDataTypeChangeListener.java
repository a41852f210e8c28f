package allone.wrtc.frame.canvas.chart.event;

import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;

import java.util.EventListener;

/**
 * K线数据类型改变的监听接口
 */
public interface ChartDataTypeChangeListener extends EventListener {

	/**
	 * 改变K线的显示类型、周期、分析指标、或者股票目标等
	 * 
	 * @param param
	 *            历史数据的显示类型
	 */
	void changeChartDataType(ChartDataTypeParam param);
}
