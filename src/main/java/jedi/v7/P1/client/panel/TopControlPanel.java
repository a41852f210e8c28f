/*
 * Base for the optional strip shown above a content panel's work space; it supplies the toggle
 * button's label and its own background colour.
 */
package jedi.v7.P1.client.panel;

import javax.swing.JPanel;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.UpdateColorHandler;

public abstract class TopControlPanel extends JPanel implements UpdateColorHandler {

	/**
	 * The default label matches the text the toggle button is created with in FramePanel.
	 */
	public String getTitleBarLabel() {
		return Lang.CommLabel_Display;
	}

	public void updateColor() {
		setBackground(ClientColor.Color_TableScroll_bg);
	}

}
