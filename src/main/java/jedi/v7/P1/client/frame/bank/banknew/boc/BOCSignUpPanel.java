/*
 * Shows the sign-up form for this bank and submits it. createWorkspace stacks the customer,
 * certificate and bank-account rows and ends with a bank-password row. That row's visibility
 * follows the account-type combo box: onItemStateChange shows it for AT01 and hides it otherwise,
 * then lays out the stored panel again. doSignAction reads the form and checks it on the event
 * thread, encrypts the bank password into a CUST_SIGN_INFO map when AT01 is selected, and calls
 * BankTradeOperator.signup. It then handles the result on the event thread. When the returned
 * profile is isStateDone it opens a BankCommDWSignOffPanel dialog. When it is isStateDoing it
 * shows a notice. On failure it refreshes the stream and shows the server error.
 */
package jedi.v7.P1.client.frame.bank.banknew.boc;

import allone.crypto.Crypt;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.frame.bank.banknew.BankCommDWSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.Default_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;

public class BOCSignUpPanel extends Default_SignUpPanel {

	private static final long serialVersionUID = 4301030182929351724L;
	/**
	 * Created on first use and wrapped once in bankPasswordPanel.
	 */
	private JPasswordField bankPasswordField;
	/**
	 * Built once and added to panel; changes in account type toggle its visibility instead of
	 * adding or removing it.
	 */
	private JPanel bankPasswordPanel;
	/**
	 * Set by createWorkspace and used by onItemStateChange to lay out the rows again.
	 */
	private JPanel panel;

	public BOCSignUpPanel(String bankid) {
		super(bankid);
	}

