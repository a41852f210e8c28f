package jedi.v7.P1.client.frame.component;

import javax.swing.JPanel;

/**
 * The panel a trade panel shows inside itself for an error; while it is visible the trade
 * panel's commit components are disabled.
 */
public abstract class AbstractErrMsgPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	public abstract void setErrorMsg(String errorMsg);
}
