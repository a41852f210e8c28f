/*
 * Receives the new grid display flag from BasicCanvasEventSpeaker.fireGriddingStateChanged.
 */
package allone.wrtc.frame.canvas.event;

import java.util.EventListener;

public interface DrawGriddingStateChangeListener extends EventListener
{
	/**
	 * 显示网格状态改变监听器
	 */
	public void drawGriddingStateChanged(boolean griddingState);
}
