/*
 * Callbacks a frame panel sends when content panels are added, removed or switched.
 */
package jedi.v7.P1.client.panel;

public interface FramePanelStatusListener {
	public void addAContentPanel(String panelId);
	
	public void removeAContentPanel(String panelId);
	
	public void currentContentPanelChanged(String origPanelId, String currentPanelId);
}
