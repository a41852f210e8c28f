/*
 * Runs bank sign-off for this bank. When the merchant record's type is null or "0", it builds a
 * sign-off text from the merchant id, the stream id, the merchant name, the user's real name, the
 * date and the merchant code. The user confirms a readable tip, the text is signed, and the
 * signature plus the bank account number are sent as extra info. If the certificate has no account
 * number, the user is asked to type one. The signoff call then runs on a new thread. Success shows
 * a message chosen by the result state, fires a sign-state event and closes the window; failure
 * refreshes the stream info and shows the server error.
 */
package jedi.v7.P1.client.frame.bank.banknew.abc;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.frame.bank.banknew.DefaultSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.abc.jacob.JacobStruct;
import jedi.v7.P1.client.frame.bank.banknew.abc.jacob.MerchantStruct;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.event.BankEventCaptain;
import jedi.v7.P1.client.frame.bank.banknew.other.event.BankEventData;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.OptionDialogUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Signoff;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.trade.service.doc.user.UserDoc;

public class ABCSignOffPanel extends DefaultSignOffPanel {

	private static final long serialVersionUID = 7784600475826193188L;

	/**
	 * 创建ABCSignOffPanel的一个新实例
	 * 
	 * @param streamID
	 * @param bankId
	 */
	public ABCSignOffPanel(long streamID, String bankId) {
		super(streamID, bankId);
	}

	/**
	 * 创建ABCSignOffPanel的一个新实例
	 * 
	 * @param streamID
	 * @param bankId
	 * @param isBack
	 */
	public ABCSignOffPanel(long streamID, String bankId, boolean isBack) {
		super(streamID, bankId, isBack);
	}

	@Override
	protected void onSignOffAction() {

		// The form stays disabled until a return path or the worker's finally block re-enables it.
		setComponentEnable(false);

		// 证书方式
		MerchantStruct merchantStuct = BankDoc.getInstance().getMerchantStruct(getBankId());
		boolean tradition = merchantStuct.getType() == null || "0".equalsIgnoreCase(merchantStuct.getType());

		Map<String, String> infoMap = null;
		if (tradition) {
			// The login record may be missing; the real name then becomes "" in both the signed
			// text and the tip.
			UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(ClientAPI.getUserName());

			String orcSignInfo = ABCUtil.createSignoffInfo(merchantStuct.getMerchantID(), String.valueOf(getStreamID()),
					merchantStuct.getMerchantName(), userLogin != null ? userLogin.getRealName() : "", new Date(),
					merchantStuct.getMerchantCode());
			String orcSignTip = ABCUtil.createSignoffMessage(merchantStuct.getMerchantID(),
					String.valueOf(getStreamID()), merchantStuct.getMerchantName(), userLogin != null ? userLogin.getRealName()
							: "", new Date());
			// If the user declines the confirmation, signing and the server call are both skipped.
			if (!BankDialogManager.showSignMessageDialog(this, orcSignTip)) {
				setComponentEnable(true);
				return;
			}
			JacobStruct jacobStruct = null;
			try {
				// A signing failure re-enables the form and shows the exception message.
				jacobStruct = ABCUtil.sign(orcSignInfo, orcSignTip);
			} catch (Exception ex) {
				setComponentEnable(true);
				JOptionPane.showMessageDialog(this, ex.getMessage());
				return;
			}
			// A null or empty account number from the certificate triggers a manual prompt, since
			// USER_DN must carry an account number.
			if (jacobStruct.getBankAcctNo() == null || "".equalsIgnoreCase(jacobStruct.getBankAcctNo())) {

				String dn = OptionDialogUtil.showInputDialog(this);
				// An empty or cancelled input aborts with LANG1138; otherwise the typed value
				// replaces the missing one on the certificate result.
				if ("".equalsIgnoreCase(dn) || dn == null) {
					JOptionPane.showMessageDialog(this, BankLang.LANG1138);
					setComponentEnable(true);
					return;
				} else {
					jacobStruct.setBankAcctNo(dn);
				}
			}
			// The map exists only in certificate mode, with CUST_SIGN_INFO and USER_DN. In the
			// other mode, null is passed to signoff.
			infoMap = new HashMap<String, String>();
			infoMap.put("CUST_SIGN_INFO", jacobStruct.getSigned());
			infoMap.put("USER_DN", jacobStruct.getBankAcctNo());
		}

		// final型
		final Map<String, String> tempInfoMap = infoMap;

		new Thread() {
			@Override
			public void run() {
				try {
					BCTradeResult_Signoff result = BankTradeOperator.getInstance().signoff(getStreamID(), getBankId(),
							getPwd(), tempInfoMap);
					// On success, state 0 shows LANG1033; any other state shows LANG1099 as an
					// information dialog titled LANG1064.
					if (result.isSucceed()) {
						if (result.getState() == 0) {
							JOptionPane.showMessageDialog(ABCSignOffPanel.this, BankLang.LANG1033);
						} else {
							JOptionPane.showMessageDialog(ABCSignOffPanel.this, BankLang.LANG1099, BankLang.LANG1064,
									JOptionPane.INFORMATION_MESSAGE);
						}
						// 通知签约状态变更
						BankEventCaptain.getInstance().fireListener(new BankEventData("NAME_ON_SIGN_STATE"));
						// The sign-state event is fired before the window closes, so listeners are
						// notified of the change.
						closeWindow();
					} else {
						// 失败时刷新流水信息并提示错误
						refreshStreamMsg();

						// The error text comes from BankServErrUtil, using both the server code
						// and message. The dialog title is LANG1005 followed by the bank name in
						// brackets.
						String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
						JOptionPane.showMessageDialog(ABCSignOffPanel.this, errmsg, BankLang.LANG1005 + "["
								+ BankLang.getBankNameByBankId(getBankId()) + "]", JOptionPane.ERROR_MESSAGE);
					}
				} finally {
					// Re-enabling is queued on the event thread on both the success and failure
					// paths, and also if signoff throws.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							setComponentEnable(true);
						}
					});
				}
			}
		}.start();
	}
}
