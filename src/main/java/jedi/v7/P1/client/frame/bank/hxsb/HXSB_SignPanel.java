/*
 * A Swing form that collects a user's certificate and bank-card details and signs the default
 * trading account up with the HXSB bank through the bank server. The constructor builds the
 * widgets, lays them out and then fills the three read-only identity fields from the default
 * account. Pressing sign locks the form and runs the network calls on a new thread. Inputs are
 * read back on the event thread and results are shown there. On success the form opens the
 * deposit/withdrawal dialog and closes its own window. On failure it shows an error and unlocks
 * for another try.
 */
package jedi.v7.P1.client.frame.bank.hxsb;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.config.LangCaptain;
import jedi.v7.P1.client.dialog.DialogManager;
import jedi.v7.P1.client.dialog.DialogType;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.bankserver.comm.error.BankServErrMsgUtil;
import jedi.v7.bankserver.comm.type.BankAcctTypeList;
import jedi.v7.bankserver.comm.type.BankCertTypeList;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_SignCheck;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;
import jedi.v7.client.station.api.bank.trade.BankServAPI;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * HXSB 签约界面
 */
public class HXSB_SignPanel extends JPanel {
	private static final long serialVersionUID = 6890318180018114220L;

	// 银行登录名_ID
	private JTextField aeidField;
	// 客户号
	private JTextField accountField;
	// 客户姓名
	private JTextField custNameField;
	// 密码
	private JPasswordField pwdField;
	// 证件类型
	private JComboBox certTypeCombox;
	// 证件编号
	private JTextField certNoField;
	// 银行卡号
	private JTextField bankAcctNoField;
	// 银行账号-持卡人名称
	private JTextField bankAcctNameField;
	// 账户类型
	private JComboBox bankAcctTypeCombox;
	// 开户行名称
	private JTextField bankOpenNameField;
	// 支行名称
	private JTextField bankCodeNameField;
	// 签约按钮
	private JButton signUpButton;
	// 取消按钮
	private JButton cancelButton;

	/**
	 * Fields must exist before layoutComponent adds them, and refreshFieldValue writes into the
	 * fields created by initComponent, so this order is required.
	 */
	public HXSB_SignPanel() {
		initComponent();
		layoutComponent();
		refreshFieldValue();
	}

	private void initComponent() {
		custNameField = new JTextField(30);
		aeidField = new JTextField(30);
		accountField = new JTextField(30);
		// Name, login ID and account come from the logged-in account, not from the user, so they
		// are display-only and setComponentEnable never touches them.
		custNameField.setEditable(false);
		aeidField.setEditable(false);
		accountField.setEditable(false);
		pwdField = new JPasswordField(30);
		initCertTypeCombox();
		certNoField = new JTextField();
		bankAcctNoField = new JTextField();
		bankAcctNameField = new JTextField();
		initBankAcctTypeCombox();
		bankOpenNameField = new JTextField();
		bankCodeNameField = new JTextField();
	}

