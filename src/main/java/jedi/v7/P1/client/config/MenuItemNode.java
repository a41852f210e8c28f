package jedi.v7.P1.client.config;

/**
 * A MenuItem of clientConfig.xml: the action it runs and the Lang field naming its label.
 */
public class MenuItemNode {
	private String actionID;
	private String labelSymbol;

	public String getActionID() {
		return actionID;
	}

	public void setActionID(String actionID) {
		this.actionID = actionID;
	}

	public String getLabelSymbol() {
		return labelSymbol;
	}

	public void setLabelSymbol(String labelSymbol) {
		this.labelSymbol = labelSymbol;
	}
}
