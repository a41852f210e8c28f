/*
 * Builds the signing form for the default account. It shows read-only name, login and account
 * fields, then inputs for password, bank type, holder name, bank account with a retyped copy, bank
 * address and certificate number. The sign button's listener locks the inputs, checks each field
 * in a fixed order and asks for confirmation when AipSignCaptain reports isConfirm. It then passes
 * the values to doSign, which calls EbankNewAPI.allinpay_SignUp on a worker thread and posts the
 * outcome back to the event thread. enableCompent toggles componentList, the state shared by the
 * listener and doSign, and initComponent must run before initLayout because the layout places the
 * fields it creates.
 */
package jedi.v7.P1.client.frame.bank.allinpay;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.aip.AipSignCaptain;
import jedi.v7.P1.client.frame.bank.aip.EBankCodeUtil;
import jedi.v7.P1.client.frame.bank.aip.EBankNode;
import jedi.v7.P1.client.frame.bank.mixed.NotPasteListener;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

public class AllinPayBank_PreterSign extends JPanel {
	
	private static final long serialVersionUID = 147252643857543063L;
	
	/**
	 * Inputs and both buttons that are locked and unlocked together; confirmBankCodeField and the
	 * read-only fields are not in it, so enableCompent leaves them as they are.
	 */
	private ArrayList<Component> componentList = new ArrayList<Component>();
	
	private JTextField custNoTF;
	private JTextField personNameTF;
	private JTextField bankCodeTf;
	private JTextField showCustNameField;  //姓名
	private JTextField showLoginNameField;
	private JTextField showAccountField;  //本所内登录帐号
	private JTextField certNoField;
	private JTextField bankAddressField;
	private JTextField confirmBankCodeField;
	
	private JButton signBtn;
	private JButton resetBtn;
	
	private JPasswordField loginPwdTF;
	
	/**
	 * Resolved by field initialisers before the constructor body runs; as is used without a null
	 * check, so a default AccountStore is expected when the panel is built.
	 */
	private AccountStore as = CommDataUtil.getDefaultAccountStore();
	
	/**
	 * May be null, in which case initComponent shows an empty customer name.
	 */
	private UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
	private JComboBox ebankTypeCombox;

	public AllinPayBank_PreterSign() {
		initComponent();
		initLayout();
	}

