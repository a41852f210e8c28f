/*
 * Builds the deposit/withdraw switch: two radio buttons over two amount panels, with only the
 * selected mode's panel visible. The container field tracks the active panel, so getMoeny reads
 * the amount from whichever mode is showing. Each switch notifies the shared AipCtrx so the
 * enclosing form can react.
 */
package jedi.v7.P1.client.frame.bank.aip;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jedi.v7.P1.client.config.Lang;

public class AipBank_Container extends JPanel implements AipBank_Interface {

	private static final long serialVersionUID = 5949546239708594967L;

	private AipBank_DepositPanel depostPanel;

	private AipBank_WithdrawPanel withdrawPanel;

	private JRadioButton depositRB;

	private JRadioButton withdrawRB;

	private AipBank_Interface container;
	
	private JLabel typeLabel;
	
	private AipCtrx ctx;

	public AipBank_Container(AipCtrx ctx) {
		
		this.ctx=ctx;
		
		// initComponent must run before initLayout, because the layout methods add the panels and
		// buttons it creates.
		initComponent();

		initLayout();
	}
	
	
	private void initComponent() {
		
		depostPanel = new AipBank_DepositPanel();

		withdrawPanel = new AipBank_WithdrawPanel();

		// Starts on the deposit panel to match the radio button selected below.
		container = depostPanel;
		
		typeLabel=new JLabel(Lang.Commlabel_Bank_Type);

		depositRB = new JRadioButton(Lang.Commlabel_Bank_Deposit);

		depositRB.setSelected(true);

		withdrawRB = new JRadioButton(Lang.Commlabel_Bank_Withdraw);

		depositRB.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				container = depostPanel;
				
				addPanel(true);
			}
		});

		withdrawRB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				
				container = withdrawPanel;
				
				addPanel(false);
			}
		});
	}
	
	
	/**
	 * The event fired through ctx lets the form that owns ctx enable or disable its submit button
	 * for the new mode.
	 */
	private void addPanel(boolean isDeposit){
		
		if(isDeposit){
			withdrawPanel.setVisible(false);
			depostPanel.setVisible(true);
		}else{
			withdrawPanel.setVisible(true);
			depostPanel.setVisible(false);
		}
		
		this.updateUI();
		
		ctx.fireAipItemDataChange(isDeposit);
		
	}
	
	
	private JPanel getCenterPanel(){
		
		JPanel panel=new JPanel();
		panel.setLayout(new BorderLayout());
		
		panel.add(depostPanel,BorderLayout.CENTER);
		// Both panels stay in the layout; hiding the withdraw panel here makes the first view show
		// the deposit panel only.
		withdrawPanel.setVisible(false);
		
		panel.add(withdrawPanel,BorderLayout.SOUTH);
		
		return panel; 		
	}
	
	
	
	private JPanel getTopPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		// The group makes the two radio buttons mutually exclusive.
		ButtonGroup bg=new ButtonGroup();
		bg.add(withdrawRB);
		bg.add(depositRB);
		
		panel.add(typeLabel);
		panel.add(depositRB);
		panel.add(withdrawRB);
		
		return panel;
	}

	private void initLayout() {
		this.setLayout(new BorderLayout());
		
		this.add(getTopPanel(),BorderLayout.NORTH);
		
		this.add(getCenterPanel(),BorderLayout.CENTER);
	}

	public double getMoeny() {
		return container.getMoeny();
	}

	/**
	 * Reads the radio button, not the container field; the listeners change both together.
	 */
	public boolean isDeposit() {
		return depositRB.isSelected();
	}

}
