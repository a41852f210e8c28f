/*
 * Builds the deposit and withdraw form for the default account and sends requests through
 * EbankNewAPI. The constructor loads the account store and user login, fills labels with name,
 * aeid and account ID, queries bank details and stacks info rows, the Chinapaysh_Container
 * chooser, password, remark and buttons vertically. Submit checks the password on the event
 * thread, then a background thread validates the amount, checks withdrawals against the
 * withdrawable amount, calls the deposit or withdraw API and shows the outcome. Cancel disposes
 * the owning dialog and opens Chinapaysh_ResDialog.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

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

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.struct.EbankUserInformation;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.ebank2.server.comm.chinapaysh.ChinapayshUserInfomation;
import jedi.v7.trade.service.doc.user.UserDoc;

public class Chinapaysh_DepositAndWithdraw extends JPanel {

	private static final long serialVersionUID = -5382961174451767191L;

	private JLabel custNameLabel;
	private JLabel showCustNameLabel;
	private JLabel loginNameLabel;
	private JLabel showLoginNameLabel;
	private JLabel accountLabel;
	private JLabel showAccountLabel;
	private JLabel loginPWDLabel;
	private JLabel remarkLabel;

	private Chinapaysh_Container container;
	private JPasswordField pwdTF;
	private JTextArea remark;
	private JButton submitBtn;
	private JButton resetBtn;
	private JButton rescindBtn;
	private int columnsWidth = 25;

	private AccountStore as;
	private UserLogin userLogin;
	private EbankUserInformation info;
	private Chinapaysh_DasWDialog dialog;

	/**
	 * Account data is loaded before initComponent because that method reads as and userLogin to
	 * fill the labels.
	 */
	public Chinapaysh_DepositAndWithdraw(Chinapaysh_DasWDialog dialog) {
		this.dialog = dialog;
		as = CommDataUtil.getDefaultAccountStore();
		userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
		initComponent();
		initLayout();
	}

	private void initComponent() {
		container = new Chinapaysh_Container();
		custNameLabel = new JLabel(Lang.Commlabel_Bank_CustName);
		showCustNameLabel = new JLabel();
		loginNameLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
		showLoginNameLabel = new JLabel();
		accountLabel = new JLabel(Lang.Commlabel_Bank_Account);
		showAccountLabel = new JLabel();
		loginPWDLabel = new JLabel(Lang.Commlabel_Bank_LoginPwd);
		// Without an account store or login these labels stay empty.
		if (as != null) {
			showLoginNameLabel.setText(as.getAeid());
			showAccountLabel.setText(as.getAccountID() + "");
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
			public void actionPerformed(ActionEvent e) {
				// Controls are disabled first so the form cannot be submitted twice while a
				// request runs; every early exit and the finally block re-enable them.
				setComponentEnable(false);
				final String pwd = getPwd();
				// An empty password is rejected before any thread starts: the user is prompted and
				// the controls come back.
				if ("".equalsIgnoreCase(pwd)) {
					setComponentEnable(true);
					JOptionPane.showMessageDialog(
							Chinapaysh_DepositAndWithdraw.this,
							Lang.Error_NeedInputPassword);
					return;
				}
				// Amount checks and server calls run on a separate thread so waiting for the
				// server does not block the event dispatch thread.
				new Thread() {

					public void run() {
						try {
							final double money = getMoney();
							// Amounts below 0.00001, including zero and negatives, are refused;
							// for example 0.000001 fails while 0.01 passes.
							if (money < 0.00001) {
								setComponentEnable(true);
								JOptionPane.showMessageDialog(
										Chinapaysh_DepositAndWithdraw.this,
										Lang.CommLabe_money);
								return;
							}

							final String remark = getRemark();
							// The direction comes from the container's selected radio button.
							if (isDeposit()) {
								TradeResult result = EbankNewAPI.getInstance()
										.chinaPaySH_Deposit(as.getAccountID(),
												as.getAeid(), money, remark, pwd);
								System.out.println(result.getErrCode() + " 11 "
										+ result.getErrMessage());
								if (result.isSucceed()) {
									JOptionPane
											.showConfirmDialog(
													submitBtn,
													Lang.Commlabel_Bank_Deposit_Success,
													Lang.DialogTitle_Message,
													JOptionPane.DEFAULT_OPTION);
									return;
								} else {
									// The error code and server message are turned into user text
									// by EbankCodeForClient.
									String errMsg = EbankCodeForClient
											.getErrorMessage(
													result.getErrCode(),
													result.getErrMessage());
									JOptionPane.showConfirmDialog(submitBtn,
											errMsg, Lang.DialogTitle_Message,
											JOptionPane.DEFAULT_OPTION);
									return;
								}
							} else {
								// Withdrawals are checked locally against WithdrawUtil's
								// withdrawable amount before reaching the server.
								double maxMoney = WithdrawUtil
										.getWithdrawableAmounts();
								// The 0.00001 tolerance absorbs floating-point excess: with 100.00
								// available, 100.000001 passes while 100.01 is refused with the
								// LANG10039 message.
								if (money - maxMoney > 0.00001) {
									JOptionPane.showConfirmDialog(submitBtn,
											Lang.LANG10039,
											Lang.DialogTitle_Message,
											JOptionPane.DEFAULT_OPTION);
									return;
								}
								TradeResult result = EbankNewAPI.getInstance()
										.chinaPaySH_Withdraw(as.getAccountID(),
												as.getAeid(), money, remark, pwd);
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
									JOptionPane.showConfirmDialog(submitBtn,
											errMsg, Lang.DialogTitle_Message,
											JOptionPane.DEFAULT_OPTION);
									return;
								}

							}
						} catch (Exception e) {
							// Any exception, including one from the API calls, is shown as its
							// toString text; finally then re-enables the controls.
							JOptionPane.showConfirmDialog(submitBtn,
									e.toString(), Lang.DialogTitle_Message,
									JOptionPane.DEFAULT_OPTION);
						} finally {
							setComponentEnable(true);
						}
					}
				}.start();
			}
		});
		// Reset clears only password and remark; the amount and the deposit or withdraw choice
		// stay as they are.
		resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		resetBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				pwdTF.setText("");
				remark.setText("");
			}
		});
		rescindBtn = new JButton(Lang.Commlabel_Bank_CancelContral);
		// Cancel closes this form's dialog and opens Chinapaysh_ResDialog in its place.
		rescindBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closeWindow();
				Chinapaysh_ResDialog.getInstance().showDialog();
			}
		});
	}

	/**
	 * Submit, password and remark change together; reset and cancel stay usable throughout.
	 */
	public void setComponentEnable(boolean isEnable) {
		submitBtn.setEnabled(isEnable);
		pwdTF.setEnabled(isEnable);
		remark.setEnabled(isEnable);
	}
	
	private void closeWindow() {
		// With no owning dialog, nothing is closed.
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

	/**
	 * Bank name and account number are fetched from the server while the layout is built, so
	 * constructing the form waits on this call.
	 */
	private JPanel getBankInfo() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		ChinapayshUserInfomation chinapayshInfo = EbankNewAPI.getInstance()
				.chinaPaySH_getUserInfo(CommDataUtil.getDefaultAccount());
		panel.add(new JLabel(Lang.CommLabel_BankName));
		panel.add(new JLabel(chinapayshInfo.getBankName()));
		panel.add(Box.createHorizontalStrut(8));
		panel.add(new JLabel(Lang.LANG10028));
		panel.add(new JLabel(chinapayshInfo.getBankAcctNo()));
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
		panel.add(new JScrollPane(remark));
		return panel;
	}

	private JPanel getBtnPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		panel.add(rescindBtn);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(submitBtn);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(resetBtn);
		return panel;
	}

	private void initLayout() {
		// Rows stack top to bottom in the order added, inside a 10-pixel margin.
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

	/**
	 * The amount comes from whichever sub-panel the container currently points at.
	 */
	private double getMoney() {
		return container.getMoeny();
	}

	private String getPwd() {
		// The char array from getPassword becomes a String so it can be compared with the empty
		// string and passed to the API.
		return new String(pwdTF.getPassword());
	}

	private String getRemark() {
		return remark.getText();
	}
}
