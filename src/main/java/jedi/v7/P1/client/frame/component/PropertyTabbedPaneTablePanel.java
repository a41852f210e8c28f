package jedi.v7.P1.client.frame.component;

import javax.swing.JPanel;

/**
 * One tab of a property tabbed pane: a titled table of PropertyTableParam rows.
 */
public abstract class PropertyTabbedPaneTablePanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public PropertyTabbedPaneTablePanel() {
		super();
	}

	protected abstract PropertyTableParam[] getPropertyTableParams();

	public abstract String getPanelTitle();
}
