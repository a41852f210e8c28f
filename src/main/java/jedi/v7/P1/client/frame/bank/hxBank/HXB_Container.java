/*
 * Switches between the HXB deposit and withdraw amount panels with two exclusive radio buttons,
 * and forwards HXB_Interface calls to whichever panel is active. The container field names the
 * active panel. Each radio listener sets it, shows that panel and hides the other, then enables or
 * disables the caller's submit and rescind buttons from the active panel's time-window check.
 * Deposit is selected and shown at start.
 */
package jedi.v7.P1.client.frame.bank.hxBank;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jedi.v7.P1.client.config.Lang;

public class HXB_Container extends JPanel implements HXB_Interface
{
	private static final long serialVersionUID = 5949546239708594967L;
	private HXB_DepositPanel depostPanel;
	private HXB_WithdrawPanel withdrawPanel;

	private JRadioButton depositRB;
	private JRadioButton withdrawRB;

	/**
	 * Active panel: every getMoeny and isLegal4Time call is delegated to it, so it must stay in
	 * step with the selected radio button.
	 */
	private HXB_Interface container;
	private JLabel typeLabel;
	private JButton submitBtn;
	private JButton rescindBtn;

	public HXB_Container(JButton submitBtn, JButton rescindBtn)
	{
		this.submitBtn = submitBtn;
		this.rescindBtn = rescindBtn;
		initComponent();
		initLayout();
	}

	private void initComponent()
	{
		depostPanel = new HXB_DepositPanel();
		withdrawPanel = new HXB_WithdrawPanel();
		// Starts as the deposit panel to match depositRB being pre-selected below.
		container = depostPanel;
		typeLabel = new JLabel(Lang.Commlabel_Bank_Type);
		depositRB = new JRadioButton(Lang.Commlabel_Bank_Deposit);
		depositRB.setSelected(true);
		withdrawRB = new JRadioButton(Lang.Commlabel_Bank_Withdraw);

		depositRB.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				container = depostPanel;
				addPanel(true);
			}
		});
		withdrawRB.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				container = withdrawPanel;
				addPanel(false);
			}
		});
	}

	/**
	 * 按当前面板是否在允许的时间内，启用或禁用提交和撤销按钮
	 */
	private void setSubmitEnable()
	{
		// The buttons belong to the caller, and this panel only toggles them: outside the active
		// panel's time window both are disabled.
		submitBtn.setEnabled(container.isLegal4Time());
		rescindBtn.setEnabled(container.isLegal4Time());
	}

	private void addPanel(boolean isDeposit)
	{
		if (isDeposit)
		{
			withdrawPanel.setVisible(false);
			depostPanel.setVisible(true);
		} else
		{
			withdrawPanel.setVisible(true);
			depostPanel.setVisible(false);
		}
		setSubmitEnable();
		repaint();
		updateUI();
	}

	private JPanel getCenterPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(depostPanel, BorderLayout.CENTER);
		// Hidden up front so that only the deposit panel shows before any radio button is clicked.
		withdrawPanel.setVisible(false);
		panel.add(withdrawPanel, BorderLayout.SOUTH);
		return panel;
	}

	private JPanel getTopPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));

		ButtonGroup bg = new ButtonGroup();
		bg.add(withdrawRB);
		bg.add(depositRB);

		panel.add(typeLabel);
		panel.add(depositRB);
		panel.add(withdrawRB);

		return panel;
	}

	private void initLayout()
	{
		setLayout(new BorderLayout());
		add(getTopPanel(), BorderLayout.NORTH);
		add(getCenterPanel(), BorderLayout.CENTER);
	}

	@Override
	public double getMoeny()
	{
		return container.getMoeny();
	}

	/**
	 * Reads the radio button rather than container; the two agree because each button's listener
	 * updates container.
	 */
	public boolean isDeposit()
	{
		return depositRB.isSelected();
	}

	@Override
	public boolean isLegal4Time()
	{
		return container.isLegal4Time();
	}
}
