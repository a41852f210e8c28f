/*
 * Deposit and withdrawal form for a signed bank profile: a header with customer, login and bank
 * account details, deposit and withdraw radio buttons, amount, password and remark fields, and
 * submit, cancel and sign-off buttons. Submit disables the inputs and runs onSubmitAction on a new
 * thread. That method checks the amount against the withdrawable sum for withdrawals, asks dwCheck
 * for a stream ID with "A" for deposit or "B" for withdrawal, passes it to deposit or withdrawal,
 * and reports the result. The maximum-withdrawal label is refreshed on each radio change and once
 * a second by a timer while the panel shows.
 */
package jedi.v7.P1.client.frame.bank.hxsb;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.dialog.DialogManager;
import jedi.v7.P1.client.dialog.DialogType;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.bankserver.comm.error.BankServErrMsgUtil;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_DWCheck;
import jedi.v7.client.station.api.bank.trade.BankServAPI;
import jedi.v7.station.comm.ui.util.ClientUIUitil;

public class HXSB_DWPanel extends JPanel {

	private static final long serialVersionUID = 258896435583360035L;
	private JTextField amountField;
	private JPasswordField pwdField;
	private JTextArea commentArea;

	private JRadioButton depositButton;
	private JRadioButton withdrawButton;

	private JButton submitButton;
	private JButton cancelButton;
	private JLabel maxWithdrawMoneyLabel;
	private JButton signOffButton;

	/**
	 * May be null; the header then leaves out the user name, bank ID and bank account number.
	 */
	private UserBankProfile profile;

	/**
	 * Non-null only while the panel is showing; each showing change cancels the old timer before
	 * any new one is made.
	 */
	private Timer dwTimer;

