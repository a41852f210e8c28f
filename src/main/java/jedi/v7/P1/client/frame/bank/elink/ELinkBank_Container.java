/*
 * Lets the user pick deposit or withdrawal with two radio buttons and shows the matching amount
 * panel. Both panels sit in one parent, and only their visibility is swapped. The container field
 * tracks which panel is active, and getMoeny reads the amount from it. Each switch also tells the
 * ELinkCtrx so the owning form can update its submit button.
 */
package jedi.v7.P1.client.frame.bank.elink;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jedi.v7.P1.client.config.Lang;

public class ELinkBank_Container extends JPanel implements ELinkBank_Interface{

	private static final long serialVersionUID = 5949546239708594967L;
	private ELinkBank_DepositPanel depostPanel;
	private ELinkBank_WithdrawPanel withdrawPanel;

	private JRadioButton depositRB;
	private JRadioButton withdrawRB;
	/**
	 * Holds the active amount panel. It starts as the deposit panel to match the deposit button,
	 * which is selected at creation.
	 */
	private ELinkBank_Interface container;
	private JLabel typeLabel;
	private ELinkCtrx ctrx;

	public ELinkBank_Container(ELinkCtrx ctrx) {
		this.ctrx = ctrx;
		initComponent();
		initLayout();
	}

	private void initComponent() {
		depostPanel = new ELinkBank_DepositPanel();
		withdrawPanel = new ELinkBank_WithdrawPanel();
		container = depostPanel;
		typeLabel = new JLabel(Lang.Commlabel_Bank_Type);
		depositRB = new JRadioButton(Lang.Commlabel_Bank_Deposit);
		depositRB.setSelected(true);
		withdrawRB = new JRadioButton(Lang.Commlabel_Bank_Withdraw);
		depositRB.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				container = depostPanel;
				addPanel(true);
			}
		});
		withdrawRB.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				container = withdrawPanel;
				addPanel(false);
			}
		});
	}

	private void addPanel(boolean isDeposit) {
		if(isDeposit){
			withdrawPanel.setVisible(false);
			depostPanel.setVisible(true);
		}else{
			withdrawPanel.setVisible(true);
			depostPanel.setVisible(false);
		}
		// Listeners get the new mode. ELinkBank_DepositAndWithdraw uses it to enable or disable
		// its submit button.
		ctrx.fireELinkItemDataChange(isDeposit);
		// Both panels stay in the layout, so a refresh is needed after the visibility change.
		updateUI();
	}

	private JPanel getCenterPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(depostPanel, BorderLayout.CENTER);
		// Hidden until the withdraw button is chosen. addPanel then flips the visibility of the
		// two panels.
		withdrawPanel.setVisible(false);
		panel.add(withdrawPanel, BorderLayout.SOUTH);
		return panel;
	}

	private JPanel getTopPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// The group makes the two buttons mutually exclusive, so exactly one mode is selected at
		// any time.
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
	 * Reads the radio button rather than the container field. The two agree because both change in
	 * the same listeners.
	 */
	public boolean isDeposit(){
		return depositRB.isSelected();
	}
}
