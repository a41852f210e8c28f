package jedi.v7.P1.client.frame.component;

import javax.swing.JPopupMenu;

/**
 * Fills or adjusts a popup menu just before it is shown.
 */
public interface PopupMenuCustomizer {
	void customize(JPopupMenu menu);
}
