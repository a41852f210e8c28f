/*
 * A deposit amount entry: a label, a 20-column text field and a trailing label in a left-aligned
 * row, with an empty panel below it. getValue parses the field's text, and getPanelID reports the
 * deposit ID, 0.
 */
package unused.jedi.v7.P1.client.dialog.withdraw.HXB;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;

// 存款面板, panelID = 0
public class HXB_DeposiPanel extends HXB_fatherPanel {

	private static final long serialVersionUID = 1432629782409408204L;

	private JLabel moenyLabel;
	private JLabel moneyCom;
	private JTextField despMoneyTextField;

	HXB_DeposiPanel() {
		this.initComponents();
	}

	private void initComponents() {
		this.setLayout(new BorderLayout());

		this.setOpaque(false);
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		moenyLabel = new JLabel(Lang.CommLabel_Amount);
		despMoneyTextField = new JTextField(20);
		moneyCom = new JLabel(Lang.CommLabe_depositMoney);
		// Stays empty and only fills the centre region under the input row.
		JPanel ebankPanel = new JPanel();
		ebankPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(moenyLabel);
		panel.add(despMoneyTextField);
		panel.add(moneyCom);

		this.add(panel, BorderLayout.NORTH);
		this.add(ebankPanel, BorderLayout.CENTER);
	}

	public double getValue() {
		// Throws NumberFormatException on empty or non-numeric text; "12.5" gives 12.5.
		return Double.parseDouble(despMoneyTextField.getText());
	}

	public javax.swing.JTextField getField() {
		return despMoneyTextField;
	}

	public int getPanelID() {
		return ATTR_ID_DEPOSIPANEL;
	}

}
