/*
 * Builds the sign-up form that binds the default trading account to a bank account through
 * EbankNewAPI. The constructor reads the default AccountStore and its UserLogin, initComponent
 * creates the fields and wires the buttons, and initLayout places them, calling createEbankType to
 * fill the bank choice from the server. The sign button checks the inputs on the event thread,
 * asks for confirmation, then calls eLink_SignUp on a worker thread and hands the result back to
 * the event thread. componentList holds the controls that enableCompent switches off while a
 * request is running.
 */
package jedi.v7.P1.client.frame.bank.elink;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.mixed.NotPasteListener;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

public class ELinkBank_PreterSign extends JPanel {

	private static final long serialVersionUID = 147252643857543063L;

	/**
	 * Controls toggled together by enableCompent and emptied by clear; the read-only display
	 * fields and the confirmation field are not in it, so their state is never changed by those
	 * methods.
	 */
	private ArrayList<Component> componentList = new ArrayList<Component>();

	/**
	 * 客户号码
	 */
	private JTextField custNoTF;

	private JTextField personNameTF;

	private JTextField bankCodeTf;

	private JTextField showCustNameField;

	private JTextField showLoginNameField;

	private JTextField showAccountField;

	private JTextField certNoField; //证件号码

	private JTextField bankAddressField;

	private JTextField confirmBankCodeField;

	/**
	 * 签约
	 */
	private JButton signBtn;

	/**
	 * 取消
	 */
	private JButton resetBtn;

	private JPasswordField loginPwdTF;

	private AccountStore as;

	private UserLogin userLogin;

	private int ATTR_COL_WIDTH = 20;

	private JComboBox ebankTypeCombox;

	/**
	 * as must be read first, since userLogin and every prefilled field in initComponent are taken
	 * from it; initLayout comes last because it places the fields initComponent creates.
	 */
	public ELinkBank_PreterSign() {
		as = CommDataUtil.getDefaultAccountStore();
		userLogin = UserDoc.getUserDoc().getUserLogin(
				as.getAeid());
		initComponent();
		initLayout();
	}

