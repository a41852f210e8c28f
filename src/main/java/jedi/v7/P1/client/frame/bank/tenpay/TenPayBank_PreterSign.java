/*
 * Sign-up form that collects the details needed to register the default account for TenPay.
 * Read-only fields show the account's login id, real name and account ID. The user enters the
 * login password, a bank chosen from the tenpay bank list, the holder name, the bank account
 * number, the bank address and the ID number. Pressing Sign checks the input on the event thread,
 * asks for confirmation when AipSignCaptain requires it, and then calls doSign. doSign sends
 * tenpay_SignUp on a background thread and hands every result back through invokeLater.
 * componentList holds the controls that are disabled together while a request is running.
 */
package jedi.v7.P1.client.frame.bank.tenpay;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.aip.AipBank_DasWDialog;
import jedi.v7.P1.client.frame.bank.aip.AipSignCaptain;
import jedi.v7.P1.client.frame.bank.aip.EBankCodeUtil;
import jedi.v7.P1.client.frame.bank.aip.EBankNode;
import jedi.v7.P1.client.frame.bank.mixed.MixedCommUtil;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

public class TenPayBank_PreterSign extends JPanel{

	private static final long serialVersionUID = 147252643857543063L;

	/**
	 * Holds only the editable fields and the two buttons; the read-only fields and the bank combo
	 * box are never toggled.
	 */
	private ArrayList<Component> componentList = new ArrayList<Component>();
	
	private JTextField custNoTF;
	
	private JTextField personNameTF; //持卡人
	
	private JTextField bankCodeTf;  //银行账号

	private JTextField showCustNameField;
	
	private JTextField showLoginNameField;
	
	private JTextField showAccountField;

	private JTextField certNoField;//身份证

	private JTextField bankAddressField;//开户行地址

	private JButton signBtn;

	private JButton resetBtn;
	
	private JPasswordField loginPwdTF;//登陆密码
	
