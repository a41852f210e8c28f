package jedi.v7.P1.client.frame.toolbar;

import javax.swing.JPanel;

/**
 * The content of one settings tab: its title, the description shown above it, and updateConfig,
 * which applies the choices made in it.
 */
public abstract class TabbedPanel extends JPanel
{
	public TabbedPanel()
	{
		setOpaque(false);
	}

	public abstract String getTabTitle();

	public abstract String getDescription();

	public abstract void updateConfig();
}
