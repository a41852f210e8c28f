/*
 * Deposit amount panel for the CCB bank. It looks up the "CCB" node in the e-bank configuration
 * and displays that node's allowed deposit time window. Submission is legal only while `TimeUtil`
 * reports the current time inside that window. The amount is whatever parses from the text field,
 * and 0 is returned when parsing fails.
 */
package jedi.v7.P1.client.frame.bank.CCB;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ebank.EbankConfig;
import jedi.v7.P1.client.config.ebank.EbankConfigNode;
import jedi.v7.P1.client.util.TimeUtil;

public class CCB_DepositPanel extends CCB_DWFather{

	private static final long serialVersionUID = 4456332701150912050L;

	private JTextField moneyTF;

	private JLabel moneyLabel;
	
	private JLabel showMoenyLabel;
	
	private EbankConfigNode ebankNode;
	
	public CCB_DepositPanel() {
		
		initComponent();
		initLayout();
	}

	private void initComponent(){
		this.moneyTF = new JTextField();
		this.moneyTF.setColumns(17);
		this.moneyLabel = new JLabel(Lang.Commlabel_Bank_Moeny);
		this.showMoenyLabel = new JLabel();
		// When the node is missing, the hint label stays empty and `isTimeLegal` returns false, so
		// deposits are never allowed.
		this.ebankNode = EbankConfig.getInstance().getEbank("CCB");
		if(this.ebankNode != null){
			this.showMoenyLabel.setText(
					Lang.LANG10008+
					this.ebankNode.getD_beginTime()+
					Lang.LANG10010 +
					this.ebankNode.getD_endTime());
		}
	}
	
	public boolean isTimeLegal(){
		if(this.ebankNode == null){
			return false;
		}
		String beginTime = this.ebankNode.getD_beginTime();
		String endTime = this.ebankNode.getD_endTime();
		// The begin and end times are passed to `TimeUtil` exactly as the configuration supplies
		// them.
		return TimeUtil.isLegalTime(beginTime, endTime);
	}
	private void initLayout(){
		this.setLayout(new BorderLayout());
		this.add(this.createMainPanel(),BorderLayout.CENTER);
		this.add(this.createSouthPanel(), BorderLayout.SOUTH);
	}
	
	private JPanel createMainPanel(){
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.add(this.moneyLabel);
		panel.add(Box.createHorizontalStrut(20));
		panel.add(this.moneyTF);
		return panel;
	}
	private JPanel createSouthPanel(){
		JPanel panel = new JPanel(new FlowLayout());
		panel.add(this.showMoenyLabel);
		return panel;
	}
	public double getMoeny() {
		try {
			// Empty or non-numeric input throws inside the parse and yields 0. The form's
			// near-zero check then rejects that value.
			return Double.parseDouble(this.moneyTF.getText());
		} catch (Exception e) {
			return 0;
		}
	}
	/**
	 * Legality depends only on the time window, not on the amount, so a valid window enables
	 * submit even while the amount field is empty.
	 */
	public boolean isLegal() {
		return isTimeLegal();
	}
}
