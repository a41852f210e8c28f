/*
 * Abstract callback that receives a boolean when the pinned status changes.
 */
package allone.wrtc.frame.canvas.event;

public abstract class PinStateChangeListener {

	public abstract void pinnedStatusChanged(boolean nailed);
}
