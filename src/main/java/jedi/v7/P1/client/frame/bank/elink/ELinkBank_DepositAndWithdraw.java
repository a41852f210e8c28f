/*
 * Builds the e-link deposit and withdrawal form: account and bank details, the mode and amount
 * container, a password field, a remark and buttons. Submit checks the inputs on the event thread,
 * then runs the checks and the deposit or withdrawal API call on a new thread and shows the result
 * in a message box. The ELinkCtrx created first links the container's mode switch to the submit
 * button's enabled state. Cancel closes this dialog and opens the rescind dialog.
 */
package jedi.v7.P1.client.frame.bank.elink;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.struct.EbankUserInformation;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.ebank2.server.comm.elink.ElinkUserInfomation;
import jedi.v7.trade.service.doc.user.UserDoc;

public class ELinkBank_DepositAndWithdraw extends JPanel {

	private static final long serialVersionUID = -5382961174451767191L;
	private JLabel custNameLabel;
	private JLabel showCustNameLabel;
	private JLabel loginNameLabel;
	private JLabel showLoginNameLabel;
	private JLabel accountLabel;
	private JLabel showAccountLabel;
	private JLabel loginPWDLabel;
	private JLabel remarkLabel;
	private ELinkBank_Container container;
	private JPasswordField pwdTF;
	private JTextArea remark;
	private JButton submitBtn;
	private JButton resetBtn;
	private JButton rescindBtn;

	/**
	 * Shared width for the password field and the remark area.
	 */
	private int columnsWidth = 25;
	private AccountStore as;
	private UserLogin userLogin;
	private EbankUserInformation info;
	private ELinkBank_DasWDialog dialog;
	private ELinkCtrx ctrx;

	public ELinkBank_DepositAndWithdraw(ELinkBank_DasWDialog dialog) {
		this.dialog = dialog;
		// Must run before initComponent, because the container is built with this ctrx.
		initCtrxListener();
		as = CommDataUtil.getDefaultAccountStore();
		// The login is looked up only when a default account exists. When either is null, the
		// matching labels stay blank.
		userLogin = as != null ? UserDoc.getUserDoc().getUserLogin(as.getAeid()) : null;
		initComponent();
		initLayout();
		// Deposit is selected at creation, so this branch is skipped then. setSubmitComponenEnable
		// applies the same rule when the mode changes later.
		if (!isDeposit()) {
			submitBtn.setEnabled(DBClientConfig.isDepositMoney());
		}
	}

	private void initCtrxListener() {
		ctrx = new ELinkCtrx();
		ctrx.addELinkListener(new ELinkListener() {

			@Override
			public void onItemListener(boolean isDeposit) {
				setSubmitComponenEnable(isDeposit);
			}
		});
	}
	/**
	 * Deposits always leave submit enabled. Withdrawals depend on the client configuration flag.
	 */
	private void setSubmitComponenEnable(boolean isDeposit){
		submitBtn.setEnabled(isDeposit ? true
				: DBClientConfig.isDepositMoney());
		
	}
	
