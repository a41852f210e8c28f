/*
 * Builds the CIB sign-up form and submits it. The form adds an opening-branch address field to the
 * fields inherited from Default_SignUpPanel. The bank code row appears only when
 * EbankCaptainConfig enables it for this bank. On submit, doSignAction gathers the field values
 * and runs isCheck on the event thread. It then sends the signup through BankTradeOperator with
 * the address under SIGN_RESERVE1 and handles the result back on the event thread. createWorkspace
 * and isCheck consult the same isShowBankCode flag, so the bank code is validated only when its
 * row is shown.
 */
package jedi.v7.P1.client.frame.bank.banknew.cib;

import com.jidesoft.swing.JideBoxLayout;

import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ebank.EbankCaptainConfig;
import jedi.v7.P1.client.frame.bank.banknew.BankCommDWSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.Default_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;

/**
 * 签约界面
 */
public class CIBSignUpPanel extends Default_SignUpPanel {

	private static final long serialVersionUID = 5950503393845213211L;


	/**
	 * Holds the opening-branch address field. It is created lazily by getOpenNameAddressField, and
	 * createWorkspace, doSignAction and isCheck all reach it through that getter.
	 */
	private JTextField contractSignIDField;  // 开户行地址

	public CIBSignUpPanel(String bankId) {
		super(bankId);
	}

	/**
	 * Every row passes the same 80 and SwingConstants.RIGHT to createKVComponent so the labels line up. A new row
	 * should use the same values.
	 */
	@Override
	protected JPanel createWorkspace() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));

		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010,
				getCustNameField(), 80, SwingConstants.RIGHT));// 客户名称
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011,
				getAediField(), 80, SwingConstants.RIGHT));// AEDI客户号
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012,
				getAccountField(), 80, SwingConstants.RIGHT));// 主账户
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013,
				getPassWordField(), 80, SwingConstants.RIGHT));// 主账户密码
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014,
				getCertTypeCombox(), 80, SwingConstants.RIGHT));// 证件类型
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015,
				getCertNoField(), 80, SwingConstants.RIGHT));// 证件号码
		// The row is added only when the config flag is set for this bank; isCheck tests the same
		// flag, so a hidden combo is never validated.
		if (EbankCaptainConfig.getInstance().isShowBankCode(getBankId())) {
			panel.add(BankComponentUtil.createKVComponent(
					BankLang.LANG1020,
					getBankCodeCombox(), 80, SwingConstants.RIGHT));// 银行机构代码
		}
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016,
				getBankAcctNoField(), 80, SwingConstants.RIGHT));// 银行账号
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017,
				getBankAcctNameField(), 80, SwingConstants.RIGHT));// 银行账户名称
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018,
				getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));// 银行账户类型
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1019, BankComponentUtil
						.createHelpComponent(getBankOpenNameField(),
								BankLang.LANG1055), 80, SwingConstants.RIGHT));

		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1130, BankComponentUtil
						.createHelpComponent(getOpenNameAddressField(),
								BankLang.LANG1133), 80, SwingConstants.RIGHT));

		return panel;
	}

	/**
	 * Creates the 20-column field on the first call and returns the same instance afterwards, so
	 * the field placed in the form is the one read on submit.
	 */
	private JTextField getOpenNameAddressField() {
		if (contractSignIDField == null) {
			contractSignIDField = new JTextField(20);
		}
		return contractSignIDField;
	}

	@Override
	protected void doSignAction() {

		int certType = getCertType();
		String certNo = getCertNo();
		String bankAcctNo = getBankAcctNo();
		String bankAcctName = getBankAcctName();
		String bankAcctType = getBankAcctType();
		String bankOpenName = getBankOpenName();
		String bankCodeName = getBankCode();

		String openNameAddress = getOpenNameAddressField().getText();

		// The address travels in this extra map under the key SIGN_RESERVE1, alongside the fixed
		// signup arguments.
		Map<String, String> infoMap = new HashMap<String, String>();
		infoMap.put("SIGN_RESERVE1", openNameAddress);

		// A one-element array lets the Runnable hand its answer back, since a local captured by an
		// anonymous class must be effectively final; the value is read right after
		// runOnEventThread returns.
		final boolean[] checked = new boolean[1];
		runOnEventThread(new Runnable() {
			public void run() {
				checked[0] = isCheck();
			}
		});
		// A failed check ends the action here; isCheck has already shown its message and nothing
		// is sent.
		if (!checked[0]) {
			return;
		}
		// The signup call is made outside runOnEventThread, and its result is then passed to the
		// event thread for all dialog and window work.
		final BCTradeResult_UserBankProfile result = BankTradeOperator.getInstance()
				.signup(BankDoc.getInstance().getStreamID(), getBankId(),
						getPassword(), certType, certNo, bankAcctNo,
						bankAcctName, bankAcctType, bankOpenName, bankCodeName,
						infoMap);
		runOnEventThread(new Runnable() {
			public void run() {
				if (result.isSucceed()) {
					BankDoc.getInstance().refreshUserBankProfile(result.getProfile(),
							result.getStream());
					// A finished state shows the success message and then opens
					// BankCommDWSignOffPanel in a dialog. An in-progress state only shows
					// LANG1057, and any other state shows nothing extra. The window closes on
					// every successful result.
					if (result.getProfile().isStateDone()) {
						JOptionPane.showMessageDialog(CIBSignUpPanel.this, BankLang.LANG1008);
						BankCommDWSignOffPanel panel = new BankCommDWSignOffPanel(
								getBankId());
						panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
						BankDialogManager.showInDialog(
								MainFrame.getInstance(),
								panel,
								getDialogType(),
								BankLang.LANG1006);

		            }else if(result.getProfile().isStateDoing())
						JOptionPane.showMessageDialog(MainFrame.getInstance(), BankLang.LANG1057);
					closeWindow();
				} else {
					// On failure the stream is refreshed before the error is shown, and the window
					// stays open.
					refreshStream();
					// BankServErrUtil turns the server error code and message into the text that
					// is displayed.
					String errmsg = BankServErrUtil.getErrorMessage(
							result.getErrCode(), result.getErrMessage());
					JOptionPane.showMessageDialog(CIBSignUpPanel.this, errmsg, BankLang.LANG1009,
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});

	}

	/**
	 * Checks fields in form order and stops at the first one that fails, showing that field's
	 * message under the LANG1064 title. For example, if both the password and the certificate
	 * number fail, only the password message appears. The certificate type and account type combos
	 * are not checked here.
	 */
	@Override
	protected boolean isCheck() {
		String pwd = getPassword();
		String certNo = getCertNo();
		String bankAcctNo = getBankAcctNo();
		String bankAcctName = getBankAcctName();
		if (!check(pwd)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1126,
					BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!check(certNo)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1127,
					BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Checked only when the bank code row is shown, matching the condition in createWorkspace.
		if (EbankCaptainConfig.getInstance().isShowBankCode(getBankId())) {
			if (!checkSelectedBank()) {
				JOptionPane.showMessageDialog(this, BankLang.LANG1097,
						BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		if (!check(bankAcctNo)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1128,
					BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!check(bankAcctName)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1129,
					BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		if (!check(getBankOpenName())) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1134,
					BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// The address is read straight from the extra field, since no inherited getter covers it.
		if (!check(getOpenNameAddressField().getText())) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1131,
					BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}

		return true;
	}
}
