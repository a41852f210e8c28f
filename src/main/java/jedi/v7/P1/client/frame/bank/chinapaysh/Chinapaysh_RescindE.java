/*
 * Builds the bank rescind (sign-off) panel for the default account. The constructor looks up the
 * user login and the ebank user information. initComponent then creates the fields and the
 * sign-off action, and initLayout fetches the bank details from chinaPaySH_getUserInfo and lays
 * out the rows. Pressing the sign-off button sends the account's aeid, account ID and typed
 * password to chinaPaySH_SignOff on a new thread, reports the result, and disposes the window on
 * success. list holds only the password field, so reset and enable/disable touch just that field.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.struct.EbankUserInformation;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.ebank2.server.comm.chinapaysh.ChinapayshUserInfomation;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

public class Chinapaysh_RescindE extends JPanel {
	private static final long serialVersionUID = 147252643857543063L;

	private ArrayList<Component> list = new ArrayList<Component>();

	private JTextField custNameTF;
	private JTextField custNoTF;
	private JTextField accountTF;
	private JButton signBtn;// 解约
	private JButton resetBtn;// 重置
	private JPasswordField pwdPF;
	private AccountStore as = CommDataUtil.getDefaultAccountStore();
	private UserLogin userLogin;
	private EbankUserInformation info;

 
	public Chinapaysh_RescindE() {
		if (as != null) {
			userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
		}
		// Failures here are only printed. info then stays null, and initComponent falls back to an
		// empty customer number.
		try {
			info = EbankAPI.getInstance().getEbankUserInformation(as.getAeid());
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		initComponent();
		initLayout();
	}

	private void initComponent() {
		custNameTF = new JTextField(20);
		custNameTF.setEditable(false);

		// The try swallows any failure, including a null info, and leaves the default empty
		// string.
		String custNo = "";
		try {
			custNo = info.getAbcCustNo();
		} catch (Exception e1) {
		}

		custNoTF = new JTextField(20);
		custNoTF.setEditable(false);

		accountTF = new JTextField(20);
		accountTF.setEditable(false);
		pwdPF = new JPasswordField(20);

		// The field text is filled only when an account store exists; otherwise both fields stay
		// empty.
		if (as != null) {
			custNoTF.setText(custNo);
			accountTF.setText(as.getAccountID() + "");
		}

		signBtn = new JButton(Lang.Commlabel_Bank_CancelContral); //解约
		signBtn.setSize(new Dimension(15, 15));
		signBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// signBtn is not in list, so it is disabled here directly and re-enabled
				// separately in the finally block.
				signBtn.setEnabled(false);
				enableCompent(false);

				getCustNo();
				final String pwd = getPwd();

				new Thread() {
					public void run() {
						try {
							// A succeeded result shows the success message; any other result shows
							// the text that EbankCodeForClient resolves from the error code and
							// message. Both dialogs have a single button.
							TradeResult result = EbankNewAPI.getInstance().chinaPaySH_SignOff(as.getAeid(), as.getAccountID(), pwd);

							if (result.isSucceed()) {
								JOptionPane.showConfirmDialog(signBtn, Lang.Commlabe_Bank_Res_Success, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
							} else {
								String errMsg = EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage());
								JOptionPane.showConfirmDialog(signBtn, errMsg, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
							}

							// The window is disposed only after the user dismisses the modal
							// message, because showConfirmDialog blocks until then.
							if (result.isSucceed()) {
								closeWindow();
							}
						} catch (Exception e) {
							e.printStackTrace();
							JOptionPane.showConfirmDialog(signBtn, e.toString(), Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
						} finally {
							// Runs on the event thread after any outcome and restores both the
							// password field and the button.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									enableCompent(true);
									signBtn.setEnabled(true);
								}
							});
						}
					}
				}.start();
			}
		});

		// 重置
		resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		resetBtn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				clear();
			}
		});
		resetBtn.setSize(new Dimension(15, 15));
		list.add(pwdPF);
	}

	private void closeWindow() {
		Window window = SwingUtilities.getWindowAncestor(this);
		window.dispose();
	}

	private void clear() {
		for (int i = 0; i < list.size(); i++) {
			Component component = list.get(i);
			if (component instanceof JTextField) {
				JTextField tf = (JTextField) component;
				tf.setText("");
			}
		}
	}

	private void enableCompent(boolean isEnable) {
		for (int i = 0; i < list.size(); i++) {
			Component component = list.get(i);
			component.setEnabled(isEnable);
		}
	}

	public void initLayout() {
		setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 5));

		// 银行名称
		ChinapayshUserInfomation chinapayshInfo = EbankNewAPI.getInstance().chinaPaySH_getUserInfo(CommDataUtil.getDefaultAccount());
		
		JTextField tf = new JTextField(chinapayshInfo.getBankName());
		// Only the bank-name field is widened to 30 columns.
		tf.setColumns(30); 
		tf.setEditable(false);
		panel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_BankName, tf, 60, SwingConstants.RIGHT));

		// 银行账户
		tf = new JTextField(chinapayshInfo.getBankAcctNo());
		// custNameTF gets the holder name from this reply, not from userLogin.
		custNameTF.setText(chinapayshInfo.getName());
		tf.setEditable(false);
		panel.add(ClientUIUitil.createKVComponent(Lang.LANG10028, tf, 60, SwingConstants.RIGHT));
		// 用户名
		panel.add(ClientUIUitil.createKVComponent(Lang.LANG10027, custNameTF, 60, SwingConstants.RIGHT));
		// 登录名
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginName, accountTF, 60, SwingConstants.RIGHT));
		// 登录密码
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Pwd, pwdPF, 60, SwingConstants.RIGHT));

		// The button row holds sign-off and a cancel button that disposes the window without
		// contacting the server.
		JPanel btnPanel = new JPanel();
		btnPanel.add(signBtn);
		JButton cancelBtn = new JButton(Lang.Commlabel_Bank_Cancel);
		cancelBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				Window window = SwingUtilities.getWindowAncestor(Chinapaysh_RescindE.this);
				window.dispose();
			}
		});
		btnPanel.add(cancelBtn);
		add(panel, BorderLayout.CENTER);
		add(btnPanel, BorderLayout.SOUTH);
	}

	private String getCustName() {
		return custNameTF.getText();
	}

	private String getPwd() {
		return new String(pwdPF.getPassword());
	}

	private String getCustNo() {
		return custNoTF.getText().toString();
	}

	private String getAccount() {
		return accountTF.getText();
	}
}
