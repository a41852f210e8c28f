/*
 * Event listener told whether the indent state is pinned.
 */
package allone.wrtc.frame.canvas.event;

import java.util.EventListener;

public interface IndentStateChangeListener extends EventListener
{
	public void indentStateChanged(boolean pinned);
}
