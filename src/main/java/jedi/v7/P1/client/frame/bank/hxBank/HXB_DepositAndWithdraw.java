/*
 * Form for HXB bank deposits and withdrawals. It shows the default account's customer name, login
 * name and account ID, embeds an HXB_Container for the deposit/withdraw choice and the amount, and
 * takes a password and a remark. Submit runs the bank call on a worker thread, choosing hxbDeposit
 * or hxbWithdraw from the container's selection, and reports the result in a dialog. Rescind
 * disposes the owning dialog and opens the HXB rescind dialog. The submit and rescind buttons are
 * created here, but the container also enables and disables them.
 */
package jedi.v7.P1.client.frame.bank.hxBank;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.TradeResult;
import jedi.v7.trade.service.doc.user.UserDoc;

public class HXB_DepositAndWithdraw extends JPanel
{
	private static final long serialVersionUID = -5382961174451767191L;

	private JLabel custNameLabel;
	private JLabel showCustNameLabel;
	private JLabel loginNameLabel;
	private JLabel showLoginNameLabel;
	private JLabel accountLabel;
	private JLabel showAccountLabel;

	private JLabel loginPWDLabel;
	private JLabel remarkLabel;

	private HXB_Container container;

	private JPasswordField pwdTF;

	private JTextArea remark;

	private JButton submitBtn;

	private JButton resetBtn;

	private JButton rescindBtn;

	private int columnsWidth = 25;

	private AccountStore as;

	private UserLogin userLogin;

	private HXB_DasWDialog dialog;

	public HXB_DepositAndWithdraw(HXB_DasWDialog dialog)
	{
		this.dialog = dialog;
		as = CommDataUtil.getDefaultAccountStore();
		// The real name comes from the user document keyed by the account store's aeid; both are
		// loaded before initComponent, which reads them.
		userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
		initComponent();
		initLayout();
		// The initial button state follows the deposit panel's time window, since deposit is the
		// container's starting selection.
		setSubmitEnable(container.isLegal4Time());
	}

	private void setSubmitEnable(boolean isEnable)
	{
		submitBtn.setEnabled(isEnable);
		rescindBtn.setEnabled(isEnable);

	}

