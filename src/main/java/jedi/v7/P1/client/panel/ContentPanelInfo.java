/*
 * Pairs a panel id with a display label. equals compares ids only, and toString returns the label
 * for display.
 */
package jedi.v7.P1.client.panel;

public class ContentPanelInfo {
	private String panelLabel;
	private String panelId;
	public ContentPanelInfo(String id, String name) {
		this.panelId = id;
		this.panelLabel = name;
	}
	
	public String getPanelLable() {
		return this.panelLabel;
	}
	
	public String getPanelId() {
		return this.panelId;
	}
	
	@Override
	public String toString() {
		return this.panelLabel;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof ContentPanelInfo) {
			return ((ContentPanelInfo)obj).getPanelId().equals(panelId);
		}
		return false;
	}
}
