/*
 * Panel where the user picks deposit or withdraw with two radio buttons, and which forwards amount
 * queries to the matching sub-panel. Both sub-panels are built once and placed in one BorderLayout
 * panel. Each radio-button listener swaps the container reference and toggles visibility so only
 * one sub-panel shows. The surrounding form reads isDeposit and getMoeny from here when it
 * submits.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jedi.v7.P1.client.config.Lang;

public class Chinapaysh_Container extends JPanel implements Chinapaysh_Interface {

	private static final long serialVersionUID = 5949546239708594967L;

	private Chinapaysh_DepositPanel depostPanel;
	private Chinapaysh_WithdrawPanel withdrawPanel;

	private JRadioButton depositRB;
	private JRadioButton withdrawRB;

	/**
	 * Panel that getMoeny delegates to; it starts as the deposit panel to match the preselected
	 * deposit button and is reassigned by each listener.
	 */
	private Chinapaysh_Interface container;
	private JLabel typeLabel;

	public Chinapaysh_Container() {
		initComponent();
		initLayout();
	}

	private void initComponent() {
		depostPanel = new Chinapaysh_DepositPanel();
		withdrawPanel = new Chinapaysh_WithdrawPanel();
		container = depostPanel;

		typeLabel = new JLabel(Lang.Commlabel_Bank_Type);
		depositRB = new JRadioButton(Lang.Commlabel_Bank_Deposit);
		depositRB.setSelected(true);
		withdrawRB = new JRadioButton(Lang.Commlabel_Bank_Withdraw);
		depositRB.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("dddd");
				container = depostPanel;
				addPanel(true);
			}
		});

		withdrawRB.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("wwww");
				container = withdrawPanel;
				addPanel(false);
			}
		});
	}

	/**
	 * Makes exactly one sub-panel visible and then calls updateUI so the swap is redrawn.
	 */
	private void addPanel(boolean isDeposit) {
		if (isDeposit) {
			withdrawPanel.setVisible(false);
			depostPanel.setVisible(true);
		} else {
			withdrawPanel.setVisible(true);
			depostPanel.setVisible(false);
		}
		updateUI();
	}

	private JPanel getCenterPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(depostPanel, BorderLayout.CENTER);
		// Hidden from the start so only the deposit panel shows while deposit is preselected;
		// BorderLayout skips invisible components, so it takes no space in SOUTH.
		withdrawPanel.setVisible(false);
		panel.add(withdrawPanel, BorderLayout.SOUTH);
		return panel;
	}

	private JPanel getTopPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// The group makes the buttons mutually exclusive, so isDeposit returning false means
		// withdraw is selected.
		ButtonGroup bg = new ButtonGroup();
		bg.add(withdrawRB);
		bg.add(depositRB);
		panel.add(typeLabel);
		panel.add(depositRB);
		panel.add(withdrawRB);
		return panel;
	}

	private void initLayout() {

		setLayout(new BorderLayout());
		add(getTopPanel(), BorderLayout.NORTH);
		add(getCenterPanel(), BorderLayout.CENTER);
	}

	@Override
	public double getMoeny() {
		return container.getMoeny();
	}

	/**
	 * Reads the button state instead of the container field; the listeners update both together.
	 */
	public boolean isDeposit() {
		return depositRB.isSelected();
	}

}
