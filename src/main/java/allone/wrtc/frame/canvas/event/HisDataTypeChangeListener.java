/*
 * A single callback carrying the new ChartDataTypeParam; neither speaker class here registers or
 * notifies this listener type.
 */
package allone.wrtc.frame.canvas.event;

import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;

import java.util.EventListener;

public interface HisDataTypeChangeListener extends EventListener
{
	/**
	 * 改变K线显示的线形
	 * 
	 * @param newStyleParam
	 */
	public void hisDataStyleChanged(ChartDataTypeParam newStyleParam);
}
