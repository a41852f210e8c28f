/*
 * Callback that receives the ID of an open position that has changed.
 */
package jedi.v7.P1.client.frame.openpos;

public interface OpenPositionListener {
	void openPositionChanged(long openPosID);
}
