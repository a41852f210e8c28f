/*
 * A withdrawal amount entry whose trailing label shows the withdrawable balance, fetched once
 * through WithdrawUtil while the panel is built. getValue parses the typed text, and getPanelID
 * reports the withdraw ID, 1.
 */
package unused.jedi.v7.P1.client.dialog.withdraw.HXB;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.WithdrawUtil;

public class HXB_WithdrawPanel extends HXB_fatherPanel {


	private JLabel moenyLabel;
	private JLabel moneyCom;
	private JTextField withdrawMoneyTextField;
	double moeny;
	private static final long serialVersionUID = 1762067706161303751L;

	HXB_WithdrawPanel() {
		this.initComponents();
	}

	private void initComponents() {
		this.setLayout(new FlowLayout(FlowLayout.LEFT));

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		moenyLabel = new JLabel(Lang.CommLabel_Amount);
		withdrawMoneyTextField = new JTextField(20);
		// If the lookup throws, the stack trace is printed and the label shows 0.0 formatted by
		// DecimalUtil.
		double money = 0.0;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();//可提款余额
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The balance is read only here, so the label is current only as of construction; the
		// dialog builds a new panel on each show.
		moneyCom = new JLabel(Lang.CommLabel_withdrawEquity+DecimalUtil.formatMoenyToSysCurrency(money));
		panel.add(moenyLabel);
		panel.add(withdrawMoneyTextField);
		panel.add(moneyCom);
		this.add(panel);
	}

	public double getValue() {
		// Throws NumberFormatException on empty or non-numeric text.
		return Double.parseDouble(withdrawMoneyTextField.getText());
	}

	public javax.swing.JTextField getField() {
		return withdrawMoneyTextField;
	}

	public int getPanelID() {
		return ATTR_ID_WITHDRAW;
	}

}
