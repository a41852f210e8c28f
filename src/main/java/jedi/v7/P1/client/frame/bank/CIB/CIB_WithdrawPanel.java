/*
 * Withdraw form with an amount field and a label showing the withdrawable amount, which is read
 * once when the panel is built.
 */
package jedi.v7.P1.client.frame.bank.CIB;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.WithdrawUtil;

public class CIB_WithdrawPanel extends CIB_fatherPanel {

	private JLabel moenyLabel;
	private JLabel moneyCom;
	private JTextField withdrawMoneyTextField;
	double moeny;

	private static final long serialVersionUID = 1762067706161303751L;

	CIB_WithdrawPanel() {
		initComponents();
	}

	private void initComponents() {

		setLayout(new FlowLayout(FlowLayout.LEFT));

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		moenyLabel = new JLabel(Lang.CommLabel_Amount);
		withdrawMoneyTextField = new JTextField(20);
		// If WithdrawUtil throws, the trace is printed and the label shows the formatted zero
		// instead of construction failing.
		double money = 0;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception e) {
			e.printStackTrace();
		}

		moneyCom = new JLabel(
				Lang.CommLabel_withdrawEquity
						+ DecimalUtil.formatMoenyToSysCurrency(money));

		panel.add(moenyLabel);
		panel.add(withdrawMoneyTextField);
		panel.add(moneyCom);

		add(panel);

	}

	/**
	 * Same rule as the deposit panel: blank or non-numeric text throws NumberFormatException.
	 */
	public double getValue() {
		return Double.parseDouble(withdrawMoneyTextField.getText());
	}

	public JTextField getField() {
		return withdrawMoneyTextField;
	}

	public String getPanelName() {
		return "withdraw";
	}
	
	/**
	 * Withdrawals carry no bank password, and the dialog reads getPWD only on the deposit path.
	 */
	@Override
	public String getPWD(){
		return null;
	}

}
