/*
 * Callback with no arguments, fired when the current content panel's style changes.
 */
package jedi.v7.P1.client.panel;

public interface ContentPanelStatusListener {
	public void currentContentPanelStyleChanged();
}