	private void initComponent() {
		container = new ELinkBank_Container(ctrx);
		custNameLabel = new JLabel(Lang.Commlabel_Bank_CustName);
		showCustNameLabel = new JLabel();
		loginNameLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
		showLoginNameLabel = new JLabel();
		accountLabel = new JLabel(Lang.Commlabel_Bank_Account);
		showAccountLabel = new JLabel();
		loginPWDLabel = new JLabel(Lang.Commlabel_Bank_LoginPwd);
		if (as != null) {
			showLoginNameLabel.setText(as.getAeid());
			showAccountLabel
					.setText(new StringBuilder(String
							.valueOf(as.getAccountID()))
							.toString());
		}
		if (userLogin != null) {
			showCustNameLabel.setText(userLogin.getRealName());
		}

		pwdTF = new JPasswordField();
		pwdTF.setColumns(columnsWidth);
		remark = new JTextArea(3, columnsWidth);
		remark.setLineWrap(true);
		remarkLabel = new JLabel(Lang.Commlabel_Bank_Remark);

		submitBtn = new JButton(Lang.Commlabel_Bank_Submit);
		submitBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Locks submit and the inputs so a second click cannot start another request while
				// this one runs.
				setComponentEnable(false);
				final String pwd = getPwd();
				// Compares against the empty string, so only a blank password is rejected here.
				// Spaces still pass.
				if ("".equalsIgnoreCase(pwd)) {
					setComponentEnable(true);
					JOptionPane.showMessageDialog(
							ELinkBank_DepositAndWithdraw.this,
							Lang.Error_NeedInputPassword);
					return;
				}
				// The API calls run off the event thread so the dialog stays responsive while they
				// wait.
				new Thread() {
					@Override
					public void run() {
						try {
							double money = getMoney();
							// Zero, negative or tiny amounts are rejected. For example, 0 or -5
							// shows the money message, while 0.01 goes on.
							if (money < 0.00001) {
								setComponentEnable(true);
								JOptionPane.showMessageDialog(
										ELinkBank_DepositAndWithdraw.this,
										Lang.CommLabe_money);
								return;
							}
							String remark = getRemark();
							if (isDeposit()) {
								TradeResult result = EbankNewAPI
										.getInstance()
										.eLink_Deposit(
												as.getAccountID(),
												as.getAeid(), money,
												remark, pwd);
								if (result.isSucceed()) {
									JOptionPane.showConfirmDialog(
											submitBtn,
											Lang.Commlabel_Bank_Deposit_Success,
											Lang.DialogTitle_Message,
											JOptionPane.DEFAULT_OPTION);
									return;
								} else {
									String errMsg = EbankCodeForClient
											.getErrorMessage(
													result.getErrCode(),
													result.getErrMessage());
									JOptionPane.showConfirmDialog(
											submitBtn, errMsg,
											Lang.DialogTitle_Message,
											JOptionPane.DEFAULT_OPTION);
									return;
								}
							} else {
								double maxMoney = WithdrawUtil
										.getWithdrawableAmounts();
								// The small tolerance lets an amount equal to the limit through
								// despite rounding. With a limit of 100.00, 100.00 passes, but
								// 100.01 exceeds it by 0.01 and is refused.
								if (money - maxMoney > 0.0001) {
									JOptionPane
											.showConfirmDialog(
													submitBtn,
													Lang.LANG10039,
													Lang.DialogTitle_Message,
													JOptionPane.DEFAULT_OPTION);
									return;
								}
								TradeResult result = EbankNewAPI
										.getInstance()
										.eLink_Withdraw(
												as.getAccountID(),
												as.getAeid(), money,
												remark, pwd);
								if (result.isSucceed()) {
									JOptionPane
											.showConfirmDialog(
													submitBtn,
													Lang.Commlabel_Bank_Withdraw_Success,
													Lang.DialogTitle_Message,
													JOptionPane.DEFAULT_OPTION);
									return;
								} else {
									String errMsg = EbankCodeForClient
											.getErrorMessage(
													result.getErrCode(),
													result.getErrMessage());
									JOptionPane.showConfirmDialog(
											submitBtn, errMsg,
											Lang.DialogTitle_Message,
											JOptionPane.DEFAULT_OPTION);
									return;
								}
							}
						} catch (Exception ex) {
							setComponentEnable(true);
							JOptionPane.showConfirmDialog(
									submitBtn, ex.toString(),
									Lang.DialogTitle_Message,
									JOptionPane.DEFAULT_OPTION);
							return;
						} finally {
							// Runs after every return above, success or failure, so the inputs are
							// always unlocked when the thread ends.
							setComponentEnable(true);
						}

					}
				}.start();
			}
		});
		resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		resetBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				pwdTF.setText("");
				remark.setText("");
			}
		});
		rescindBtn = new JButton(Lang.Commlabel_Bank_CancelContral);
		rescindBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The dialog is disposed before the rescind dialog opens, so only one of them is
				// on screen.
				closeWindow();
				ELinkBank_ResDialog.getInstance().showDialog();

			}
		});
	}

	/**
	 * Reset and cancel stay enabled, so the user can still clear the fields or cancel while a
	 * request is running.
	 */
	public void setComponentEnable(boolean isEnable) {
		submitBtn.setEnabled(isEnable);
		pwdTF.setEnabled(isEnable);
		remark.setEnabled(isEnable);
	}

	private void closeWindow() {
		if (dialog != null) {
			dialog.dispose();
		}
	}

	private JPanel getBaseMessagePanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(custNameLabel);
		panel.add(showCustNameLabel);
		panel.add(Box.createHorizontalStrut(8));
		panel.add(loginNameLabel);
		panel.add(showLoginNameLabel);
		panel.add(Box.createHorizontalStrut(8));
		panel.add(accountLabel);
		panel.add(showAccountLabel);
		return panel;
	}

	private JPanel getBankInfo() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		// The bank name and number are fetched through the e-bank API while the layout is being
		// built, so opening the form waits on this call.
		ElinkUserInfomation elinkInfo = EbankNewAPI.getInstance().eLink_getUserInfo(CommDataUtil.getDefaultAccount());
		panel.add(new JLabel(Lang.CommLabel_BankName));
		panel.add(new JLabel(elinkInfo.getBankName()));
		panel.add(Box.createHorizontalStrut(8));
		panel.add(new JLabel(Lang.LANG10028));
		panel.add(new JLabel(elinkInfo.getBankNo()));
		return panel;
	}
	private JPanel getContainer() {
		return container;
	}

	private JPanel getPwdPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(loginPWDLabel);
		panel.add(pwdTF);
		return panel;
	}

	private JPanel getRemarkPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(remarkLabel);
		panel.add(Box.createHorizontalStrut(20));
		JScrollPane pane = new JScrollPane(remark);
		panel.add(pane);
		return panel;
	}

	private JPanel getBtnPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		panel.add(submitBtn);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(resetBtn);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(rescindBtn);
		return panel;
	}

	private void initLayout() {
		// Stacks the sections top to bottom in the order they are added below.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(getBaseMessagePanel());
		add(getBankInfo());
		add(getContainer());
		add(getPwdPanel());
		add(getRemarkPanel());
		add(getBtnPanel());
	}

	private boolean isDeposit() {
		return container.isDeposit();
	}

	private double getMoney() {
		return container.getMoeny();
	}

	private String getPwd() {
		// Turns the password characters into a String for the empty check and the API call.
		return new String(pwdTF.getPassword());
	}

	private String getRemark() {
		return remark.getText();
	}
	
}
