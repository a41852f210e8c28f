/*
 * Callback a page uses to report that its state has changed.
 */
package jedi.v7.P1.client.frame.settlement;

import java.util.EventListener;

public interface SetteProgressUIListener extends EventListener {
	public void setteProgressUIChanged(ISetteProgressUI<?> ui);
}
