/*
 * Event listener told the new boolean nailed state.
 */
package allone.wrtc.frame.canvas.event;

import java.util.EventListener;

public interface NailStateChangeListener extends EventListener
{
	public void nailStateChanged(boolean nailed);
}