	private void initComponent() {
		showLoginNameField = new JTextField(as.getAeid());
		showLoginNameField.setEditable(false);
		
		showCustNameField = new JTextField(userLogin != null ? userLogin.getRealName() : "");
		showCustNameField.setEditable(false);
		
		loginPwdTF = new JPasswordField();
		
		custNoTF = new JTextField();
		certNoField = new JTextField();
		confirmBankCodeField = new JTextField();
		// The confirmation field gets NotPasteListener, and both account fields get a
		// NumberDocument with the same arguments, so the two entries are constrained alike.
		confirmBankCodeField.addKeyListener(new NotPasteListener());
		
		showAccountField = new JTextField(as.getAccountID() +"");
		showAccountField.setEditable(false);
		
		personNameTF = new JTextField();
		bankCodeTf = new JTextField();
		bankCodeTf.setDocument(new NumberDocument(2,50));
		confirmBankCodeField.setDocument(new NumberDocument(2,50));
		
		bankAddressField = new JTextField();
		
		signBtn = new JButton(Lang.Commlabel_Bank_Sign);
		signBtn.setSize(new Dimension(15, 15));
		
		signBtn.addActionListener(new ActionListener() {
			// Every failed check shows a message, calls enableCompent(true) and returns; signBtn
			// is in componentList, so that call also unlocks the button disabled on the first
			// line.
			public void actionPerformed(ActionEvent e) {
				/*先禁用这个按钮*/
				signBtn.setEnabled(false);
				/*其他组件全部置为不可用*/
				enableCompent(false);
				
				
				String personName =getPersonName();
				
				String bankNo = getBankNo();
				String bankCodeName="";
				
				// An exception here only prints a stack trace and unlocks the form, with no
				// message to the user.
				try {
					bankCodeName = getEbankName();
				} catch (Exception e1) {
					e1.printStackTrace();
					enableCompent(true);
					return;
				}
				
				// An empty id means the placeholder entry at index 0 is still selected.
				if (bankCodeName.equalsIgnoreCase("") || bankCodeName == null){
					JOptionPane.showMessageDialog(AllinPayBank_PreterSign.this,Lang.LANG10074,"",JOptionPane.ERROR_MESSAGE);
					enableCompent(true);
					return;
				}
				
				final String tempBankCodeName = bankCodeName;
				
				
				// Unlike the text getters, the password is not trimmed, so leading or trailing
				// spaces are sent as typed.
				final String pwd = getPwd();
				
				String bankAddress = getBankAddress();
				
				String certNo = getCertNo();
				
				if ("".equalsIgnoreCase(pwd) || pwd == null) {
					JOptionPane.showMessageDialog(AllinPayBank_PreterSign.this, Lang.Description_PleaseInputPassword);
					enableCompent(true);
					return;
				}
				
				if ("".equalsIgnoreCase(personName) || personName == null) {
					JOptionPane.showMessageDialog(AllinPayBank_PreterSign.this, Lang.LANG10024);
					enableCompent(true);
					return;
				}
				
				if ("".equalsIgnoreCase(bankNo) || bankNo == null) {
					JOptionPane.showMessageDialog(AllinPayBank_PreterSign.this, Lang.LANG10023);
					enableCompent(true);
					return;
				}
				
				// Exact, case-sensitive comparison of the untrimmed confirmation text against the
				// trimmed account number; "6222" against "6222" passes, while any other difference
				// shows LANG10090.
				if (!confirmBankCodeField.getText().equals(bankNo)) {
					JOptionPane.showMessageDialog(AllinPayBank_PreterSign.this, Lang.LANG10090, "", JOptionPane.ERROR_MESSAGE);
					enableCompent(true);
					return;
				}

				if ("".equalsIgnoreCase(certNo) || certNo == null) {
					JOptionPane.showMessageDialog(AllinPayBank_PreterSign.this, Lang.LANG10025);
					enableCompent(true);
					return;
				}
				
				// When isConfirm is true, cancelling the dialog leaves both branches without
				// calling doSign and falls through to the unlock below.
				if (AipSignCaptain.getInstance().isConfirm()) {
					int confirm = JOptionPane.showConfirmDialog(AllinPayBank_PreterSign.this, 
							Lang.LANG10022, "", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
					if (confirm == JOptionPane.OK_OPTION) {
						//加确认后的签约流程
						doSign(personName, bankNo, tempBankCodeName, pwd, certNo, bankAddress);
						return;
					}
					
				} else {
					//加直接签约
					doSign(personName, bankNo, tempBankCodeName, pwd, certNo, bankAddress);
					return;
				}
				
				// Reached only when the confirmation was cancelled; doSign re-enables the form
				// itself. signBtn is in componentList, so this also re-enables it.
				enableCompent(true);
			}

		});
                
		resetBtn = new JButton(Lang.Commlabel_Bank_Cancel);

		resetBtn.addActionListener(new ActionListener() {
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
	 * Runs the request off the event thread so the form stays responsive; the account ids are read
	 * again from CommDataUtil here rather than taken from the fields.
	 */
	private void doSign(final String personName, final String bankNo, final String tempBankCodeName,
			final String pwd, final String certNo, final String bankAddress) {
		new Thread() {
			public void run() {
				enableCompent(false);
				try {
					final TradeResult result = EbankNewAPI.getInstance()
					.allinpay_SignUp(CommDataUtil.getDefaultAccountStore().getAeid(), CommDataUtil.getDefaultAccount(), personName, bankNo, tempBankCodeName, pwd, certNo, bankAddress,  null);

					// The error text is built on the worker thread; a null result gives an empty
					// message.
					final String errMsg = result != null ? EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage()) : "";
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// A null result counts as failure, so the dialog shows the empty
							// errMsg.
							JOptionPane.showMessageDialog(AllinPayBank_PreterSign.this, result != null && result.isSucceed() ? Lang.Commlabe_Bank_Sign_Success
									: errMsg);
							// On success the window closes first. Then AllinPayBank_ManagerDialog shows
							// the screen for Allinpay's own signing status.
							if (result != null && result.isSucceed()) {
								closeWindow();
								AllinPayBank_ManagerDialog.showOperater();
							}
						}
					});
				} catch (final Exception e) {
					// On an exception the window stays open and only e.toString() is shown.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							JOptionPane.showMessageDialog(AllinPayBank_PreterSign.this, e.toString(), "", JOptionPane.ERROR_MESSAGE);
						}
					});
				} finally {
					/*签约完成继续回复其他组件可用状态*/
					SwingUtilities.invokeLater(new Runnable() {
						
						public void run() {
							enableCompent(true);
							
						}
					});
				}
			}

		}.start();
		
	}

	/**
	 * Applies the flag to every entry of componentList in insertion order.
	 */
	private void enableCompent(boolean isEnable) {
		for(int i=0;i<componentList.size();++i){
			Component component = componentList.get(i);
			component.setEnabled(isEnable);
		}
	}

	/**
	 * getWindowAncestor returns null when the panel is not inside a window, so the dispose is
	 * skipped then.
	 */
	private void closeWindow() {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.dispose();
		}
	}

	public void initLayout() {
		this.setLayout(new BorderLayout());

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new JideBoxLayout(mainPanel,BoxLayout.Y_AXIS,5));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_CustName, showCustNameField, 80,SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginName, showLoginNameField, 80,SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_Account, showAccountField, 80,SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginPwd, loginPwdTF, 80,SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.LANG10026, createEbankType(), 80,SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Name, personNameTF, 80,SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_BankAccount, bankCodeTf, 80,SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.LANG10089, confirmBankCodeField, 80,SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.LANG10040, bankAddressField, 80,SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_No, certNoField, 80,SwingConstants.RIGHT));

		JPanel btnPanel = new JPanel();
		btnPanel.add(signBtn);
		btnPanel.add(resetBtn);

		add(mainPanel, BorderLayout.CENTER);
		add(btnPanel, BorderLayout.SOUTH);
	}
	
	
	/**
	 * Index 0 always holds the LANG10083 placeholder, and getEbankName relies on that. The
	 * EBankNode entries from EBankCodeUtil.getbankList("AIP") follow it, and the prototype value
	 * fixes the combo width regardless of the item text.
	 */
	private JPanel createEbankType(){
		JPanel panel = new JPanel();
		
		ebankTypeCombox = new JComboBox();

		ebankTypeCombox.addItem(Lang.LANG10083);
		ebankTypeCombox.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXX");
		
		ArrayList<EBankNode> aipBnkList = (ArrayList<EBankNode>) EBankCodeUtil.getbankList("AIP");
		for (EBankNode aipBankNode : aipBnkList) {
			ebankTypeCombox.addItem(aipBankNode);
		}
		
		panel.add(ebankTypeCombox);
		
		return panel;
		
	}
	
	/**
	 * Returns "" for the placeholder, otherwise the id of the selected EBankNode; the listener
	 * treats "" as no bank chosen.
	 */
	private String getEbankName() throws Exception{
		
		if (ebankTypeCombox.getSelectedIndex() == 0) {
			return  "";
		}
			
		return  ((EBankNode)ebankTypeCombox.getSelectedItem()).getId();
	}

	/**
	 * The text getters below trim surrounding whitespace; getPwd does not.
	 */
	private String getPersonName() {
		return personNameTF.getText().trim();
	}

	private String getBankNo() {
		return bankCodeTf.getText().trim();
	}

	private String getCertNo() {
		return certNoField.getText().trim();
	}

	private String getPwd() {
		return new String(loginPwdTF.getPassword());
	}
	
	private String getBankAddress(){
		return bankAddressField.getText().trim();
	}
}
