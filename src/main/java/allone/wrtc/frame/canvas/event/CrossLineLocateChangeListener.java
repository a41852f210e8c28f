/*
 * Callback called by BasicCanvasEventSpeaker.fireCrossLineLocateChanged with the cross line's new
 * CrossLineLocateProperty.
 */
package allone.wrtc.frame.canvas.event;

import allone.wrtc.frame.comm.CrossLineLocateProperty;

import java.util.EventListener;

public interface CrossLineLocateChangeListener extends EventListener
{
	/**
	 * 交叉线改变提示过程监听器
	 */
	public void crossLineLocateChanged(CrossLineLocateProperty param);
}