	@Override
	protected JPanel createWorkspace() {
		panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1011, getAediField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1013, getPassWordField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1014, getCertTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1015, getCertNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1016, getBankAcctNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1017, getBankAcctNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1018, getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));
		// Added visible. Since AT01 is the combo's initial selection, the row matches the
		// selection until the user changes it.
		panel.add(getBankPasswordPanel());
		return panel;
	}

	@Override
	protected JComboBox getBankAcctTypeCombox() {
		if (bankAcctTypeCombox == null) {
			bankAcctTypeCombox = new JComboBox();
			// The first item added becomes the selection, so AT01 is the default. The listener is
			// attached after the items, so no event fires for that initial selection.
			bankAcctTypeCombox.addItem("AT01");//在行账户密码类型为6位数字密码
			bankAcctTypeCombox.addItem("AT00");
			bankAcctTypeCombox.setRenderer(new DefaultListCellRenderer() {
				private static final long serialVersionUID = -5016734779428188420L;

				@Override
				public Component getListCellRendererComponent(JList list,
						Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					JLabel label = (JLabel) super.getListCellRendererComponent(
							list, value, index, isSelected, cellHasFocus);
					// The model holds the raw codes, and only the displayed text goes through
					// BankLang. getSelectedItem therefore still returns AT01 or AT00.
					String accountType = String.valueOf(value);
					String bankStr = BankLang.getBankAcctType(accountType);
					label.setText(bankStr); 
					return label;
				}
			});
			bankAcctTypeCombox.addItemListener(new ItemListener() {

				@Override
				public void itemStateChanged(ItemEvent e) {
					// An ItemListener receives both the deselect and the select event, so this
					// runs twice per change. Each run reads the current selection, so the result
					// is the same.
					onItemStateChange();
				}
			});
		}
		return bankAcctTypeCombox;
	}
	
	private boolean isUseBankPassword(){
		// Reads the field directly rather than through the getter; createWorkspace has already
		// created the combo by the time this is called.
		String selectedItem = bankAcctTypeCombox.getSelectedItem().toString();
		return selectedItem.equals("AT01");
	}
	
	/*
	 * 当账户类型发生变化时，需要触发bankPasswordPanel的属性和父容器的布局
	 */
	private void onItemStateChange() {
		String selectedItem = bankAcctTypeCombox.getSelectedItem().toString();
		getBankPasswordPanel().setVisible(selectedItem.equals("AT01"));
		// Lays out panel again so the following rows move into, or make room for, the space the
		// password row frees or takes.
		panel.doLayout();
		panel.repaint();
	}

	private boolean isInputBankPWD() {
		// Same test as isUseBankPassword, but case-insensitive and through the getter. With only
		// AT01 and AT00 in the model, both give the same answer.
		return getBankAcctTypeCombox().getSelectedItem().toString().equalsIgnoreCase("AT01");
	}

	private JPanel getBankPasswordPanel() {
		if (bankPasswordPanel == null) {
			bankPasswordPanel = BankComponentUtil.createKVComponent(BankLang.LANG1103, getBankPasswordField(), 80, SwingConstants.RIGHT);
		}
		return bankPasswordPanel;
	}

	private JPasswordField getBankPasswordField() {
		if (bankPasswordField == null) {
			bankPasswordField = new JPasswordField();
			bankPasswordField.setDocument(new NumberDocument(3, 6));
		}
		return bankPasswordField;
	}

	private String getBankPassword() {
		return new String(getBankPasswordField().getPassword());
	}

	@Override
	protected void doSignAction() {
		// All form values are read on the caller's thread before validation, and the Runnable uses
		// these copies.
		int certType = getCertType();
		String certNo = getCertNo();
		String bankAcctNo = getBankAcctNo();
		String bankAcctName = getBankAcctName();
		String bankAcctType = getBankAcctType();
		String bankOpenName = getBankOpenName();
		
		// Carries the validation outcome out of the Runnable. It stays false on any early return,
		// and also if the wait is interrupted.
		final boolean[] checked = new boolean[1];
		runOnEventThread(new Runnable() {
			public void run() {
				// Each failed check shows one message and stops, so later fields are not checked
				// and the user sees only the first problem.
				if("".equals(certNo) || certNo == null){
					JOptionPane.showMessageDialog(BOCSignUpPanel.this, BankLang.LANG1104);
					return;
				}
		
				if("".equals(bankAcctNo) || bankAcctNo == null){
					JOptionPane.showMessageDialog(BOCSignUpPanel.this, BankLang.LANG1105);
					return;
				}
		
				if("".equals(bankAcctName) || bankAcctName == null){
					JOptionPane.showMessageDialog(BOCSignUpPanel.this, BankLang.LANG1106);
					return;
				}
		
				if(isInputBankPWD()){
					// Exactly six characters are required. For example, a five-digit entry shows
					// LANG1147 and the sign-up is not sent.
					if(getBankPassword()==null || "".equalsIgnoreCase(getBankPassword()) || getBankPassword().length()!=6){
						JOptionPane.showMessageDialog(BOCSignUpPanel.this, BankLang.LANG1147);
						return;
					}
				}
				checked[0] = true;
			}
		});
		if (!checked[0]) {
			return;
		}
		
		
		Map<String, String> infoMap = null;
		// Reads the selection again after validation, so the map is built for the same AT01 choice
		// that required the password.
		if(isUseBankPassword()){
			infoMap = new HashMap<String, String>();
			infoMap.put("CUST_SIGN_INFO",
					Crypt.encryptALLONE(getBankPassword(),
							String.valueOf(CommDataUtil.getDefaultAccount())));// 密码加密
		}
		
		// The stream ID comes from BankDoc, not from a field of this panel. infoMap is null unless
		// AT01 was selected.
		BCTradeResult_UserBankProfile profile = BankTradeOperator.getInstance().signup(
				BankDoc.getInstance().getStreamID(), getBankId(), getPassword(),
				certType, certNo, bankAcctNo, bankAcctName, bankAcctType, bankOpenName, null, infoMap);
		runOnEventThread(new Runnable() {
			public void run() {
				if (profile.isSucceed()) {
					// BankDoc is updated with the new profile and stream before any follow-up
					// dialog opens.
					BankDoc.getInstance().refreshUserBankProfile(profile.getProfile(),
							profile.getStream());
					if (profile.getProfile().isStateDone()) {
						JOptionPane.showMessageDialog(BOCSignUpPanel.this, BankLang.LANG1008);
						// The new dialog is parented to MainFrame, and this sign-up window is
						// closed afterwards in every success case.
						BankCommDWSignOffPanel panel = new BankCommDWSignOffPanel(getBankId());
						panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
						BankDialogManager.showInDialog(
								MainFrame.getInstance(), panel, getDialogType(),
								BankLang.LANG1006);
					} else if (profile.getProfile().isStateDoing()) {
						JOptionPane.showMessageDialog(MainFrame.getInstance(),
								BankLang.LANG1057);

					}
					closeWindow();
				} else {
					// The window stays open on failure, so the user can correct the form and
					// submit again with the refreshed stream.
					refreshStream();
					String errmsg = BankServErrUtil.getErrorMessage(profile.getErrCode(), profile.getErrMessage());
					JOptionPane.showMessageDialog(BOCSignUpPanel.this, errmsg,
							BankLang.LANG1009, JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

}