	/**
	 * Both are resolved once at construction. as must not be null because getAeid is called on it;
	 * a null userLogin only leaves the real-name field empty.
	 */
	private AccountStore as = CommDataUtil.getDefaultAccountStore();
	private UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());	
	

	/**
	 * Index 0 is a placeholder string and every later item is an EBankNode; getEbankName relies on
	 * this layout.
	 */
	private JComboBox ebankTypeCombox;

	public TenPayBank_PreterSign(){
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
		showAccountField = new JTextField(as.getAccountID()+"");
		showAccountField.setEditable(false);
		personNameTF = new JTextField();
		bankCodeTf = new JTextField();
		bankCodeTf.setDocument(new NumberDocument(2,50));
		bankAddressField = new JTextField();
		signBtn = new JButton(Lang.Commlabel_Bank_Sign);
		signBtn.setSize(new Dimension(15,15));

		signBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Locks the form at once so a second click cannot start another sign-up. Every
				// early return below calls setEnableCompent(true), which also re-enables signBtn
				// because it is in componentList.
				signBtn.setEnabled(false);
				setEnableCompent(false);
				String personName = getPersonName();
				String bankNo = getBankNo();
				String bankCodeName = "";// 没有选银行
				try {
					bankCodeName = getEbankName();
				} catch (Exception e) {
					e.printStackTrace();
					setEnableCompent(true);
					return;
				}

				// An empty id means the placeholder at index 0 is still selected, so the user is
				// told to pick a bank.
				if (bankCodeName.equalsIgnoreCase("") || (bankCodeName == null)) {
					JOptionPane.showMessageDialog(TenPayBank_PreterSign.this,Lang.LANG10074,"",JOptionPane.ERROR_MESSAGE);
					setEnableCompent(true);
					return;
				}
				final String tempBankCodeName = bankCodeName;
				String pwd = getPwd();
				final String bankAddress = getBankAddress();
				final String certNo = getCertNo();

				// Fields are checked in the order password, holder name, bank number, ID number,
				// and only the first empty one is reported. The bank address is never checked. For
				// example, a name of "  " trims to "" and shows LANG10024.
				if ("".equalsIgnoreCase(pwd) || pwd == null) {
					JOptionPane.showMessageDialog(TenPayBank_PreterSign.this,Lang.Description_PleaseInputPassword);
					setEnableCompent(true);
					return;
				} else if ("".equalsIgnoreCase(personName) || personName == null) {
					JOptionPane.showMessageDialog(TenPayBank_PreterSign.this,Lang.LANG10024);
					setEnableCompent(true);
					return;
				} else if ("".equalsIgnoreCase(bankNo) || bankNo == null) {
					JOptionPane.showMessageDialog(TenPayBank_PreterSign.this,Lang.LANG10023);
					setEnableCompent(true);
					return;
				} else if ("".equalsIgnoreCase(certNo) || certNo == null) {
					JOptionPane.showMessageDialog(TenPayBank_PreterSign.this,Lang.LANG10025);
					setEnableCompent(true);
					return;
				}

				boolean signStarted = false;
				// Confirmation is asked only when AipSignCaptain requires it; choosing Cancel
				// leaves signStarted false, so the form is re-enabled below.
				if(AipSignCaptain.getInstance().isConfirm()){
					final int optin = JOptionPane.showConfirmDialog(TenPayBank_PreterSign.this, Lang.LANG10022
							, "", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
					if(optin == JOptionPane.OK_OPTION){
						signStarted = true;
						doSign(personName, bankNo, tempBankCodeName, pwd, certNo, bankAddress);
					}
				}else{
					signStarted = true;
					doSign(personName, bankNo, tempBankCodeName, pwd, certNo, bankAddress);
				}

				// doSign does its work on another thread and re-enables the form itself when the
				// request finishes.
				if (!signStarted) {
					setEnableCompent(true);
				}
			}

		});
		resetBtn = new JButton(Lang.Commlabel_Bank_Cancel);

		resetBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent arg0) {
				closeWindow();
			}

		});
		resetBtn.setSize(new Dimension(15,15));
		
		componentList.add(custNoTF);
		componentList.add(personNameTF);
		componentList.add(bankCodeTf);
		componentList.add(bankAddressField);
		componentList.add(loginPwdTF);
		componentList.add(signBtn);
		componentList.add(resetBtn);
		componentList.add(certNoField);
	}
	
	private void doSign(final String personName, final String bankNo,
			final String bankCodeName, final String pwd, final String certNo,
			final String bankAddress) {
		// Each call starts its own thread, so the network request does not block the event thread.
		new Thread() {

			public void run() {
				setEnableCompent(false);
				try {
					final TradeResult result = EbankNewAPI
							.getInstance()
							.tenpay_SignUp(
									CommDataUtil.getDefaultAccountStore()
											.getAeid(), CommDataUtil
											.getDefaultAccount(), personName,
									bankNo, bankCodeName, pwd, certNo,
									bankAddress, null);

					// A missing result is turned into an exception so that the catch block shows
					// the generic failure message.
					if (result == null) {
						throw new IllegalStateException("No sign-up result returned.");
					}
					// Built before the hand-off to the event thread and used only when the sign-up
					// did not succeed.
					final String errMsg = EbankCodeForClient.getErrorMessage(result
							.getErrCode(), result.getErrMessage());
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
					JOptionPane.showMessageDialog(TenPayBank_PreterSign.this,result != null && result.isSucceed() ? Lang.Commlabe_Bank_Sign_Success : errMsg);
					// On success the window closes and the TenPay sign state is reloaded. State 2
					// then opens AipBank_DasWDialog, state 1 shows the same pending notice as
					// status 1 in TenPayBank_ManagerDialog, and any other state adds nothing.
					if(result.isSucceed()){
						closeWindow();
						MixedCommUtil.loadTenpaySignSate();
						if (MixedCommUtil.getTenPaySignMsg() == 2) {
							AipBank_DasWDialog.getInstance().showDialog();
						}else if (MixedCommUtil.getTenPaySignMsg() == 1) {
							String configMsg = new StringBuilder(
							"<html> 【"+Lang.LANG10076+"】<br>"
									+ Lang.LANG10058
									+ ",<br>"
									+Lang.LANG10059+"</html>").toString();
							JOptionPane.showMessageDialog(TenPayBank_PreterSign.this, configMsg);
						}
					}
						}
					});
				} catch (final Exception e) {
					// Any exception ends the attempt with an error message. The finally block still
					// runs and re-enables the form.
					e.printStackTrace();
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							JOptionPane.showMessageDialog(TenPayBank_PreterSign.this,
									Lang.Commlabe_Bank_Sign_Fail, "", JOptionPane.ERROR_MESSAGE);
						}
					});
					return;
				}finally{
					// Queued on the event thread in every outcome, including the early return from
					// the catch block, so the form never stays locked.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							setEnableCompent(true);
						}
					});
				}
			}

		}.start();
	}
	
	/**
	 * Sets the same enabled state on every control in componentList, in the order they were added.
	 */
	private void setEnableCompent(boolean isEnable) {
		for (int i = 0; i < componentList.size(); i++) {
			Component component = componentList.get(i);
			component.setEnabled(isEnable);
		}
	}
	
	private void closeWindow() { 
		Window window = SwingUtilities.getWindowAncestor(this); 
  		if(window != null) { 
  		window.dispose(); 
  		} 	
	}
	
    /**
     * Must run after initComponent, because it places fields that initComponent creates; the
     * constructor keeps that order.
     */
    public void initLayout(){
		setLayout(new BorderLayout());
		
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new JideBoxLayout(mainPanel, JideBoxLayout.Y_AXIS, 5));
				
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_CustName, showCustNameField, 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginName, showLoginNameField, 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_Account, showAccountField, 80, SwingConstants.RIGHT));		
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.LANG10082,loginPwdTF, 80, SwingConstants.RIGHT));
		
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.LANG10026, createEbankType(), 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Name, personNameTF, 80, SwingConstants.RIGHT));	
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_BankAccount,bankCodeTf, 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.LANG10040,bankAddressField, 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_No,certNoField, 80, SwingConstants.RIGHT));		

		JPanel btnPanel = new JPanel();
		btnPanel.add(signBtn);
		btnPanel.add(resetBtn);
		
		this.add(mainPanel, BorderLayout.CENTER);
		this.add(btnPanel, BorderLayout.SOUTH);

	}

	/**
	 * The prototype value fixes the box width to that sample text rather than to the longest bank
	 * name. The list comes from the "tenpay" bank codes that TenPayBank_ManagerDialog loads before
	 * opening this form.
	 */
	private JPanel createEbankType(){
		JPanel panel = new JPanel();
		
		ebankTypeCombox = new JComboBox();
		
		ebankTypeCombox.addItem(Lang.LANG10083);
		ebankTypeCombox.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXX");

		ArrayList<EBankNode> tenpayBnkList = (ArrayList<EBankNode>)EBankCodeUtil.getbankList("tenpay");
		for(EBankNode tenpayBankNode : tenpayBnkList){
			ebankTypeCombox.addItem(tenpayBankNode);

		}
		
		panel.add(ebankTypeCombox);
		
		return panel;
	}
	
    private String getEbankName() throws Exception {
    	
		// Returns "" for the placeholder, otherwise the id of the selected EBankNode.
		return (ebankTypeCombox.getSelectedIndex() == 0) ? "" : ((EBankNode) ebankTypeCombox.getSelectedItem()).getId();
		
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
    
    private String getPwd(){
    	// Unlike the other getters, this one does not trim, so a password made only of spaces is
    	// not empty and passes the password check.
    	return new String(loginPwdTF.getPassword());
    }
    
    private String getBankAddress(){
    	return bankAddressField.getText().trim();
    }
}
