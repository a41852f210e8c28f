/*
 * Full deposit/withdraw form: account details at the top, then the direction and amount container,
 * password and remark fields, and submit/reset buttons. On submit the button is disabled and a
 * background thread reads the amount. That thread rejects near-zero values and calls `ccb_Deposit`
 * or `ccb_Withdraw` with the default account's ID and aeid. The outcome is shown on the event
 * thread through `showResult`. Success closes the owning dialog; failure re-enables submit and
 * leaves the form open.
 */
package jedi.v7.P1.client.frame.bank.CCB;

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
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.trade.service.doc.user.UserDoc;

public class CCB_DepositAndWithdraw extends JPanel {

	private static final long serialVersionUID = -5382961174451767191L;

	private JLabel custNameLabel;
	private JLabel showCustNameLabel;

	private JLabel loginNameLabel;
	private JLabel showLoginNameLabel;

	private JLabel accountLabel;
	private JLabel showAccountLabel;

	private JLabel loginPWDLabel;

	private JLabel remarkLabel;
	
	private CCB_Container container;

	private JPasswordField pwdTF;

	private JTextArea remark;

	private JButton submitBtn;

	private JButton resetBtn;
	@SuppressWarnings("unused")
	private JButton rescindBtn;

	private int columnsWidth = 25;
	private AccountStore as;
	private UserLogin userLogin;
	
	private CCB_DasWDialog dialog;
	
	/**
	 * `as` can be null. In that case the user login lookup is skipped and the info labels stay
	 * blank.
	 */
	public CCB_DepositAndWithdraw(CCB_DasWDialog dialog) {
		this.dialog = dialog;
		as = CommDataUtil.getDefaultAccountStore();
		if (as != null) {
			userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
		}
		initComponent();
		initLayout();
		// The initial submit state comes from the container's current panel, which is deposit. If
		// the deposit time window is closed, submit starts disabled.
		this.submitBtn.setEnabled(container.isLegal());
	}

	private void initComponent() {
		
		// The button must exist before the container is built, because the container toggles it
		// whenever the direction changes.
		this.submitBtn = new JButton(Lang.Commlabel_Bank_Submit);
		this.container = new CCB_Container(submitBtn);

		this.custNameLabel = new JLabel(Lang.Commlabel_Bank_CustName);
		this.showCustNameLabel = new JLabel();

		this.loginNameLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
		this.showLoginNameLabel = new JLabel();

		this.accountLabel = new JLabel(Lang.Commlabel_Bank_Account);
		this.showAccountLabel = new JLabel();

		this.loginPWDLabel = new JLabel(Lang.Commlabel_Bank_LoginPwd);

		if(as != null){
			this.showLoginNameLabel.setText(as.getAeid());
			this.showAccountLabel.setText(""+as.getAccountID());
		}
		
		if(userLogin != null)
			this.showCustNameLabel.setText(userLogin.getRealName());
		
		this.pwdTF = new JPasswordField();
		this.pwdTF.setColumns(columnsWidth);

		this.remark = new JTextArea(3, columnsWidth);
		this.remark.setLineWrap(true);
		this.remarkLabel = new JLabel(Lang.Commlabel_Bank_Remark);

		this.submitBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disabled to block double submission while the request runs. It is re-enabled
				// only on the event thread, either in the small-amount branch or in `showResult`.
				CCB_DepositAndWithdraw.this.submitBtn.setEnabled(false);
				getPwd();
				
				
				// The server call runs off the event dispatch thread so the dialog stays
				// responsive. Every UI update from here is posted back with `invokeLater`.
				new Thread() {
					public void run() {
						try {
							double money = getMoney();
							// Rejects zero, negative and tiny amounts. Unparsable text from the
							// deposit panel comes back as 0, so "abc" gives 0 < 0.00001 and shows
							// the money prompt without calling the server.
							if(money < 0.00001){
								SwingUtilities.invokeLater(new Runnable() {
									public void run() {
										submitBtn.setEnabled(true);
										JOptionPane.showMessageDialog(submitBtn, Lang.CommLabe_money);
									}
								});
								return;
							}
							String remark = getRemark();
							if (isDeposit()) {
								// If `as` is null, dereferencing it throws. The catch below then
								// reports the default error.
								TradeResult result = EbankNewAPI.getInstance()
										.ccb_Deposit(as.getAccountID(),
												as.getAeid(), money, remark);

								if (result.isSucceed()) {
									// 处理服务器返回的结果
									showResult(Lang.Commlabel_Bank_Deposit_Success, true);
								} else {
									// Builds the user-facing text from the server's error code and
									// message.
									String errMsg = EbankCodeForClient
											.getErrorMessage(
													result.getErrCode(),
													result.getErrMessage());
									showResult(errMsg, false);
								}

							} else {
								TradeResult result = EbankNewAPI.getInstance()
										.ccb_Withdraw(as.getAccountID(),
												as.getAeid(), money, remark);

								if (result.isSucceed()) {
									// 处理服务器返回的结果
									showResult(Lang.Commlabel_Bank_Withdraw_Success, true);
								} else {
									String errMsg = EbankCodeForClient
											.getErrorMessage(
													result.getErrCode(),
													result.getErrMessage());
									showResult(errMsg, false);
								}
							}
						} catch (Exception e2) {
							// Any exception, including a failed call or a missing account, shows a
							// generic error. Submit is re-enabled and the dialog stays open.
							showResult(Lang.Error_Default, false);
						}
					}
				}.start();
			}
		});

		this.resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		this.resetBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reset clears only the password and remark. The amount and direction are left as
				// they are.
				pwdTF.setText("");
				remark.setText("");
			}
		});
	}
	/**
	 * Runs on the event thread. The confirm dialog is modal, so the window closes only after the
	 * user dismisses the message, and only when `close` is true.
	 */
	private void showResult(final String msg, final boolean close) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				submitBtn.setEnabled(true);
				JOptionPane.showConfirmDialog(submitBtn, msg, Lang.DialogTitle_Message, JOptionPane.CLOSED_OPTION);
				if (close) {
					closeWindow();
				}
			}
		});
	}
	private void closeWindow(){
		if(this.dialog != null){
			this.dialog.dispose();
		}
	}

	private JPanel getBaseMessagePanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(this.custNameLabel);
		panel.add(this.showCustNameLabel);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(this.loginNameLabel);
		panel.add(this.showLoginNameLabel);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(this.accountLabel);
		panel.add(this.showAccountLabel);
		return panel;
	}

	private JPanel getContainer() {
		return this.container;
	}

	private JPanel getPwdPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(this.loginPWDLabel);
		panel.add(this.pwdTF);
		return panel;
	}

	private JPanel getRemarkPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(this.remarkLabel);
		panel.add(Box.createHorizontalStrut(20));
		panel.add(new JScrollPane(this.remark));
		return panel;
	}

	private JPanel getBtnPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		panel.add(this.submitBtn);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(this.resetBtn);
		return panel;
	}

	private void initLayout() {
		// Stacks vertically in this order: account info, direction and amount, remark, buttons.
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(getBaseMessagePanel());
		this.add(this.getContainer());
		this.add(getRemarkPanel());
		this.add(this.getBtnPanel());
	}
	
	private boolean isDeposit(){
		return this.container.isDeposit();
	}
	private double getMoney(){
		return this.container.getMoeny();
	}
	
	private String  getPwd(){
		return new String(this.pwdTF.getPassword());
	}
	private String getRemark(){
		return this.remark.getText();
	}
	
	
}
