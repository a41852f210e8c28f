/*
 * Deposit form with an amount field and a separate bank password field. It exposes the typed
 * amount, the field itself and that password through CIB_interface.
 */
package jedi.v7.P1.client.frame.bank.CIB;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;

public class CIB_DeposiPanel extends CIB_fatherPanel {

	private static final long serialVersionUID = 1432629782409408204L;

	private JLabel moenyLabel;
	private JLabel moneyCom;
	private JLabel ebankPwd;
	private JTextField despMoneyTextField;
	private JPasswordField pwdField;

	CIB_DeposiPanel() {
		initComponents();
	}

	private void initComponents() {
		setLayout(new BorderLayout());

		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		moenyLabel = new JLabel(Lang.CommLabel_Amount);
		despMoneyTextField = new JTextField(20);
		moneyCom = new JLabel(
				Lang.CommLabe_depositMoney);

		JPanel ebankPanel = new JPanel();
		ebankPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		ebankPwd = new JLabel(Lang.Commlabel_Bank_Pwd);
		pwdField = new JPasswordField(20);
		ebankPanel.add(ebankPwd);
		ebankPanel.add(pwdField);

		panel.add(moenyLabel);
		panel.add(despMoneyTextField);
		panel.add(moneyCom);

		add(panel, BorderLayout.NORTH);
		add(ebankPanel, BorderLayout.CENTER);

	}
	
	/**
	 * Copies the bank password field's characters into a String for getPWD.
	 */
	private String getPwd(){
		String pwd="";
		char[] password=null;
		if(pwdField.getPassword()!=null){
			password=pwdField.getPassword();
		}
		pwd=String.valueOf(password);
		return pwd;
	}

	/**
	 * Parses the raw text: "12.50" gives 12.5, while blank or non-numeric text throws
	 * NumberFormatException, which is why the dialog checks for blank text first.
	 */
	public double getValue() {
		return Double.parseDouble(despMoneyTextField.getText());
	}

	public JTextField getField() {
		return despMoneyTextField;
	}

	/**
	 * The dialog compares this name case-insensitively with "Deposit" to choose the deposit
	 * request.
	 */
	public String getPanelName() {
		return "Deposit";
	}
	
	@Override
	public String getPWD(){
		return getPwd();
	}

}
