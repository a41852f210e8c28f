/*
 * Callback for a change in the controller as a whole.
 */
package jedi.v7.P1.client.frame.settlement;

import java.util.EventListener;

public interface SettleProgressCtrlListener extends EventListener {

	public void settleProgressCtrlChanged();
}
