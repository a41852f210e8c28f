/*
 * Lets the user choose deposit or withdrawal and enter an amount. The radio buttons swap which
 * amount panel is visible and repoint container, so getMoeny reads the amount from the panel
 * currently shown. isDeposit reads the radio state directly.
 */
package jedi.v7.P1.client.frame.bank.BOC;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jedi.v7.P1.client.config.Lang;

public class BOC_Container  extends JPanel implements BOC_Interface {
	private static final long serialVersionUID = 5949546239708594967L;
	private BOC_DepositPanel depostPanel;
	private BOC_WithdrawPanel withdrawPanel;
	
	private JRadioButton depositRB;
	private JRadioButton withdrawRB;
	
	/**
	 * Starts as the deposit panel to match the preselected deposit button.
	 */
	private BOC_Interface container;
	
	private JLabel typeLabel;
	
	public BOC_Container(){
		initComponent();
		initLayout();
		
	}
	
	private void initComponent(){
		depostPanel = new BOC_DepositPanel();
		withdrawPanel = new BOC_WithdrawPanel();
		
		container = depostPanel;
		
		typeLabel = new JLabel(Lang.Commlabel_Bank_Type);
		
		depositRB = new JRadioButton(Lang.Commlabel_Bank_Deposit);
		depositRB.setSelected(true);
		withdrawRB = new JRadioButton(Lang.Commlabel_Bank_Withdraw);
		
		depositRB.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				System.out.println("dddd");
				
				container = depostPanel;
				addPanel(true);
			}
		});
		
		withdrawRB.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				System.out.println("wwww");
				container = withdrawPanel;
				addPanel(false);
			}
		});
	}
	
	private void addPanel(boolean isDeposit){
		if(isDeposit){
			withdrawPanel.setVisible(false);
			depostPanel.setVisible(true);
		}else{
			withdrawPanel.setVisible(true);
			depostPanel.setVisible(false);
		}
		// updateUI reinstalls this panel's look-and-feel delegate, which forces a fresh layout and
		// repaint after the visibility change.
		updateUI();
	}
	
	private JPanel getCenterPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		// Both panels share one BorderLayout panel in different regions, and only one of them is
		// visible at a time.
		panel.add(depostPanel, BorderLayout.CENTER);
		withdrawPanel.setVisible(false);
		panel.add(withdrawPanel, BorderLayout.SOUTH);
		return panel;
	}
	
	private JPanel getTopPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		// The group makes the two buttons mutually exclusive, so isDeposit and container agree
		// with each other.
		ButtonGroup bg=new ButtonGroup();//创建一个ButtonGroup对象
		bg.add(withdrawRB);
		bg.add(depositRB);
		
		panel.add(typeLabel);
		panel.add(depositRB);
		panel.add(withdrawRB);
		return panel;
	}
	
	private void initLayout(){
		setLayout(new BorderLayout());
		add(getTopPanel(), BorderLayout.NORTH);
		add(getCenterPanel(), BorderLayout.CENTER);
	}

	public double getMoeny() {
		return container.getMoeny();
	}
	
	public boolean isDeposit(){
		return depositRB.isSelected();
	}
}
