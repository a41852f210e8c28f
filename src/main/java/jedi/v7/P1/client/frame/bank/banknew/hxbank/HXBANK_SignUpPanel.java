/*
 * A sign-up form panel that extends the default sign-up panel with extra inputs: two date pickers,
 * legal representative name, phone, mobile, address and certificate code, and a pay bank code. On
 * construction it fills the identity and bank account fields from the profile held by BankDoc, if
 * one exists. doSignAction reads every field and packs the extra values into one JSON string sent
 * as SIGN_RESERVE1. It then validates on the event thread, calls the trade operator's signup, and
 * handles the result on the event thread again. The extra components are created lazily by their
 * getters, start non-editable, and are switched by setComponentEnable together with the inherited
 * ones.
 */
package jedi.v7.P1.client.frame.bank.banknew.hxbank;

import com.jidesoft.swing.JideBoxLayout;

import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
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
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogType;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.component.JDatePicker;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;

import net.sf.json.JSONObject;

public class HXBANK_SignUpPanel extends Default_SignUpPanel {

	private static final long serialVersionUID = 6839825880286366400L;

	protected JDatePicker entcertValiddatePicker;// 函证生效日期(格式20130401)
	protected JTextField legalNameField;// 法人名称
	protected JTextField legalTelField;// 法人电话
	protected JTextField legalMobileField;// 法人手机
	protected JTextField legalAddressField;// 法人联系地址
	protected JTextField legalcertCodeField;// 法人证件号码
	protected JDatePicker legalcertValiddatePicker;// 法人证件有效期
	/**
	 * Created lazily by getPayBankCodeField; its text is sent as payBankCode and is also one of
	 * the values isCheck validates.
	 */
	protected JTextField payBankCodeField;

	/**
	 * Lazy creation means the workspace row and getPayBankCode always work on the same instance;
	 * it stays read-only until setComponentEnable(true).
	 */
	public JTextField getPayBankCodeField() {
		if (payBankCodeField == null) {
			payBankCodeField = new JTextField();
			payBankCodeField.setEditable(false);
		}
		return payBankCodeField;
	}

	/**
	 * refreshComponent runs after the base constructor, so it fills components obtained through
	 * the same lazy getters the base class uses.
	 */
	public HXBANK_SignUpPanel(String bankId) {
		super(bankId);
		refreshComponent();
	}

	/**
	 * 刷新界面信息
	 */
	private void refreshComponent() {
		// With no stored profile nothing is filled and the fields keep their defaults. A null
		// account number or name becomes "" before setText, while the certificate number is passed
		// through as returned.
		if (BankDoc.getInstance().getUserBankProfile() != null) {
			UserBankProfile userBankProfile = BankDoc.getInstance().getUserBankProfile();
			getCertTypeCombox().setSelectedItem(userBankProfile.getCertType());
			getCertNoField().setText(userBankProfile.getCertNo());
			getBankAcctNoField().setText(userBankProfile.getBankAcctNo() == null ? "" : userBankProfile.getBankAcctNo());
			getBankAcctNameField().setText(userBankProfile.getBankAcctName() == null ? "" : userBankProfile.getBankAcctName());
		}
	}