	private void initBankAcctTypeCombox() {
		bankAcctTypeCombox = new JComboBox();
		// Items are the raw account-type codes, so getSelectedItem later returns the code that is
		// sent to the server, not the localized text.
		for (String accountType : BankAcctTypeList.ACCT_VEC) {
			bankAcctTypeCombox.addItem(accountType);
		}
		bankAcctTypeCombox.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = -5016734779428188420L;

			// Only the displayed text changes: each code is turned into its localized label
			// through LangCaptain, while the model still holds the code.
			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel label = (JLabel) super.getListCellRendererComponent(
						list, value, index, isSelected, cellHasFocus);
				String accountType = String.valueOf(value);
				String bankStr = LangCaptain.getBankAcctType(accountType);
				label.setText(bankStr);
				return label;
			}

		});
		// On a non-editable combo box, selecting a value that is not in ACCT_VEC leaves the
		// selection unchanged, so this default only applies when that code is listed.
		bankAcctTypeCombox.setSelectedItem("AT01");
	}

	private void initCertTypeCombox() {
		certTypeCombox = new JComboBox();
		// Certificate types are stored as Integer items, which getCertType and doSignAction later
		// unbox back to int.
		for (int bank : BankCertTypeList.TYPE_VEC) {
			certTypeCombox.addItem(bank);
		}

		certTypeCombox.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 8655626080450879982L;

			public Component getListCellRendererComponent(JList list,
					Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel label = (JLabel) super.getListCellRendererComponent(
						list, value, index, isSelected, cellHasFocus);
				int bankID = ((Number) value).intValue();
				String bankStr = LangCaptain.getCertificationStr(bankID);
				label.setText(bankStr);
				return label;
			}

		});
	}

	private void layoutComponent() {
		setLayout(new BorderLayout());
		add(createWorkspace());
		add(createButtonPanel(), BorderLayout.SOUTH);
	}

	private JPanel createButtonPanel() {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		signUpButton = new JButton(Lang.Commlabel_Bank_Sign);
		signUpButton.addActionListener(new ActionListener() {

			// The form is locked first, on the event thread, so the user cannot edit or press sign
			// twice while the request runs; the blocking server calls then run on a separate
			// thread to keep the UI responsive.
			public void actionPerformed(final ActionEvent e) {
				setComponentEnable(false);
				new Thread() {
					@Override
					public void run() {
						try {
							doSignAction();
						} finally {
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									setComponentEnable(true);
								}
							});
						}
					}
				}.start();
			}
		});
		panel.add(signUpButton);

		cancelButton = new JButton(Lang.CommLabel_Cancel);
		cancelButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});
		panel.add(cancelButton);
		return panel;
	}

	/**
	 * Throws a NullPointerException if nothing is selected; it relies on the combo box having a
	 * selection, which a filled combo box normally has.
	 */
	private int getCertType() {
		return ((Number) certTypeCombox.getSelectedItem()).intValue();
	}

	private void doSignAction() {
		// Runs on the background thread, so only non-Swing lookups happen here before the widgets
		// are read.
		String aeid = CommDataUtil.getAeidByAccount(CommDataUtil.getDefaultAccount());
		// The Swing inputs are read on the event thread.
		final Object[] input = new Object[8];
		// Slot order is fixed and must match the casts below: 0 password, 1 certificate type, 2
		// certificate number, 3 card number, 4 holder name, 5 account-type code, 6 opening bank, 7
		// branch. invokeAndWait blocks until every slot is filled.
		invokeAndWaitOnEDT(new Runnable() {
			public void run() {
				input[0] = new String(pwdField.getPassword());
				input[1] = getCertType();
				input[2] = certNoField.getText();
				input[3] = bankAcctNoField.getText();
				input[4] = bankAcctNameField.getText();
				input[5] = bankAcctTypeCombox.getSelectedItem().toString();
				input[6] = bankOpenNameField.getText();
				input[7] = bankCodeNameField.getText();
			}
		});
		String password = (String) input[0];
		// Slot 1 holds the Integer autoboxed from getCertType, so this cast matches what was
		// stored.
		int certType = ((Integer) input[1]).intValue();
		String certNo = (String) input[2];
		String bankAcctNo = (String) input[3];
		String bankAcctName = (String) input[4];
		String bankAcctType = (String) input[5];
		String bankOpenName = (String) input[6];
		String bankCodeName = (String) input[7];
		
		// 从银行账户服务器获取签约所需的流水信息
		BCTradeResult_SignCheck c = BankServAPI.getInstance().getBankInfos();
		// 开始注册
		final BCTradeResult_UserBankProfile result = BankServAPI.getInstance().signup(
				c.getStreamID(), "HXSB", aeid, password, CommDataUtil.getDefaultAccount(),
				certType, certNo, bankAcctNo, bankAcctName, bankAcctType,
				bankOpenName, bankCodeName, null);
		// The result is shown on the event thread because JOptionPane and the new dialog are Swing
		// calls.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
		if (result.isSucceed()) {
			JOptionPane.showMessageDialog(HXSB_SignPanel.this, Lang.LANG10092);
			// 跳转到出入金界面
			HXSB_DWPanel panel = new HXSB_DWPanel(result.getProfile());
			panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
			DialogManager.showInDialog(MainFrame.getInstance(), panel, DialogType.Bank_HXSB_DW, Lang.LANG10091);
			
			closeWindow();
		} else {
			// The error code and the server message are turned into display text by
			// BankServErrMsgUtil; the form stays open so the user can correct the input and retry.
			String errmsg = BankServErrMsgUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
			JOptionPane.showMessageDialog(HXSB_SignPanel.this, errmsg, Lang.LANG10091, JOptionPane.ERROR_MESSAGE);
		}
			}
		});
	}

	/**
	 * Must be called off the event thread, because SwingUtilities.invokeAndWait throws an Error
	 * when called from it. An interrupt restores the thread's interrupt flag and ends the wait
	 * with an IllegalStateException. A failure inside the task is rethrown as-is if it is
	 * unchecked, and is otherwise wrapped in IllegalStateException.
	 */
	private static void invokeAndWaitOnEDT(Runnable task) {
		try {
			SwingUtilities.invokeAndWait(task);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new IllegalStateException(cause);
		}
	}

	/**
	 * Covers only the user-editable inputs and the sign button; the cancel button stays usable
	 * throughout.
	 */
	private void setComponentEnable(boolean enable) {
		pwdField.setEditable(enable);
		certTypeCombox.setEnabled(enable);
		certNoField.setEditable(enable);
		bankAcctNameField.setEditable(enable);
		bankAcctNoField.setEditable(enable);
		bankAcctTypeCombox.setEnabled(enable);
		bankOpenNameField.setEditable(enable);
		bankCodeNameField.setEditable(enable);
		signUpButton.setEnabled(enable);
	}

	private JPanel createWorkspace() {
		JPanel panel = new JPanel();
		// Rows stack vertically with a 3-pixel gap; each row pairs a localized label with its
		// field, using an 80-pixel right-aligned label column.
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_CustName, custNameField, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginName, aeidField, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Account, accountField, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.LANG10082, pwdField, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_CertType, certTypeCombox, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_No, certNoField, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_BankAccount, bankAcctNoField, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_AccountName, bankAcctNameField, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_BankAcctType, bankAcctTypeCombox, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.LANG10040, bankOpenNameField, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_BankCodeName, bankCodeNameField, 80, SwingConstants.RIGHT));
		return panel;
	}

	/**
	 * The aeid is looked up from the default account, and the user's real name from the login
	 * record for that aeid. When no login record exists the name field is left blank instead of
	 * failing.
	 */
	private void refreshFieldValue() {
		String aeid = CommDataUtil.getAeidByAccount(CommDataUtil.getDefaultAccount());
		UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(aeid);
		custNameField.setText(userLogin != null ? userLogin.getRealName() : "");
		aeidField.setText(aeid);
		accountField.setText(String.valueOf(CommDataUtil.getDefaultAccount()));
	}

	/**
	 * 关闭当前弹出窗口
	 */
	private void closeWindow() {
		// Only a panel already placed in a window has an ancestor; otherwise nothing is disposed.
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.dispose();
		}
	}

}
