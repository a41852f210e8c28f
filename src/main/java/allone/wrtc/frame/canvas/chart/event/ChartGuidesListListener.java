/*
 * Callback that receives the full updated array of guide data types when their parameter state
 * changes.
 */
package allone.wrtc.frame.canvas.chart.event;

import allone.wrtc.datastore.guides.GuidesDataType;

public interface ChartGuidesListListener {
	/**
	 * 通知 当前的参数状态已经发生改变，并将改变后的状态更新
	 * 
	 * @param guidesDataTypes
	 *            指标参数
	 */
	void chartGuidesListChanged(final GuidesDataType guidesDataTypes[]);
}