	private void initComponent() {
		showLoginNameField = new JTextField(as.getAeid());
		showLoginNameField.setColumns(ATTR_COL_WIDTH);
		showLoginNameField.setEditable(false);

		certNoField = new JTextField(ATTR_COL_WIDTH);

		loginPwdTF = new JPasswordField(ATTR_COL_WIDTH);

		// userLogin can be null when UserDoc has no entry for the aeid, so the name field then
		// starts empty.
		showCustNameField = new JTextField(userLogin != null ? userLogin.getRealName() : "");
		showCustNameField.setColumns(ATTR_COL_WIDTH);
		showCustNameField.setEditable(false);

		custNoTF = new JTextField();
		custNoTF.setColumns(ATTR_COL_WIDTH);

		showAccountField = new JTextField(as.getAccountID() + "");
		showAccountField.setColumns(ATTR_COL_WIDTH);
		showAccountField.setEditable(false);

		personNameTF = new JTextField();
		personNameTF.setColumns(ATTR_COL_WIDTH);

		bankCodeTf = new JTextField();
		bankCodeTf.setColumns(ATTR_COL_WIDTH);

		confirmBankCodeField = new JTextField();
		confirmBankCodeField.addKeyListener(new NotPasteListener());

		bankAddressField = new JTextField();
		bankAddressField.setColumns(ATTR_COL_WIDTH);

		signBtn = new JButton(Lang.Commlabel_Bank_Sign);
		signBtn.setSize(new Dimension(15, 15));
		signBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// signBtn is also in componentList, so every enableCompent(true) on the early
				// returns below restores the button as well as the fields.
				ELinkBank_PreterSign.this.signBtn.setEnabled(false);
				enableCompent(false);
				final String personName = getPersonName();
				final String bankNo = getBankNo();
				String bankCodeName = "";
				// getEbankName returns "" for the placeholder entry, so an unselected bank falls
				// into the LANG10074 check below; any exception from it shows the default error
				// and re-enables the form.
				try {
					bankCodeName = getEbankName();

				} catch (Exception e1) {
					JOptionPane.showMessageDialog(ELinkBank_PreterSign.this,
							Lang.Error_Default);
					e1.printStackTrace();
					enableCompent(true);
					return;
				}

				if (bankCodeName.equalsIgnoreCase("") || bankCodeName == null) {
					JOptionPane
							.showMessageDialog(ELinkBank_PreterSign.this,
									Lang.LANG10074,
									"", JOptionPane.ERROR_MESSAGE);
					enableCompent(true);
					return;
				}

				final String tempBankCodeName = bankCodeName;
				final String pwd = getPwd();
				String bankAddress = getBankAddress();
				final String certNo = getCertNo();

				// Checks run in the order password, name, bank account, confirmation match,
				// certificate number; the first failing one shows its message, re-enables the form
				// and stops, so later fields are not checked. The bank address is never checked
				// and may be sent empty.
				if ("".equalsIgnoreCase(pwd) || pwd == null) {
					JOptionPane.showMessageDialog(ELinkBank_PreterSign.this,
							Lang.Description_PleaseInputPassword);
					enableCompent(true);
					return;
				}

				if ("".equalsIgnoreCase(personName) || personName == null) {
					JOptionPane.showMessageDialog(ELinkBank_PreterSign.this,
							Lang.LANG10024);
					enableCompent(true);
					return;
				}

				if ("".equalsIgnoreCase(bankNo) || bankNo == null) {
					JOptionPane.showMessageDialog(ELinkBank_PreterSign.this,
							Lang.LANG10023);
					enableCompent(true);
					return;
				}

				// The confirmation is trimmed in the same way as the account before they are
				// compared.
				if (!confirmBankCodeField.getText().trim().equals(bankNo)) {
					JOptionPane.showMessageDialog(ELinkBank_PreterSign.this,
							Lang.LANG10090,
							"", JOptionPane.ERROR_MESSAGE);
					enableCompent(true);
					return;
				}

				if ("".equalsIgnoreCase(certNo) || certNo == null) {
					JOptionPane.showMessageDialog(ELinkBank_PreterSign.this,
							Lang.LANG10025);
					enableCompent(true);
					return;
				}

				int confirm = JOptionPane.showConfirmDialog(
						ELinkBank_PreterSign.this, Lang.LANG10022, "",
						JOptionPane.OK_CANCEL_OPTION,
						JOptionPane.INFORMATION_MESSAGE);

				// Cancel, or closing the confirm dialog, takes the else branch and only re-enables
				// the form.
				if (confirm == JOptionPane.OK_OPTION) {
					// 开启线程进行签约
					enableCompent(false);
					new Thread() {
						@Override
						public void run() {
							TradeResult result = null;
							try {
								// 签约
								result = EbankNewAPI
										.getInstance()
										.eLink_SignUp(
												CommDataUtil
														.getDefaultAccountStore()
														.getAeid(),
												CommDataUtil
														.getDefaultAccount(),
												personName, bankNo,
												tempBankCodeName, pwd, certNo,
												bankAddress, null);

								final TradeResult signResult = result;
								// invokeAndWait blocks the worker until the modal message dialog
								// is dismissed, so the finally block queues the re-enable only
								// after the user has seen the result.
								SwingUtilities.invokeAndWait(new Runnable() {
									@Override
									public void run() {
										String errMsg = EbankCodeForClient
												.getErrorMessage(signResult.getErrCode(),
														signResult.getErrMessage());

										JOptionPane
												.showMessageDialog(
														ELinkBank_PreterSign.this,
														signResult != null
																&& signResult
																		.isSucceed() ? Lang.Commlabe_Bank_Sign_Success
																: errMsg);

										// On success the form's window is disposed before
										// ELinkBank_DasWDialog is shown, so that dialog opens in
										// place of the sign-up window.
										if (signResult.isSucceed()) {
											// 签约成功后，关闭当前窗口
											closeWindow();
											ELinkBank_DasWDialog.getInstance()
													.showDialog();
										}
									}
								});
							} catch (Exception e2) {
								e2.printStackTrace();
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										JOptionPane.showMessageDialog(
												ELinkBank_PreterSign.this,
												Lang.Error_Default);
									}
								});
								// The finally block still runs after this return, so the form is
								// re-enabled after a failed call as well.
								return;
							} finally {
								SwingUtilities.invokeLater(new Runnable() {
									@Override
									public void run() {
										enableCompent(true);
									}
								});

							}
						}
					}.start();

				} else {
					enableCompent(true);
				}
			}
		});

		resetBtn = new JButton(Lang.CommLabel_Cancel);
		resetBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				closeWindow();
			}
		});
		resetBtn.setSize(new Dimension(15, 15));

		componentList.add(custNoTF);
		componentList.add(personNameTF);
		componentList.add(bankCodeTf);
		componentList.add(bankAddressField);
		componentList.add(loginPwdTF);
		componentList.add(signBtn);
		componentList.add(resetBtn);
		componentList.add(certNoField);
	}

	/**
	 * Every JTextField in componentList, including the JPasswordField subclass, is emptied; the
	 * buttons are skipped.
	 */
	private void clear() {
		for (int i = 0; i < componentList.size(); i++) {
			Component component = componentList.get(i);
			if (component instanceof JTextField) {
				JTextField tf = (JTextField) component;
				tf.setText("");
			}
		}
	}

	private void enableCompent(boolean isEnable) {
		for (int i = 0; i < componentList.size(); i++) {
			Component component = componentList.get(i);
			component.setEnabled(isEnable);
		}
	}

	/**
	 * Disposes whichever window holds this panel; the cancel button and a successful sign-up both
	 * end here.
	 */
	private void closeWindow() {
		Window window = SwingUtilities
				.getWindowAncestor(ELinkBank_PreterSign.this);
		window.dispose();
	}

	public void initLayout() {
		setLayout(new BorderLayout());
		JPanel mainPanel = new JPanel();
		// Rows are stacked with axis argument 1 and a gap of 5, in the order the user fills them:
		// read-only identity fields first, then password, bank choice, name, bank account, its
		// confirmation, address and certificate number.
		mainPanel.setLayout(new JideBoxLayout(mainPanel,
				1, 5));
		mainPanel.add(ClientUIUitil.createKVComponent(
				Lang.Commlabel_Bank_CustName, showCustNameField, 80,
				SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(
				Lang.Commlabel_Bank_LoginName, showLoginNameField, 80,
				SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(
				Lang.CommLabel_Account, showAccountField, 80,
				SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(
				Lang.Commlabel_Bank_LoginPwd, loginPwdTF, 80,
				SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(
				Lang.LANG10026, createEbankType(), 80,
				SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(
				Lang.Commlabel_Bank_Name, personNameTF, 80,
				SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(
				Lang.CommLabel_BankAccount, bankCodeTf, 80,
				SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(
				Lang.LANG10089, confirmBankCodeField, 80,
				SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(
				Lang.LANG10040, bankAddressField, 80,
				SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(
				Lang.Commlabel_Bank_No, certNoField, 80,
				SwingConstants.RIGHT));
		// The right-aligned FlowLayout in the SOUTH region keeps the sign and cancel buttons at
		// the bottom-right.
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(signBtn);
		btnPanel.add(resetBtn);
		this.add(mainPanel, BorderLayout.CENTER);
		this.add(btnPanel, BorderLayout.SOUTH);
	}

	/**
	 * Index 0 is always the placeholder LANG10083; bank entries follow in the map's key iteration
	 * order, each an EbankNode whose id is the map key and whose name is the map value. If
	 * eLink_getBank throws or returns nothing, only the placeholder is offered and signing cannot
	 * pass the bank check. The prototype value fixes the combo width whatever the bank name
	 * lengths.
	 */
	private JPanel createEbankType() {
		JPanel panel = new JPanel();
		ebankTypeCombox = new JComboBox();
		ebankTypeCombox.addItem(Lang.LANG10083);
		ebankTypeCombox.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXX");

		Map<String, String> map = null;
		try {
			map = EbankNewAPI.getInstance().eLink_getBank();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (map != null && !map.isEmpty()) {
			for (String key : map.keySet()) {
				EbankNode ebankNode = new EbankNode();
				ebankNode.setId(key);
				ebankNode.setName(map.get(key));
				ebankTypeCombox.addItem(ebankNode);
			}
		}
		panel.add(ebankTypeCombox);
		return panel;
	}

	/**
	 * Example: with the placeholder plus two banks, index 0 yields "" and index 2 yields the id of
	 * the second EbankNode, which eLink_SignUp then receives as the bank code name.
	 */
	private String getEbankName() throws Exception {
		return ebankTypeCombox.getSelectedIndex() == 0 ? ""
				: ((EbankNode) ebankTypeCombox.getSelectedItem()).getId();
	}

	private String getPersonName() {
		return personNameTF.getText().trim();
	}

	private String getBankNo() {
		return bankCodeTf.getText().trim();
	}

	private String getCertNo() {
		return certNoField.getText().trim();
	}

	/**
	 * The String is built from the password's char array and is not trimmed, so surrounding spaces
	 * are part of the password and an all-blank password passes the empty check.
	 */
	private String getPwd() {
		return new String(loginPwdTF.getPassword());
	}

	private String getBankAddress() {
		return bankAddressField.getText().trim();
	}

}
