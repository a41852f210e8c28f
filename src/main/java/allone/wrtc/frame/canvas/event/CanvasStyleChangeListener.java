/*
 * A single callback that hands a listener the new CanvasStyleParam; it does not extend
 * EventListener.
 */
package allone.wrtc.frame.canvas.event;

import allone.wrtc.frame.comm.CanvasStyleParam;

public interface CanvasStyleChangeListener 
{
	/**
	 * 改变画布风格
	 * 
	 * @param newCanvasStyle
	 */
	public void switchCanvasStyle(CanvasStyleParam newCanvasStyle);
}
