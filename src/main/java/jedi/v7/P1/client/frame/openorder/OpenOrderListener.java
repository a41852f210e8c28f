/*
 * Callback reporting that the open orders of the given group changed.
 */
package jedi.v7.P1.client.frame.openorder;

public interface OpenOrderListener {
	public void openOrderChanged(long groupID);
}