	private void initComponent()
	{
		submitBtn = new JButton(Lang.Commlabel_Bank_Submit);
		rescindBtn = new JButton(Lang.Commlabel_Bank_CancelContral);

		// The buttons are created before the container because it needs them to toggle their
		// enabled state on each radio switch.
		container = new HXB_Container(submitBtn, rescindBtn);

		custNameLabel = new JLabel(Lang.Commlabel_Bank_CustName);
		showCustNameLabel = new JLabel();
		loginNameLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
		showLoginNameLabel = new JLabel();
		accountLabel = new JLabel(Lang.Commlabel_Bank_Account);
		showAccountLabel = new JLabel();
		loginPWDLabel = new JLabel(Lang.Commlabel_Bank_LoginPwd);

		// A missing account store or login leaves the matching value labels empty.
		if (as != null)
		{
			showLoginNameLabel.setText(as.getAeid());
			showAccountLabel.setText(as.getAccountID() + "");
		}
		if (userLogin != null)
		{
			showCustNameLabel.setText(userLogin.getRealName());
		}

		pwdTF = new JPasswordField();
		pwdTF.setColumns(columnsWidth);

		remark = new JTextArea(3, columnsWidth);
		remark.setLineWrap(true);
		remarkLabel = new JLabel(Lang.Commlabel_Bank_Remark);

		submitBtn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Disabled at once so that a second click cannot start a parallel request while
				// one is pending.
				submitBtn.setEnabled(false);
				// The password is copied on the event thread before the worker starts.
				final String pwd = getPwd();

				// The bank call runs off the event thread so the dialog stays responsive while it
				// waits.
				new Thread()
				{
					@Override
					public void run()
					{
						try
						{
							// An unparsable amount arrives here as 0 and is rejected before the
							// bank call.
							double money = getMoney();
							String remark = getRemark();
							// Negative amounts, e.g. -5, are rejected the same way as 0.
							if (money <= 0)
							{
								JOptionPane.showConfirmDialog(submitBtn, Lang.CommLabe_money, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								return;
							}

							if (isDeposit())
							{
								// Both bank calls send the account ID, aeid, password and the
								// account's basic currency along with the amount and remark.
								TradeResult result = EbankAPI.getInstance().hxbDeposit(as.getAccountID(), as.getAeid(), pwd, as.getBasicCurrency(), money, remark);
								if (result.isSucceed())
								{
									JOptionPane.showConfirmDialog(submitBtn, Lang.Commlabel_Bank_Deposit_Success, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								} else
								{
									JOptionPane.showConfirmDialog(submitBtn, Lang.Commlabel_Bank_Deposit_Fail, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								}
							} else
							{
								TradeResult result = EbankAPI.getInstance().hxbWithdraw(as.getAccountID(), as.getAeid(), pwd, as.getBasicCurrency(), money, remark);
								if (result.isSucceed())
								{
									JOptionPane.showConfirmDialog(submitBtn, Lang.Commlabel_Bank_Withdraw_Success, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								} else
								{
									JOptionPane.showConfirmDialog(submitBtn, Lang.Commlabel_Bank_Withdraw_Fail, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								}
							}
						} catch (Exception e)
						{
							// An exception ends the worker after it is logged and reported to the
							// user. The finally block then runs.
							e.printStackTrace();
							JOptionPane.showConfirmDialog(submitBtn, isDeposit() ? Lang.Commlabel_Bank_Deposit_Fail : Lang.Commlabel_Bank_Withdraw_Fail, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
							return;
						} finally
						{
							// Runs on every exit, including the early return for a bad amount, so
							// the button is always re-enabled.
							submitBtn.setEnabled(true);
						}
					}
				}.start();
			}
		});

		resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		resetBtn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Only the password and remark are cleared; the amount field inside the container
				// is left as it is.
				pwdTF.setText("");
				remark.setText("");
			}
		});

		rescindBtn.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// 关闭此窗口
				closeWindow();
				// 打开撤销窗口
				HXB_ResDialog.getInstance().showDialog();
			}
		});
	}

	private void closeWindow()
	{
		// With no owning dialog, nothing is disposed.
		if (dialog != null)
		{
			dialog.dispose();
		}
	}

	private JPanel getBaseMessagePanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(custNameLabel);
		panel.add(showCustNameLabel);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(loginNameLabel);
		panel.add(showLoginNameLabel);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(accountLabel);
		panel.add(showAccountLabel);
		return panel;
	}

	private JPanel getContainer()
	{
		return container;
	}

	private JPanel getPwdPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(loginPWDLabel);
		panel.add(pwdTF);

		return panel;
	}

	private JPanel getRemarkPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(remarkLabel);
		panel.add(Box.createHorizontalStrut(20));
		panel.add(new JScrollPane(remark));

		return panel;
	}

	private JPanel getBtnPanel()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		panel.add(rescindBtn);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(submitBtn);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(resetBtn);

		return panel;
	}

	private void initLayout()
	{
		// Stacks account info, type and amount, password, remark and buttons from top to bottom.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(getBaseMessagePanel());
		add(getContainer());
		add(getPwdPanel());
		add(getRemarkPanel());
		add(getBtnPanel());
	}

	/**
	 * 返回是否是入金，如果是返回true
	 * 
	 * @return
	 */
	private boolean isDeposit()
	{
		// Follows the container's deposit radio button.
		return container.isDeposit();
	}

	private double getMoney()
	{
		return container.getMoeny();
	}

	private String getPwd()
	{
		return new String(pwdTF.getPassword());
	}

	private String getRemark()
	{
		return remark.getText();
	}

}
