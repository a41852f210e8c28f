/*
 * Builds a single row for entering a withdrawal amount: a label, a text field, and a label showing
 * the maximum withdrawable amount. That maximum is fetched once at construction and formatted in
 * the system currency. getMoeny overrides the superclass method to return the typed amount as a
 * double, or 0 when the text cannot be parsed.
 */
package jedi.v7.P1.client.frame.bank.BOC;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.WithdrawUtil;

/**
 * 中行出金面板
 * */
public class BOC_WithdrawPanel extends BOC_DWFather {

	private static final long serialVersionUID = 4456332701150912050L;	

	private JTextField moneyTF;
	
	private JLabel moneyLabel;
	
	private JLabel showMoenyLabel;
	
	public BOC_WithdrawPanel(){		
		initComponent();
		initLayout();
	}
	
	private void initComponent(){
		this.moneyTF=new JTextField();
		this.moneyTF.setColumns(17);
		this.moneyLabel=new JLabel(Lang.Commlabel_Bank_Moeny);
		// If the withdrawable-amount lookup throws, the maximum shown falls back to 0.
		double money=0;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception e) {
			e.printStackTrace();
		}		
		this.showMoenyLabel=new JLabel(Lang.Commlabel_Bank_MaxWithDraw+DecimalUtil.formatMoenyToSysCurrency(money));
	}
	
	private void initLayout(){
		// Left-aligned flow with a 20-pixel gap after the label and a 5-pixel gap before the
		// maximum.
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		this.add(this.moneyLabel);
		this.add(Box.createHorizontalStrut(20));
		this.add(this.moneyTF);		
		this.add(Box.createHorizontalStrut(5));
		this.add(this.showMoenyLabel);
	}
	
	@Override
	public double getMoeny(){		
		try {
			// Any parse failure, such as empty text or "12a", returns 0 instead of throwing;
			// "150.5" returns 150.5.
			return Double.parseDouble(this.moneyTF.getText());
		} catch (Exception e) {			
			return 0;
		}		
	}	
}
