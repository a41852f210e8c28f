/*
 * Callback that receives a ChartDataTypeParam when the chart status changes; it does not extend
 * EventListener.
 */
package allone.wrtc.frame.canvas.chart.event;

import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;

public interface ChartStatusListener {
	/**
	 * 监听K线状态的转变
	 * @param param ChartDataTypeParam
	 */
	public void ChartDataTypeChanged(ChartDataTypeParam param);
}
