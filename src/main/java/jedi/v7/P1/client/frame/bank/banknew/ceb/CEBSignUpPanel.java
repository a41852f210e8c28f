/*
 * Builds a sign-up form for one bank on top of the shared sign-up panel, adding a bank-code
 * selector and a bound organisation-number row. For account type "AT00" it also adds business
 * licence and tax registration rows. The constructor wires the account-type listener and then sets
 * row visibility from the stored user bank profile, so createWorkspace must already have built the
 * row panels by then. doSignAction validates on the event thread and packs the optional fields
 * into a reserve map. It then calls the trade operator's signup between its two event-thread
 * runnables and shows the result back on the event thread.
 */
package jedi.v7.P1.client.frame.bank.banknew.ceb;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.frame.bank.banknew.BankCommDWSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.Default_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.ceb.ui.CEBBankCodeCombox;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.client.station.api.bank.custom.ceb.CEBReserve2;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;
import jedi.v7.station.comm.ui.util.ClientUIUitil;

public class CEBSignUpPanel extends Default_SignUpPanel {

	private static final long serialVersionUID = -8187951832442961502L;
	private JTextField businessLicenseField;
	private JTextField registNoField;
	/**
	 * Row panels that wrap the optional fields; they are created in createWorkspace and toggled
	 * later by dolayout, refreshComponentUI and the combo hook.
	 */
	private JPanel businessLicensePanel;
	private JPanel registNoPanel;
	private JTextField bindOpenOrgNumField;
	private JPanel bindOpenOrgNumPanel;
	private CEBBankCodeCombox bankCodeCombox;

	public CEBSignUpPanel(String bankId) {
		super(bankId);
		// 当其值发生改变时，布显隐的改变
		onSwitchAcctType();
		refreshComponentUI();
	}

	@Override
	protected void initComponent() {
		// The combo includes the placeholder item, and its hook shows the organisation-number row
		// only while the "other" item is selected, then repaints and repacks the window.
		bankCodeCombox = new CEBBankCodeCombox(true) {
			private static final long serialVersionUID = 7302248726545706281L;

			protected void fireItemChange(boolean isSelectOtherBank) {
				bindOpenOrgNumPanel.setVisible(isSelectOtherBank);
				repaint();
				pack();
			}
		};
	}

	/**
	 * Dereferences bindOpenOrgNumPanel without a check, so the workspace must exist first; it
	 * starts with that row hidden and then applies the stored profile.
	 */
	private void refreshComponentUI() {
		bindOpenOrgNumPanel.setVisible(false);
		if (getUserBankProfile() != null) {
			if (getUserBankProfile().getBankAcctType() != null) {
				// Shows the licence and registration rows only for "AT00"; a null account type
				// leaves them as onSwitchAcctType set them, hidden.
				dolayout(getUserBankProfile().getBankAcctType().equals(
						"AT00"));
			}
		}
		if (getUserBankProfile() != null) {
			String bankCodeName = getUserBankProfile().getBankCodeName();
			// A stored code name equal to "303" is selected in the combo and keeps the
			// organisation row hidden; any other non-null name shows the row, e.g. "100" shows it
			// and null changes nothing.
			if (bankCodeName != null
					&& bankCodeName
							.equalsIgnoreCase(String
									.valueOf(CEBBankCodeCombox.CODE_ITEM_CEB))) {
				bankCodeCombox.setSelectedItem(bankCodeName);
				bindOpenOrgNumPanel.setVisible(false);
			} else if (bankCodeName != null) {
				bindOpenOrgNumPanel.setVisible(true);
			}
		}

	}

	/**
	 * Copies the stored profile into the dependent fields: reserve1 goes to the organisation
	 * number and reserve2 is parsed into licence and tax registration number. enable only sets the
	 * open-name field's enabled state and the organisation field's editability; nothing happens
	 * without a profile.
	 */
	protected void setSubCompoentEnable(boolean enable) {
		if (getUserBankProfile() != null) {
			getBankOpenNameField().setEnabled(enable);
			getBankOpenNameField().setText(
					getUserBankProfile().getBankOpenName());
			getBindOpenOrgNumField().setText(
					getUserBankProfile().getReserve1());
			getBindOpenOrgNumField().setEditable(enable);
			String reserve2 = getUserBankProfile().getReserve2();
			CEBReserve2 cebreserve2 = CEBReserve2.parse(reserve2);
			getBusinessLicenseField().setText(cebreserve2.getBusiLicense());
			getRegistNoField().setText(cebreserve2.getTaxRegisNum());
		}
	}

