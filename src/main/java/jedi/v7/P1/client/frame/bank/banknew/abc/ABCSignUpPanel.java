/*
 * Sign-up panel for this bank. On construction, it fills the certificate type and number from the
 * stored user bank profile, and uses the profile stream to set the submit button text and whether
 * a sign-off button shows. The form layout depends on the merchant type: certificate mode (type
 * null or "0") shows a warning tip in place of four bank-account fields. On submit, it requires a
 * password, signs the sign-up text in certificate mode, then calls signup on a worker thread. On
 * success it refreshes the stored profile, shows an operator prompt in certificate mode, opens the
 * deposit/withdraw/sign-off dialog when the profile is done, and closes.
 */
package jedi.v7.P1.client.frame.bank.banknew.abc;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.ebank.EbankCaptainConfig;
import jedi.v7.P1.client.frame.bank.banknew.BankCommDWSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.Default_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.abc.jacob.JacobStruct;
import jedi.v7.P1.client.frame.bank.banknew.abc.jacob.MerchantStruct;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.bankserver.comm.struct.UserBankProfileStream;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.trade.service.doc.user.UserDoc;

public class ABCSignUpPanel extends Default_SignUpPanel {

	private static final long serialVersionUID = 5359818514575330654L;

	/**
	 * Created lazily by getBankSignOffButton and hidden by default; refreshComponentValue decides
	 * whether it is shown.
	 */
	private JButton bankSignOffButton;

	/**
	 * 创建ABCSignUpPanel的一个新实例
	 * 
	 * @param bankId
	 */
	public ABCSignUpPanel(String bankId) {
		super(bankId);

		// 工作区的组件值需要刷新一下
		refreshComponentValue();
	}

	/**
	 * 组件值。。。 刷新
	 */
	private void refreshComponentValue() {

		// Without a stored profile, nothing here changes, so the sign-off button keeps its hidden
		// default.
		if (BankDoc.getInstance().getUserBankProfile() != null) {
			UserBankProfile userBankProfile = BankDoc.getInstance().getUserBankProfile();
			getCertTypeCombox().setSelectedItem(userBankProfile.getCertType());
			getCertNoField().setText(userBankProfile.getCertNo());

			UserBankProfileStream proFileStream = BankDoc.getInstance().getProfileStream();
			// With a profile but no stream, the certificate fields are still filled, but the
			// button text and sign-off visibility are left as they were.
			if (proFileStream == null) {// 没有数据
				return;
			}
			// Stream states 1, 2 and 3 give the submit button LANG1061; any other state gives
			// LANG1007.
			if (proFileStream.getState() == 1 || proFileStream.getState() == 2
					|| proFileStream.getState() == 3) {
				getSignUpButton().setText(BankLang.LANG1061);
			} else {
				getSignUpButton().setText(BankLang.LANG1007);
			}
			// 满足条件时允许签退，把按钮显示出来
			if (userBankProfile.getState() == 0 && proFileStream.getType() == 1
					&& proFileStream.getState() == -1) {
				// The button shows only when the profile state is 0, the stream type is 1 and the
				// stream state is -1. For example, 0/1/-1 shows it, while 0/1/2 hides it.
				getBankSignOffButton().setVisible(true);
			} else {
				getBankSignOffButton().setVisible(false);
			}

		}
	}

