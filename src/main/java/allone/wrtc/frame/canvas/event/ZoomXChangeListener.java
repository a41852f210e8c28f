/*
 * Listener told whether X zoom is enabled and the new separate count.
 */
package allone.wrtc.frame.canvas.event;

public interface ZoomXChangeListener
{
	public abstract void zoomXEnabled(boolean enabledZoom);
	public abstract void zoomXChanged(int separateNum);
}