	/**
	 * Starts with the licence and registration rows hidden, then re-evaluates them on every
	 * account-type action, showing them only for "AT00".
	 */
	private void onSwitchAcctType() {
		dolayout(false);
		getBankAcctTypeCombox().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dolayout(getBankAcctType().equals("AT00"));
			}
		});
	}

	/**
	 * Toggles the licence and registration rows together and then repacks; the null checks skip
	 * rows not yet built.
	 */
	private void dolayout(boolean isVisible) {

		if (businessLicenseField != null) {
			businessLicensePanel.setVisible(isVisible);
		}

		if (registNoPanel != null) {
			registNoPanel.setVisible(isVisible);
		}
		repaint();
		pack();
	}

	/**
	 * Resizes the enclosing window to the new preferred size; when the panel is not yet inside a
	 * window nothing happens.
	 */
	private void pack() {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.pack();
		}
	}

	@Override
	protected JPanel createWorkspace() {
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));

		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011, getAediField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));

		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013, getPassWordField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014, getCertTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015, getCertNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1020, bankCodeCombox, 80, SwingConstants.RIGHT));
		bindOpenOrgNumPanel = BankComponentUtil.createKVComponent(BankLang.LANG1156, getBindOpenOrgNumField(), 80, SwingConstants.RIGHT);
		panel.add(bindOpenOrgNumPanel);

		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016, getBankAcctNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017, getBankAcctNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018, getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1019, BankComponentUtil
				.createHelpComponent(getBankOpenNameField(), BankLang.LANG1055), 80, SwingConstants.RIGHT));
		businessLicensePanel = BankComponentUtil.createKVComponent(BankLang.LANG1148, getBusinessLicenseField(), 80, SwingConstants.RIGHT);
		panel.add(businessLicensePanel);
		registNoPanel = BankComponentUtil.createKVComponent(BankLang.LANG1149, getRegistNoField(), 80, SwingConstants.RIGHT);
		panel.add(registNoPanel);

		return panel;
	}

	protected void doSignAction() {
		int certType = getCertType();
		String certNo = getCertNo();
		String bankAcctNo = getBankAcctNo();
		String bankAcctName = getBankAcctName();
		String bankAcctType = getBankAcctType();
		String bankOpenName = getBankOpenName();
		String bankCodeName = getBankCode();

		Map<String, String> otherMap = new HashMap<String, String>();
		// The one-element array lets the anonymous runnable report that validation passed; signup
		// is sent only when it was set.
		final boolean[] checked = new boolean[1];
		runOnEventThread(new Runnable() {
			public void run() {
				if (!isCheck()) {
					return;
				}
				// The organisation number is sent as SIGN_RESERVE1 for every account type, even
				// when empty.
				otherMap.put("SIGN_RESERVE1", getBindOpenOrgNum());
				// For "AT00" both licence and registration number are required and are combined
				// into one SIGN_RESERVE2 string, which setSubCompoentEnable later reads back with
				// CEBReserve2.parse.
				if (getBankAcctType().equals("AT00")) {
					if (getBusinessLicense() == null || "".equals(getBusinessLicense())) {
						JOptionPane
								.showMessageDialog(CEBSignUpPanel.this, BankLang.LANG1150);
						return;
					}
					if (getRegistNo() == null || "".equals(getRegistNo())) {
						JOptionPane.showMessageDialog(CEBSignUpPanel.this, BankLang.LANG1151);
						return;
					}
					otherMap.put("SIGN_RESERVE2", getReserver2());
				}
				checked[0] = true;
			}
		});
		if (!checked[0]) {
			return;
		}

		// Uses the current stream ID and the form values read before validation ran.
		final BCTradeResult_UserBankProfile result = BankTradeOperator.getInstance()
				.signup(BankDoc.getInstance().getStreamID(), getBankId(),
						getPassword(), certType, certNo, bankAcctNo,
						bankAcctName, bankAcctType, bankOpenName, bankCodeName,
						otherMap);

		runOnEventThread(new Runnable() {
			public void run() {
				// On success the cached profile and stream are refreshed; a completed sign-up also
				// shows a success message and opens a BankCommDWSignOffPanel in a dialog.
				if (result.isSucceed()) {
					BankDoc.getInstance().refreshUserBankProfile(result.getProfile(),
							result.getStream());
					// 如果是签约完成状态，则直接弹出转账面板
					if (result.getProfile().isStateDone()) {
						JOptionPane.showMessageDialog(CEBSignUpPanel.this, BankLang.LANG1008);
						BankCommDWSignOffPanel scrollpane = new BankCommDWSignOffPanel(
								getBankId());
						scrollpane.setBorder(BorderFactory.createEmptyBorder(3, 3, 3,
								3));
						BankDialogManager.showInDialog(MainFrame.getInstance(),
								scrollpane, getDialogType(), BankLang.LANG1006);
					}

					// The URL option dialog appears only when the code sent was "303"; the window
					// closes on every success.
					if (bankCodeName != null
							&& bankCodeName
									.equalsIgnoreCase(String
											.valueOf(CEBBankCodeCombox.CODE_ITEM_CEB))) {
						ClientUIUitil.showUrlOptDialog(CEBSignUpPanel.this, getBankId());
					}
					closeWindow();
				} else {
					// On failure the stream is refreshed before the server's error code and
					// message are turned into the shown error text.
					refreshStream();
					String errmsg = BankServErrUtil.getErrorMessage(
							result.getErrCode(), result.getErrMessage());
					JOptionPane.showMessageDialog(CEBSignUpPanel.this, errmsg, BankLang.LANG1009,
							JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	protected int _getBankCode() {
		return this.bankCodeCombox.getSelectItem();
	}

	/**
	 * Returns the selected code as text for a real, non-other choice, e.g. "303". For the "other"
	 * item or the placeholder it returns the typed organisation number, trimmed.
	 */
	protected String getBankCode() {
		if (this.bankCodeCombox.isSelected()) {
			if (!bankCodeCombox.isSelectOtherBank()) {
				return String.valueOf(_getBankCode());
			} else {
				return getBindOpenOrgNum();
			}
		}
		return getBindOpenOrgNum();
	}

	private String getBindOpenOrgNum() {
		return this.getBindOpenOrgNumField().getText().trim();
	}

	/**
	 * Packs licence and registration number into the single reserve2 string sent for "AT00"
	 * accounts.
	 */
	private String getReserver2() {
		return new CEBReserve2(getBusinessLicense(), getRegistNo()).format();
	}

	private String getRegistNo() {
		return getRegistNoField().getText();
	}

	private String getBusinessLicense() {
		return this.getBusinessLicenseField().getText();
	}

	/**
	 * Fields are created lazily, so these getters work whichever of createWorkspace or the profile
	 * fill-in reaches them first.
	 */
	private JTextField getBusinessLicenseField() {
		if (businessLicenseField == null) {
			businessLicenseField = new JTextField();
		}
		return businessLicenseField;
	}

	private JTextField getRegistNoField() {
		if (registNoField == null) {
			registNoField = new JTextField();
		}
		return registNoField;
	}

	private JTextField getBindOpenOrgNumField() {
		if (bindOpenOrgNumField == null) {
			bindOpenOrgNumField = new JTextField();
		}
		return bindOpenOrgNumField;
	}

	/**
	 * Validates in form order and stops at the first failure with an error dialog: password,
	 * certificate number, bank code chosen, account number, account name, then the organisation
	 * number only when "other" is selected.
	 */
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
		if (!bankCodeCombox.isSelected()) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1097,
					BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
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
		if (bankCodeCombox.isSelectOtherBank() && !check(getBindOpenOrgNum())) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1164,
					BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
}
