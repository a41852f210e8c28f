/*
 * Receives the new cross line display flag from fireCrossStateChanged.
 */
package allone.wrtc.frame.canvas.event;

import java.util.EventListener;

public interface DrawCrossStateChangeListener extends EventListener
{
	/**
	 * 交叉线显示状态改变监听器
	 */
	public void drawCrossStateChanged(boolean crossState);
}