	@Override
	protected JPanel createWorkspace() {
		JPanel panel = new JPanel();
		// Rows are stacked vertically with a 3-pixel gap; each row below uses an 80-pixel label,
		// right-aligned.
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011, getAediField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013, getPassWordField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014, getCertTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015, getCertNoField(), 80, SwingConstants.RIGHT));

		// 如果是证书模式，下面四项不显示，否则显示
		MerchantStruct merchantStuct = BankDoc.getInstance().getMerchantStruct(getBankId());
		// This uses the same null-or-"0" test as onSignAction, so the four fields appear only in
		// the mode that actually submits their values.
		if (merchantStuct.getType() == null || "0".equalsIgnoreCase(merchantStuct.getType())) {
			panel.add(BankComponentUtil.createKVComponent("", getTipLabel(), 80, SwingConstants.RIGHT));
		} else {
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016, getBankAcctNoField(), 80,
					SwingConstants.RIGHT));
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017, getBankAcctNameField(), 80,
					SwingConstants.RIGHT));
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018, getBankAcctTypeCombox(), 80,
					SwingConstants.RIGHT));
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1019, BankComponentUtil.createHelpComponent(
					getBankOpenNameField(), BankLang.LANG1055), 80, SwingConstants.RIGHT));
		}

		return panel;
	}

	@Override
	protected JPanel createButtonPanel() {
		// The sign-off button sits alone on the left; sign-up and cancel are on the right.
		JPanel buttonPanel = new JPanel(new BorderLayout());
		JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		leftPanel.add(getBankSignOffButton());
		JPanel rightpanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		rightpanel.add(getSignUpButton());
		rightpanel.add(getCancelButton());
		buttonPanel.add(leftPanel, BorderLayout.WEST);
		buttonPanel.add(rightpanel, BorderLayout.EAST);
		return buttonPanel;
	}

	/**
	 * 证书模式下的提示标签
	 * 
	 * @return
	 */
	private JLabel getTipLabel() {
		// A new label is built on each call, in the warning color.
		JLabel label = new JLabel();
		label.setText(BankLang.LANG1063);
		label.setForeground(ClientColor.Color_WarningColor);
		return label;
	}

	@Override
	protected void onSignAction() {
		// The button and form are disabled first; each return path and the worker's finally block
		// re-enable them.
		this.signUpButton.setEnabled(false);
		setComponentEnable(false);
		// A null or empty password is rejected before any signing dialog appears.
		if (getPassword() == null || "".equals(getPassword())) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1074);
			this.signUpButton.setEnabled(true);
			setComponentEnable(true);
			return;
		}

		// 证书方式
		MerchantStruct merchantStuct = BankDoc.getInstance().getMerchantStruct(getBankId());
		// The login record may be missing; the real name is then null in the signed text and in
		// the signup call.
		final UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(ClientAPI.getUserName());

		JacobStruct jacobStruct = null;
		// The map is always created and stays empty outside certificate mode, so signup always
		// receives a non-null map.
		final Map<String, String> infoMap = new HashMap<String, String>();
		final boolean tradition = merchantStuct.getType() == null || "0".equalsIgnoreCase(merchantStuct.getType());
		if (tradition) {

			// The stream id comes from BankDoc, not from the panel, since this panel is built with
			// only a bank id.
			String orcSignInfo = ABCUtil.createSignupInfo(merchantStuct.getMerchantID(),
					String.valueOf(BankDoc.getInstance().getStreamID()), merchantStuct.getMerchantName(),
					userLogin != null ? userLogin.getRealName() : null, new Date(), merchantStuct.getMerchantCode());
			String orcSignTip = ABCUtil.createSignupMessage(merchantStuct.getMerchantID(),
					String.valueOf(BankDoc.getInstance().getStreamID()), merchantStuct.getMerchantName(),
					userLogin != null ? userLogin.getRealName() : null, new Date());
			// If the user declines the confirmation, signing and the server call are both skipped.
			if (!BankDialogManager.showSignMessageDialog(this, orcSignTip)) {
				this.signUpButton.setEnabled(true);
				setComponentEnable(true);
				return;
			}

			try {
				jacobStruct = ABCUtil.sign(orcSignInfo, orcSignTip);
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(this, ex.getMessage());
				this.signUpButton.setEnabled(true);
				setComponentEnable(true);
				return;
			}

			// Only CUST_SIGN_INFO is added. The account number travels as a signup argument
			// instead of as USER_DN.
			infoMap.put("CUST_SIGN_INFO", jacobStruct.getSigned());
		}

		// final型
		final JacobStruct tempJacobStruct = jacobStruct;
		final boolean tempTradition = tradition;
		final Map<String, String> tempinfoMap = infoMap;
		final UserLogin tempUserLogin =  userLogin;

		// 产生一条新的线程，发送请求给服务器，接受的回复再显示
		new Thread() {
			@Override
			public void run() {
				// In certificate mode the account number comes from the certificate (null becomes
				// "") and the name from the login record. In the other mode they come from the
				// form.
				try {

					// 证书方式： CUST_SIGN_INFO
					final BCTradeResult_UserBankProfile result = BankTradeOperator.getInstance().signup(BankDoc.getInstance().getStreamID(),
							getBankId(), getPassword(), getCertType(), getCertNo(),
							tempTradition ? (tempJacobStruct.getBankAcctNo() == null ? "" : tempJacobStruct.getBankAcctNo()) : getBankAcctNo(),
							tempTradition ? (tempUserLogin != null ? tempUserLogin.getRealName() : null) : getBankAcctName(), 
							tempTradition ? null: getBankAcctType(), tempTradition ? null : getBankOpenName(),
							null, tempinfoMap);

					runOnEventThread(new Runnable() {
						@Override
						public void run() {
							if (result.isSucceed()) {
								// 刷新用户信息，refreshUserBankProfile
								BankDoc.getInstance().refreshUserBankProfile(result.getProfile(), result.getStream());
	
								if(tempTradition) {
									// Certificate mode only. The prompt is shown on the event thread
									// while this worker thread waits until the user closes it.
									showOperatorOptDialog();
								}
						
								// When the refreshed profile is done, the
								// deposit/withdraw/sign-off panel opens in a dialog owned by the
								// main frame, titled LANG1006, with a 3-pixel empty border.
								if (result.getProfile().isStateDone()) {
									// 是完成状态则进入签约面板
									BankCommDWSignOffPanel panel = new BankCommDWSignOffPanel(getBankId());
									panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
									BankDialogManager.showInDialog(MainFrame.getInstance(), panel, getDialogType(),
											BankLang.LANG1006);
								}
								// The window closes on every success, whether or not the follow-up
								// dialog was opened.
								closeWindow();
							} else {
								// 失败时提示错误并刷新流水
								String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
								// The error dialog is titled LANG1009, and the stream is refreshed
								// after the user dismisses it.
								JOptionPane.showMessageDialog(ABCSignUpPanel.this, errmsg, BankLang.LANG1009, JOptionPane.ERROR_MESSAGE);
								refreshStream();
							}
						}
					});
				} finally {
					// Re-enabling is queued even if signup throws, so the form never stays locked.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							ABCSignUpPanel.this.signUpButton.setEnabled(true);
							setComponentEnable(true);
						}
					});
				}
			}
		}.start();

	}

	/**
	 * Re-enabling leaves the account name read-only when auto input fills it, as
	 * presetComponenEnable set it.
	 */
	@Override
	protected void setComponentEnable(boolean enable) {
		// Disabling goes straight to the superclass; only re-enabling re-applies the preset rules.
		super.setComponentEnable(enable);
		if (enable)
			presetComponenEnable();
	}

	/**
	 * 显示操作员认证提示框
	 */
	private void showOperatorOptDialog() {
		// The configured URL for this bank becomes the dialog's only button text. Without a URL,
		// the button reads as the close label.
		String url = EbankCaptainConfig.getInstance().getURLByBankID(this.getBankId());
		String[] options = new String[] { url == null ? Lang.CommLabel_Close : url };

		JPanel confirmPanel = new JPanel(new BorderLayout());
		confirmPanel.add(new JLabel(BankLang.LANG1075 + " ; " + BankLang.LANG1100), BorderLayout.NORTH);

		// With a single option, clicking it returns index 0, which equals OK_OPTION; closing the
		// dialog returns CLOSED_OPTION and does nothing.
		int result = JOptionPane.showOptionDialog(this, new Object[] { confirmPanel }, Lang.LANG10087, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.INFORMATION_MESSAGE, null, options, Lang.CommLabel_Close);
		if (result == JOptionPane.OK_OPTION) {// 这时按钮中的字为网址，直接访问
			// A null URL means the only button was the close label, so there is nothing to open.
			if (url == null) {
				return;
			}
			BrowserCallUtil.callBrowser(url);
		}
	}

	/**
	 * 签退按钮，点击后关闭此窗口并转到签退
	 * 
	 * @return
	 */
	private JButton getBankSignOffButton() {
		// The button is built once and reused, so the visibility set by refreshComponentValue
		// applies to the instance placed in the button panel.
		if (bankSignOffButton == null) {
			bankSignOffButton = new JButton(BankLang.LANG1065);
			bankSignOffButton.setVisible(false);
			bankSignOffButton.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {

					// This window closes before moving on, so the sign-up form does not stay open
					// behind the sign-off view.
					closeWindow();// 关闭此窗口

					BankOperator.forWardToSignOff(getBankId(), true);
				}
			});
		}
		return bankSignOffButton;
	}

}
