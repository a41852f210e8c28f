/*
 * Receives the DataUnitsRange passed by BasicCanvasEventSpeaker.fireHisDataUnitsChanged and
 * adjusts to it.
 */
package allone.wrtc.frame.canvas.event;

import allone.wrtc.frame.comm.DataUnitsRange;

import java.util.EventListener;

public interface HisDataUnitsChangeListener extends EventListener
{
	/**
	 * 历史数据周期范围改变监听器
	 */
   public void adjustHisDataUnits(DataUnitsRange range);
}
