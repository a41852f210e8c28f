/*
 * Lets a caller read the history data type and ask the implementer to add a new chart unit.
 */
package allone.wrtc.frame.canvas.chart.event;

import allone.wrtc.datastore.comm.HistoryDataType;

public interface DataLineUnitAddListener {

	public HistoryDataType getHistoryDataType();

	/**
	 * 向界面上添加一个KChartUnit
	 */
	public void addANewDataLineUnit();
}
