/*
 * Contract the container delegates to: entered amount, its text field, and panel ID 0 for deposit
 * or 1 for withdraw.
 */
package unused.jedi.v7.P1.client.dialog.withdraw.HXB;

import javax.swing.JTextField;

public interface HXB_interface {

	public static final int ATTR_ID_DEPOSIPANEL = 0;

	public static final int ATTR_ID_WITHDRAW = 1;

	public double getValue();

	public JTextField getField();

	public int getPanelID();
}
