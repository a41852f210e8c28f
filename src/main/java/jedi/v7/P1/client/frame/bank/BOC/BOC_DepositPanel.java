/*
 * Deposit amount row with a label, a 17-column text field and a trailing date label; getMoeny
 * turns the field's text into a number.
 */
package jedi.v7.P1.client.frame.bank.BOC;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;

/**
 * 存入面板
 */
public class BOC_DepositPanel extends BOC_DWFather {
	private static final long serialVersionUID = 4456332701150912050L;
	private JTextField moneyTF; // 金额
	private JLabel moneyLabel;
	private JLabel showMoenyLabel;

	public BOC_DepositPanel() {
		initComponent();
		initLayout();
	}
	
	private void initComponent(){
		moneyTF = new JTextField();
		moneyTF.setColumns(17);
		moneyLabel = new JLabel(Lang.Commlabel_Bank_Moeny);
		showMoenyLabel = new JLabel(Lang.Commlabel_Bank_DepositDate);
	}
	
	private void initLayout(){
		setLayout(new FlowLayout(FlowLayout.LEFT));
		add(moneyLabel);
		add(Box.createHorizontalStrut(20));
		add(moneyTF);
		add(Box.createHorizontalStrut(5));
		add(showMoenyLabel);
	}


	
	public double getMoeny(){
		try{
			// For example "250.5" gives 250.5, while blank text or "abc" throws and returns 0, so
			// an empty field and an entered 0 look the same.
			return Double.parseDouble(moneyTF.getText());
		}catch(Exception e){
			return 0;
		}
		
	}
}
