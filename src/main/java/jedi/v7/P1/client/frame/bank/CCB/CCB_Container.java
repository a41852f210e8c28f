/*
 * Hosts the deposit/withdraw direction chooser and swaps which amount panel is active. Both panels
 * are built once and kept in the layout, and only one is visible at a time. The combo box listener
 * points the shared `container` delegate at the chosen panel and flips visibility. `getMoeny` and
 * `isLegal` answer through that delegate, so callers always see the current direction. Each
 * selection change also re-evaluates the submit button passed in by the owner.
 */
package jedi.v7.P1.client.frame.bank.CCB;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jedi.v7.P1.client.config.Lang;

public class CCB_Container extends JPanel implements CCB_Interface{

	private static final long serialVersionUID = 5949546239708594967L;

	private CCB_DepositPanel depostPanel;
	
	private CCB_WithdrawPanel withdrawPanel;
	
	private JComboBox depositWithdrawDireCombox;
	/**
	 * Active delegate for amount and legality. It starts as the deposit panel to match combo index
	 * 0.
	 */
	private CCB_Interface container;
	private JLabel typeLabel;
	
	private JButton subButton;
	
	public CCB_Container(JButton submitBtn){
		this.subButton = submitBtn;
		
		initComponent();
		initLayout();
	}

	private void initComponent(){
		this.initCombox();
		
		this.depostPanel = new CCB_DepositPanel();
		this.withdrawPanel = new CCB_WithdrawPanel();
		
		this.container = depostPanel;
		
		this.typeLabel = new JLabel(Lang.Commlabel_Bank_Type);
		
	}
	
	private void initCombox(){
		this.depositWithdrawDireCombox = new JComboBox();
		// The prototype value fixes the combo width, so it does not depend on the length of the
		// translated item labels.
		this.depositWithdrawDireCombox.setPrototypeDisplayValue("AAAAAAAAAAAAAA");
		
		this.depositWithdrawDireCombox.addItem(Lang.Commlabel_Bank_Deposit);
		this.depositWithdrawDireCombox.addItem(Lang.Commlabel_Bank_Withdraw);
		this.depositWithdrawDireCombox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Index 0 means deposit and 1 means withdraw, following the order of the two
				// `addItem` calls above. `isDeposit` relies on the same mapping.
				if(CCB_Container.this.depositWithdrawDireCombox.getSelectedIndex() == 0){
					CCB_Container.this.container = CCB_Container.this.depostPanel;
					CCB_Container.this.addPanel(true);
				}else if(CCB_Container.this.depositWithdrawDireCombox.getSelectedIndex() == 1){
					CCB_Container.this.container = CCB_Container.this.withdrawPanel;
					CCB_Container.this.addPanel(false);
				}
				
				// The button may be null. When it is present, its enabled state follows the newly
				// selected panel's `isLegal`, for example whether deposits are allowed at this
				// time.
				if(CCB_Container.this.subButton != null){
					CCB_Container.this.subButton.setEnabled(isLegal());
				}
			}
		});
	}
	
	private void addPanel(boolean isDeposit ){
		if(isDeposit){
			this.withdrawPanel.setVisible(false);
			this.depostPanel.setVisible(true);
			
		}else{
			this.withdrawPanel.setVisible(true);
			this.depostPanel.setVisible(false);
		}
		
		// Refreshes this panel after the visibility swap so the newly shown panel is painted.
		this.updateUI();
	}
	private JPanel getCenterPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// Both panels are added permanently. The withdraw panel is hidden first so the initial
		// view matches the deposit selection.
		panel.add(depostPanel,BorderLayout.CENTER);
		this.withdrawPanel.setVisible(false);
		panel.add(withdrawPanel,BorderLayout.SOUTH);
		return panel;
	}
	private JPanel getTopPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(this.typeLabel);
		panel.add(Box.createHorizontalStrut(20));
		panel.add(this.depositWithdrawDireCombox);
		return panel;
	}
	private void initLayout(){
		this.setLayout(new BorderLayout());
		this.add(this.getTopPanel(),BorderLayout.NORTH);
		this.add(this.getCenterPanel(), BorderLayout.CENTER);
	}

	public double getMoeny() {
		return this.container.getMoeny();
	}
	
	/**
	 * Reads the combo index directly instead of the delegate. Index 0 counts as deposit.
	 */
	public boolean isDeposit(){
		return  this.depositWithdrawDireCombox.getSelectedIndex() == 0;
	}

	public boolean isLegal() {
		return this.container.isLegal();
	}
}
