/*
 * Builds a panel whose only child is a tabbed pane that fills it; the constructor adds one
 * FXTradeTabbedPanePanel for the given instrument, titled by that panel's own getPanelTitle.
 */
package jedi.v7.P1.client.frame.component;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * The tabs of an instrument's information: each PropertyTabbedPaneTablePanel under its title.
 */
public class PropertyTabbedPaneContainer extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JTabbedPane tabbedPane = new JTabbedPane();

	public PropertyTabbedPaneContainer(String instrument) {
		super(new BorderLayout());
		addTablePanel(new FXTradeTabbedPanePanel(instrument));
		add(tabbedPane);
	}

	private void addTablePanel(PropertyTabbedPaneTablePanel panel) {
		tabbedPane.addTab(panel.getPanelTitle(), panel);
	}
}
