/*
 * Holds an icon and leaves painting to the delegate that WaitingBarUI creates; the constructor
 * stores the icon before updateUI, so the delegate built by createUI(this) can already see it.
 */
package jedi.v7.station.comm.ui.progressbar.waitingbar;

import javax.swing.Icon;
import javax.swing.JComponent;

import jedi.v7.station.comm.ui.progressbar.waitingbar.ui.WaitingBarUI;

/**
 * Shows a (usually animated) waiting icon, painted by WaitingBarUI.
 */
public class WaitingBar extends JComponent {
	private static final long serialVersionUID = 1L;

	private Icon icon;

	public WaitingBar(Icon icon) {
		this.icon = icon;
		updateUI();
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
		// Revalidate before repaint so layout is redone for the new icon.
		revalidate();
		repaint();
	}

	public void updateUI() {
		setUI(WaitingBarUI.createUI(this));
	}
}