	/**
	 * 开户操作
	 */
	@Override
	protected void doSignAction() {
		// All values are read before validation; isCheck reads the same getters again, so both
		// passes see the same field contents.
		int certType = getCertType();// 证件类型
		String certNo = getCertNo();// 证件号码
		String bankAcctNo = getBankAcctNo();// 银行帐号
		String bankAcctName = getBankAcctName();// 银行户名
		String bankAcctType = getBankAcctType();// 银行帐号类型
		String bankOpenName = getBankOpenName();// 银行开户行
		String bankCodeName = getBankCode();// 支付行联行号
		// -- 华夏扩展信息
		String entcertValiddate = getEntcertValiddate();// 函证生效日期(格式20130401)
		String legalName = getLegalName();// 法人名称
		String legalTel = getLegalTel();// 法人电话
		String legalMobile = getLegalMobile();// 法人手机
		String legalAddress = getLegalAddress();// 法人联系地址
		String legalcertCode = getLegalcertCode();// 法人证件号码
		String legalcertValiddate = getLegalcertValiddate();// 法人证件有效期
		String payBankCode = getPayBankCode();// 银行支付行号
		System.out.println("bankCodeName : " + bankCodeName);
		JSONObject json = new JSONObject();
		// isOutBank is 1 only when a bank code was chosen. For example, null or "" gives 0, and
		// any other string gives 1.
		if (bankCodeName != null && !"".equals(bankCodeName)) {
			json.put("isOutBank", 1);
		} else {
			json.put("isOutBank", 0);
		}
		json.put("entcertValiddate", entcertValiddate);
		json.put("legalName", legalName);
		json.put("legalTel", legalTel);
		json.put("legalMobile", legalMobile);
		json.put("legalAddress", legalAddress);
		json.put("legalcertCode", legalcertCode);
		json.put("legalcertValiddate", legalcertValiddate);
		json.put("payBankCode", payBankCode);
		// The whole object is serialized into one string, which becomes the only entry of
		// otherInfo under SIGN_RESERVE1.
		String reserve1 = json.toString();
		System.out.println("reserve1 : " + reserve1);
		Map<String, String> otherInfo = new HashMap<String, String>();
		otherInfo.put("SIGN_RESERVE1", reserve1);
		// -- 验证信息
		final boolean[] checked = new boolean[1];
		runOnEventThread(new Runnable() {
			public void run() {
				checked[0] = isCheck();
			}
		});
		// isCheck has already shown the matching error dialog, so the method returns without
		// contacting the server.
		if (!checked[0]) {
			return;
		}
		// The call uses the current stream ID from BankDoc and the password, plus the base fields
		// and otherInfo built above; the result is handled on the event thread below.
		final BCTradeResult_UserBankProfile result = BankTradeOperator.getInstance().signup(BankDoc.getInstance().getStreamID(), getBankId(), getPassword(), certType, certNo, bankAcctNo, bankAcctName, bankAcctType, bankOpenName, bankCodeName, otherInfo);
		runOnEventThread(new Runnable() {
			public void run() {
				// On success the profile and new stream are stored in BankDoc first. A completed
				// state then shows a message and opens a sign-off panel in a dialog of
				// getDialogType(). An in-progress state shows a different message. In every
				// success case the window closes.
				if (result.isSucceed()) {
					BankDoc.getInstance().refreshUserBankProfile(result.getProfile(), result.getStream());
					if (result.getProfile().isStateDone()) {
						JOptionPane.showMessageDialog(HXBANK_SignUpPanel.this, BankLang.LANG1008);
						BankCommDWSignOffPanel panel = new BankCommDWSignOffPanel(getBankId());
						panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
						BankDialogManager.showInDialog(MainFrame.getInstance(), panel, getDialogType(), BankLang.LANG1006);

					} else if (result.getProfile().isStateDoing()) {
						JOptionPane.showMessageDialog(MainFrame.getInstance(), BankLang.LANG1057);
					}
					closeWindow();
				} else {
					// The stream is refreshed before the error is shown, so a retry from this
					// still-open panel sends a fresh stream ID; the message is built from the
					// server's code and text.
					refreshStream();// 从新获取stream
					String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
					JOptionPane.showMessageDialog(HXBANK_SignUpPanel.this, errmsg, BankLang.LANG1009, JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, showing one error dialog for that
	 * field. Bank selection is checked only when the config shows a bank code for this bankId.
	 * Phone, mobile and address are not passed to check here.
	 */
	@Override
	protected boolean isCheck() {
		String pwd = getPassword();
		String certNo = getCertNo();
		String bankAcctNo = getBankAcctNo();
		String bankAcctName = getBankAcctName();
		String entcertValiddate = getEntcertValiddate();
		String legalName = getLegalName();
		String legalcertCode = getLegalcertCode();
		String legalcertValiddate = getLegalcertValiddate();
		String payBankCode = getPayBankCode();
		if (!check(pwd)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1126, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!check(certNo)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1127, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (EbankCaptainConfig.getInstance().isShowBankCode(
				getBankId())) {
			if (!checkSelectedBank()) {
				JOptionPane.showMessageDialog(this, BankLang.LANG1097, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		if (!check(bankAcctNo)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1128, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!check(bankAcctName)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1129, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!check(entcertValiddate)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1179, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!check(legalName)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1180, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!check(legalcertCode)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1181, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!check(legalcertValiddate)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1182, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		if (!check(payBankCode)) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1183, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/**
	 * Used as the dialog type for the follow-up dialog opened after a completed sign-up.
	 */
	@Override
	protected BankDialogType getDialogType() {
		return BankDialogType.HXBANK_Deposit;
	}

	/**
	 * The layout stacks the rows vertically with a gap of 3. Each row pairs a label with a
	 * component, using a label width of 80, except the last row, which uses 85.
	 */
	@Override
	protected JPanel createWorkspace() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, BoxLayout.Y_AXIS, 3));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011, getAediField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013, getPassWordField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014, getCertTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015, getCertNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1020, getBankCodeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016, getBankAcctNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017, getBankAcctNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018, getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1019, BankComponentUtil.createHelpComponent(getBankOpenNameField(), BankLang.LANG1055), 80, SwingConstants.RIGHT));
		// -- 华夏扩展信息
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1184, getPayBankCodeField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1172, getEntcertValiddatePicker(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1173, getLegalNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1174, getLegalTelField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1175, getLegalMobileField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1176, getLegalAddressField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1177, getLegalcertCodeField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1178, getLegalcertValiddatePicker(), 85, SwingConstants.RIGHT));

		return panel;
	}

	/**
	 * Only the inputs listed here are toggled; the customer name, aedi and account rows shown
	 * first in createWorkspace keep whatever state they have.
	 */
	@Override
	protected void setComponentEnable(boolean enable) {
		getPassWordField().setEditable(enable);
		getCertTypeCombox().setEnabled(enable);
		getCertNoField().setEditable(enable);
		getBankAcctNoField().setEditable(enable);
		getBankAcctTypeCombox().setEnabled(enable);
		getBankOpenNameField().setEditable(enable);
		getBankAcctNameField().setEditable(enable);
		getBankCodeCombox().setEnabled(enable);
		getEntcertValiddatePicker().setEditable(enable);
		getLegalAddressField().setEditable(enable);
		getLegalNameField().setEditable(enable);
		getLegalTelField().setEditable(enable);
		getLegalMobileField().setEditable(enable);
		getLegalcertCodeField().setEditable(enable);
		getLegalcertValiddatePicker().setEditable(enable);
		getPayBankCodeField().setEditable(enable);
	}

	/**
	 * 函证生效日期(格式20130401)
	 */
	protected String getEntcertValiddate() {
		// The picker's date string with every "/" removed. For example, "2013/04/01" becomes
		// "20130401", and an empty string stays empty.
		return getEntcertValiddatePicker().getDateString().replaceAll("/", "");
	}

	/**
	 * 法人名称
	 */
	protected String getLegalName() {
		return getLegalNameField().getText();
	}

	/**
	 * 法人电话
	 */
	protected String getLegalTel() {
		return getLegalTelField().getText();
	}

	/**
	 * 法人手机
	 */
	protected String getLegalMobile() {
		return getLegalMobileField().getText();
	}

	/**
	 * 法人联系地址
	 */
	protected String getLegalAddress() {
		return getLegalAddressField().getText();
	}

	/**
	 * 法人证件号码
	 */
	protected String getLegalcertCode() {
		return getLegalcertCodeField().getText();
	}

	/**
	 * 法人证件有效期
	 */
	protected String getLegalcertValiddate() {
		// Same conversion as getEntcertValiddate: all "/" characters are stripped, so the server
		// receives digits only.
		return getLegalcertValiddatePicker().getDateString().replaceAll("/", "");
	}

	/**
	 * 银行支付行号
	 */
	protected String getPayBankCode() {
		// Returns the field text as is, with no trimming, so stray spaces reach both the check and
		// the JSON.
		return getPayBankCodeField().getText();
	}

	/**
	 * 函证生效日期(格式20130401)
	 */
	public JDatePicker getEntcertValiddatePicker() {
		// Created once on first use and starts read-only; the form rows, getEntcertValiddate and
		// setComponentEnable all share this single picker.
		if (entcertValiddatePicker == null) {
			entcertValiddatePicker = new JDatePicker();
			entcertValiddatePicker.setEditable(false);
		}
		return entcertValiddatePicker;
	}

	/**
	 * 法人名称
	 */
	public JTextField getLegalNameField() {
		// Same lazy pattern as the other getters: one read-only instance, later made editable only
		// through setComponentEnable.
		if (legalNameField == null) {
			legalNameField = new JTextField();
			legalNameField.setEditable(false);
		}
		return legalNameField;
	}

	/**
	 * 法人电话
	 */
	public JTextField getLegalTelField() {
		if (legalTelField == null) {
			legalTelField = new JTextField();
			legalTelField.setEditable(false);
		}
		return legalTelField;
	}

	/**
	 * 法人手机
	 */
	public JTextField getLegalMobileField() {
		if (legalMobileField == null) {
			legalMobileField = new JTextField();
			legalMobileField.setEditable(false);
		}
		return legalMobileField;
	}

	/**
	 * 法人联系地址
	 */
	public JTextField getLegalAddressField() {
		if (legalAddressField == null) {
			legalAddressField = new JTextField();
			legalAddressField.setEditable(false);
		}
		return legalAddressField;
	}

	/**
	 * 法人证件号码
	 */
	public JTextField getLegalcertCodeField() {
		if (legalcertCodeField == null) {
			legalcertCodeField = new JTextField();
			legalcertCodeField.setEditable(false);
		}
		return legalcertCodeField;
	}

	/**
	 * 法人证件有效期
	 */
	public JDatePicker getLegalcertValiddatePicker() {
		// Created on first use; the last workspace row and getLegalcertValiddate read this same
		// picker.
		if (legalcertValiddatePicker == null) {
			legalcertValiddatePicker = new JDatePicker();
			legalcertValiddatePicker.setEditable(false);
		}
		return legalcertValiddatePicker;
	}

}
