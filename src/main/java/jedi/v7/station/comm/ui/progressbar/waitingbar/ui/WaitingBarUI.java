/*
 * Swing UI delegate that paints a WaitingBar as its icon, drawn at the top-left corner, and sizes
 * the component to that icon. createUI returns a static instance, and the class holds no
 * per-component state.
 */
package jedi.v7.station.comm.ui.progressbar.waitingbar.ui;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;

import jedi.v7.station.comm.ui.progressbar.waitingbar.WaitingBar;

public class WaitingBarUI extends ComponentUI {

	protected static WaitingBarUI waitingBarUI = new WaitingBarUI();

	private static final WaitingBarUI SAFE_BASIC_WAITINGBAR_UI = new WaitingBarUI();

	public void paint(Graphics g, JComponent c) {
		WaitingBar waitingBar= (WaitingBar) c;
		Icon icon = waitingBar.getIcon();

		// A WaitingBar without an icon paints nothing, and any component that is not a WaitingBar
		// fails the cast.
		if (icon == null) {
			return;
		}

		icon.paintIcon(c, g, 0, 0);
	}

	/**
	 * The preferred size is the icon's size, or 0x0 when there is no icon; dx and dy add no
	 * padding.
	 */
	public Dimension getPreferredSize(JComponent c) {
		WaitingBar waitingBar = (WaitingBar) c;
		Icon icon = waitingBar.getIcon();
		int dx = 0;
		int dy = 0;
		if (icon == null) {
			return new Dimension(dx, dy);
		} else {
			return new Dimension(icon.getIconWidth() + dx, icon.getIconHeight() + dy);
		}
	}

	protected void installDefaults(JLabel c) {
		// LookAndFeel.installProperty leaves opaque as it is if the client has already set it.
		LookAndFeel.installProperty(c, "opaque", Boolean.FALSE);
	}

	// UI Factory method for WaitingBarUI
	public static ComponentUI createUI(JComponent c) {
		// When a security manager is installed, the final SAFE_BASIC_WAITINGBAR_UI is returned
		// instead of the protected, non-final waitingBarUI.
		if (System.getSecurityManager() != null) {
			return SAFE_BASIC_WAITINGBAR_UI;
		} else {
			return waitingBarUI;
		}
	}
}