	public HXSB_DWPanel(UserBankProfile profile) {
		this.profile = profile;
		initComponent();
		layoutComponent();

		// Sets the label once at construction so it matches the preselected deposit choice before
		// the first timer tick.
		onChangeDepositWithdraw();
		// The timer runs only while the panel shows. Closing the dialog (its close box only hides
		// it) or disposing it stops the timer; showing the panel again starts a new one.
		addHierarchyListener(new HierarchyListener() {
			public void hierarchyChanged(HierarchyEvent e) {
				// Only changes in showing state matter here; other hierarchy events, such as a new
				// parent, are ignored.
				if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) == 0) {
					return;
				}
				if (dwTimer != null) {
					dwTimer.cancel();
					dwTimer = null;
				}
				if (isShowing()) {
					dwTimer = new Timer();
					// The first refresh comes one second after showing and then every second, on
					// the timer's own thread rather than the event thread.
					dwTimer.schedule(new TimerTask() {
						public void run() {
							onChangeDepositWithdraw();
						}
					}, 1000, 1000);
				}
			}
		});
	}

	private void initComponent() {
		depositButton = new JRadioButton(Lang.Commlabel_Bank_Deposit);
		// Deposit starts selected, so the maximum-withdrawal label starts empty.
		depositButton.setSelected(true);

		withdrawButton = new JRadioButton(Lang.Commlabel_Bank_Withdraw);

		// Both buttons get a listener, so one switch fires a deselect and a select event and the
		// label is refreshed twice.
		depositButton.addItemListener(createItemListener());
		withdrawButton.addItemListener(createItemListener());

		amountField = new JTextField(40);
		amountField.setDocument(new NumberDocument(2, 20));
		pwdField = new JPasswordField(30);
		commentArea = new JTextArea(3, 30);
		commentArea.setLineWrap(true);
		maxWithdrawMoneyLabel = new JLabel();
	}

	private ItemListener createItemListener() {
		ItemListener listener = new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				onChangeDepositWithdraw();
			}
		};
		return listener;
	}

	private void layoutComponent() {
		setLayout(new BorderLayout(5, 5));
		add(new JLabel(getBaseSignMessage()), BorderLayout.NORTH);
		add(createWorkspace());
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	private String getBaseSignMessage() {
		StringBuffer sb = new StringBuffer();
		sb.append("<html><body>");
		// Fields in the header are separated by a single space.
		String spaces = " ";
		sb.append(Lang.Commlabel_Bank_CustName);
		sb.append(spaces);
		if (profile != null) {
			sb.append(profile.getUserName());
			sb.append(spaces);
		}

		sb.append(Lang.Commlabel_Bank_LoginName);
		sb.append(spaces);
		sb.append(CommDataUtil.getDefaultAccountStore().getAeid());
		sb.append(spaces);
		sb.append(Lang.Commlabel_Bank_Account);
		sb.append(spaces);
		sb.append(CommDataUtil.getDefaultAccount());
		sb.append(spaces);

		// The paragraph tags start the second header line with the bank name and bank account
		// number.
		sb.append("<p><p>");
		sb.append(Lang.CommLabel_BankName);
		sb.append(spaces);
		if (profile != null) {
			sb.append(profile.getBankID());
			sb.append(spaces);
		}

		sb.append(Lang.LANG10028);
		sb.append(spaces);

		if (profile != null) {
			sb.append(profile.getBankAcctNo());
			sb.append(spaces);
		}
		// The break and non-breaking space leave a blank line under the header.
		sb.append("<br>&nbsp;");
		sb.append("</body></html>");
		return sb.toString();
	}

	private JPanel createWorkspace() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));

		panel.add(ClientUIUitil.createKVComponent(Lang.TableHeader_TradeType,
				createDWPanel(), 40, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.TableHeader_Amount,
				createAmountPanel(), 40, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Pwd,
				pwdField, 40, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Remark,
				new JScrollPane(commentArea), 40, SwingConstants.RIGHT));
		return panel;
	}

	private JPanel createAmountPanel() {
		JPanel panel = new JPanel(new BorderLayout(0, 3));
		panel.add(amountField);
		panel.add(maxWithdrawMoneyLabel, BorderLayout.EAST);
		return panel;
	}

	private JPanel createDWPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 1));
		// A local group is enough because only the two radio buttons must exclude each other.
		ButtonGroup bg = new ButtonGroup();
		bg.add(depositButton);
		bg.add(withdrawButton);
		panel.add(depositButton);
		panel.add(withdrawButton);
		return panel;
	}

	private JPanel createButtonPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 8, 1));
		submitButton = new JButton(Lang.CommLabel_Commit);
		submitButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Inputs are disabled before the worker starts so another submit cannot start
				// while a request is pending.
				setComponentEnable(false);
				new Thread() {
					@Override
					public void run() {
						try {
							onSubmitAction();
						} finally {
							// The re-enable is queued on the event thread in finally, so it runs
							// even when onSubmitAction throws.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									setComponentEnable(true);
								}
							});
						}
					}
				}.start();
			}
		});

		panel.add(submitButton);

		cancelButton = new JButton(Lang.CommLabel_Cancel);
		panel.add(cancelButton);

		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});

		signOffButton = new JButton(Lang.Commlabel_Bank_CancelContral);
		signOffButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The sign-off form opens in a dialog owned by the main frame, and then this
				// window is disposed.
				HXSB_OffPanel panel = new HXSB_OffPanel();
				panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
				DialogManager.showInDialog(MainFrame.getInstance(), panel,
						DialogType.Bank_HXSB_SIGN, Lang.LANG10091);
				closeWindow();
			}
		});

		panel.add(signOffButton);

		return panel;
	}

	private void onSubmitAction() {
		try {
			// isLegalMoney throws when the withdrawable sum cannot be read; the exception text is
			// then shown as an error and nothing is sent.
			if (!isLegalMoney()) {
				JOptionPane.showMessageDialog(this, Lang.LANG10039);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, e.toString(), "", JOptionPane.ERROR_MESSAGE);
			return;
		}

		String aeid = CommDataUtil.getAeidByAccount(CommDataUtil
				.getDefaultAccount());
		String password = new String(pwdField.getPassword());
		long account = CommDataUtil.getDefaultAccount();
		double amount = getAmount();
		String comment = commentArea.getText();

		// Empty or unparsable text reaches here as 0 because getAmount returns 0, so it is
		// rejected as well as negative amounts; a withdrawal of 0 passes isLegalMoney first and
		// stops here.
		if (amount <= 0) {
			JOptionPane.showMessageDialog(this, Lang.CommLabe_money, "",
					JOptionPane.ERROR_MESSAGE);
			return;
		}

		BCTradeResult result = null;
		// The dwCheck call must come first because its stream ID is passed into the deposit or
		// withdrawal request.
		if (isDeposit()) {
			BCTradeResult_DWCheck c = BankServAPI.getInstance().dwCheck(
					profile.getBankID(), account, "A");
			result = BankServAPI.getInstance().deposit(c.getStreamId(),
					profile.getBankID(), aeid, password, account, amount,
					comment, null);
		} else {
			BCTradeResult_DWCheck c = BankServAPI.getInstance().dwCheck(
					profile.getBankID(), account, "B");
			result = BankServAPI.getInstance().withdrawal(c.getStreamId(),
					profile.getBankID(), aeid, password, account, amount,
					comment, null);
		}

		// A null result counts as a failure and shows an empty error message.
		if (result != null && result.isSucceed()) {
			JOptionPane.showMessageDialog(this,
					Lang.CommLabel_CommitSuccess);
		} else {
			String errmsg = result == null ? "" : BankServErrMsgUtil.getErrorMessage(result.getErrCode(),
					result.getErrMessage());
			JOptionPane.showMessageDialog(this, errmsg, "",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * 判断提取的资金是否合法
	 */
	private boolean isLegalMoney() throws Exception {

		if (isDeposit()) {
			return true;
		}

		// A failed lookup goes to the caller, which reports it.
		double money = WithdrawUtil.getWithdrawableAmounts();

		// With 100 available, 99.99 leaves 0.01 and passes, 100 is equal and passes, and 100.01
		// fails; a positive gap of 1e-6 or less that is not exactly zero also fails.
		if ((money - getAmount()) > 0.000001 || money == getAmount()) {
			return true;
		}
		return false;
	}

	private double getAmount() {
		double amount = 0;
		try {
			// Any parse failure, empty text included, gives 0.
			amount = Double.parseDouble(amountField.getText());
		} catch (Exception ex) {
			amount = 0;
		}
		return amount;
	}

	private boolean isDeposit() {
		return depositButton.isSelected();
	}

	private void setComponentEnable(boolean enable) {
		// The cancel and sign-off buttons are not affected by this.
		submitButton.setEnabled(enable);
		depositButton.setEnabled(enable);
		withdrawButton.setEnabled(enable);
		amountField.setEditable(enable);
		pwdField.setEditable(enable);
		commentArea.setEditable(enable);
	}

	private void closeWindow() {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.dispose();
		}
	}

	private void onChangeDepositWithdraw() {
		// If the lookup fails, money stays 0 and the label shows a maximum of zero.
		double money = 0;
		try {
			money = WithdrawUtil.getWithdrawableAmounts();
		} catch (Exception e) {
			e.printStackTrace();
		}

		String showMaxWithdrawMoney = Lang.Commlabel_Bank_MaxWithDraw
				+ DecimalUtil.formatMoenyToSysCurrency(money);
		// The maximum is shown only while withdrawal is selected; for deposit the label is blank.
		maxWithdrawMoneyLabel
				.setText(isDeposit() ? "" : showMaxWithdrawMoney);
	}
}
