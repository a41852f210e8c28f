/*
 * Lays out a money label, a 20-pixel gap and a 17-column text field in one left-aligned row, and
 * reads the typed amount as a double.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;

/**
 * Deposit amount panel.
 */
public class Chinapaysh_DepositPanel extends Chinapaysh_DWFather {
	private static final long serialVersionUID = 1L;
	private JTextField moneyTF;
	private JLabel moneyLabel;

	public Chinapaysh_DepositPanel() {
		moneyTF = new JTextField();
		moneyTF.setColumns(17);
		moneyLabel = new JLabel(Lang.Commlabel_Bank_Moeny);
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(moneyLabel);
		add(Box.createHorizontalStrut(20));
		add(moneyTF);
	}

	/**
	 * Blank or non-numeric input gives 0.
	 */
	public double getMoeny() {
		// parseDouble trims surrounding spaces and accepts signed or exponent text, so " -5 "
		// gives -5.0 and "1e3" gives 1000.0.
		try {
			return Double.parseDouble(moneyTF.getText());
		} catch (Exception e) {
			return 0;
		}
	}
}
