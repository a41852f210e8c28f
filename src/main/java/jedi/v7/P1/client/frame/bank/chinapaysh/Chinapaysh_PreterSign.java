/*
 * Builds a sign-up form that links the default trading account to a bank through EbankNewAPI's
 * chinaPaySH_SignUp call. Read-only fields show the real name, login name and account ID. Editable
 * fields and a bank-type combo, filled from chinaPaySH_getBank, collect the rest. The sign button
 * checks four required fields in order, asks for confirmation, then runs the call on a new thread;
 * on success it disposes the hosting window and opens the Chinapaysh_DasWDialog dialog.
 * componentList is the shared set that clear and enableCompent act on, so a component must be
 * added there to be reset or locked during a request.
 */
package jedi.v7.P1.client.frame.bank.chinapaysh;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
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
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

public class Chinapaysh_PreterSign extends JPanel {
	private static final long serialVersionUID = 147252643857543063L;

	/**
	 * Holds the editable inputs and both buttons. The read-only display fields and the bank combo
	 * are not in it, so reset and enable/disable leave them alone.
	 */
	private ArrayList<Component> componentList = new ArrayList<Component>();

	private JTextField custNoTF;// 客户号
	private JTextField personNameTF;// 客户名
	private JTextField bankCodeTf;// 银行帐号
	private JTextField showCustNameField;//用户本名
	private JTextField showLoginNameField;//用户登陆名
	private JTextField showAccountField;
	private JTextField certNoField;//证件号
	private JButton signBtn;// 签约
	private JButton resetBtn;// 重置
	private JPasswordField loginPwdTF;// 登录密码

	/**
	 * Both values are resolved during field initialization, before the constructor body runs
	 * initComponent. userLogin may be null, and initComponent then shows an empty real name.
	 */
	private AccountStore as = CommDataUtil.getDefaultAccountStore();
	private UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
	private JTextField mobileField;
	private JTextField addreddField;
	private JTextField emailField;
	private JComboBox ebankTypeCombox;

	public Chinapaysh_PreterSign() {
		initComponent();
		initLayout();
	}

	private void initComponent() {
		// 登录名
		showLoginNameField = new JTextField(as.getAeid());
		showLoginNameField.setEditable(false);
		//证件号
		certNoField = new JTextField(20);
		// 登录密码
		loginPwdTF = new JPasswordField();
		// 真实姓名
		showCustNameField = new JTextField(userLogin != null ? userLogin.getRealName() : "");
		showCustNameField.setEditable(false);
		// 客户号
		custNoTF = new JTextField();
		
		showAccountField=new JTextField(as.getAccountID()+"");
		showAccountField.setEditable(false);

		// 个人姓名
		personNameTF = new JTextField();
	
		// 银行帐号
		bankCodeTf = new JTextField();
		//移动电话
		mobileField=new JTextField();
		//联系地址
		addreddField=new JTextField();
		emailField= new JTextField();

		// 签约
		signBtn = new JButton(Lang.Commlabel_Bank_Sign);
		signBtn.setSize(new Dimension(15, 15));
		signBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Every input is captured into a final local, so the worker thread sends the
				// values present at the click even if the fields change afterwards.
				final String personName = getPersonName();
				final String bankNo = getBankNo();
				final String bankCodeName=getEbankName();
				final String pwd = getPwd();
				final String certNo=getCertNo();
				final String mobile=getMobile();
				final String address=getAddress();
				final String email=getEmail();
				// signBtn is also in componentList, so every path that later calls
				// enableCompent(true) re-enables it as well.
				signBtn.setEnabled(false);
				enableCompent(false);
                
				// Checks run in the order password, person name, bank account, certificate number.
				// The first empty one shows its own message and unlocks the form. Mobile, address
				// and email are optional and may be sent empty. Example: a blank password with
				// everything else filled shows only the please-input-password prompt.
				if (!"".equalsIgnoreCase(pwd) && pwd!=null) {
					if (!"".equalsIgnoreCase(personName) && personName!=null) {
						if (!"".equalsIgnoreCase(bankNo) && bankNo!=null) {
							if(!"".equalsIgnoreCase(certNo)&& certNo!=null){
							// Cancelling this confirmation unlocks the form without sending
							// anything.
							int confirm = JOptionPane.showConfirmDialog(Chinapaysh_PreterSign.this,
									Lang.LANG10022, "", JOptionPane.OK_CANCEL_OPTION,
									JOptionPane.INFORMATION_MESSAGE);
							if (confirm == JOptionPane.OK_OPTION) {
								new Thread() {
									public void run() {
										enableCompent(false);
										try {
											// Sends the aeid from the default account store at the
											// time of the call, plus the trimmed inputs.
											// bankCodeName is the id of the selected combo node,
											// not its display name.
											TradeResult result = EbankNewAPI.getInstance().chinaPaySH_SignUp(CommDataUtil.getDefaultAccountStore().getAeid(),
													CommDataUtil.getDefaultAccount(), personName, bankNo, bankCodeName, pwd,certNo,mobile,address,email);
											// The error text is resolved from the result's code
											// and message through EbankCodeForClient, and is shown
											// only when the call did not succeed.
											String errMsg = EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage());
											JOptionPane.showMessageDialog(Chinapaysh_PreterSign.this,result !=null&& result.isSucceed() ? Lang.Commlabe_Bank_Sign_Success : errMsg);
											if (result.isSucceed()) {
												//签约关闭页面
												closeWindow();
												Chinapaysh_DasWDialog.getInstance().showDialog();
											}
										} catch (final Exception e) {
											SwingUtilities.invokeLater(new Runnable() {
												public void run() {
													JOptionPane.showMessageDialog(Chinapaysh_PreterSign.this, e.toString());
												}
											});
										} finally {
											// Runs on the event thread whether the call succeeded,
											// failed or threw, so a request never leaves the form
											// locked.
											SwingUtilities.invokeLater(new Runnable() {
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
							} else {
								JOptionPane.showMessageDialog(Chinapaysh_PreterSign.this, Lang.LANG10025);
								enableCompent(true);
							}
						} else {
							JOptionPane.showMessageDialog(Chinapaysh_PreterSign.this, Lang.LANG10023);
							enableCompent(true);
						}
					} else {
						JOptionPane.showMessageDialog(Chinapaysh_PreterSign.this, Lang.LANG10024);
						enableCompent(true);
					}
				} else {
					JOptionPane.showMessageDialog(Chinapaysh_PreterSign.this, Lang.Description_PleaseInputPassword);
					enableCompent(true);
				}
			}
		});

		// 重置
		resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		resetBtn.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				clear();
			}
		});
		resetBtn.setSize(new Dimension(15, 15));

		componentList.add(custNoTF);
		componentList.add(personNameTF);
		componentList.add(bankCodeTf);
		componentList.add(loginPwdTF);
		componentList.add(signBtn);
		componentList.add(resetBtn);
		componentList.add(certNoField);
		componentList.add(mobileField);
		componentList.add(addreddField);
		componentList.add(emailField);
	}

	/**
	 * Empties every JTextField in componentList. JPasswordField is a JTextField subclass, so the
	 * password is cleared too, while the buttons are skipped.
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

	private void closeWindow() {
		// Disposes the whole window that contains this panel, found by walking up the component
		// hierarchy.
		Window window = SwingUtilities.getWindowAncestor(this);
		window.dispose();
	}
 
	private String getMobile() {
		return mobileField.getText().trim();
	}
     
	private String getAddress() {
		return addreddField.getText().trim();
	}

	private String getEmail() {
		return emailField.getText().trim();
	}
	
	/**
	 * Rows are stacked vertically with a gap of 5 by JideBoxLayout. Each row is built by
	 * createKVComponent with the same 60 and right-alignment arguments, so the rows line up, and
	 * the two buttons sit in a row below.
	 */
	public void initLayout() {
		setLayout(new BorderLayout());
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new JideBoxLayout(mainPanel, JideBoxLayout.Y_AXIS, 5));
			
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_CustName, showCustNameField, 60, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginName, showLoginNameField, 60, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_Account, showAccountField, 60, SwingConstants.RIGHT));
		//登录密码
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginPwd, loginPwdTF, 60, SwingConstants.RIGHT));
		//银行类型
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.LANG10026, createEbankType(), 60, SwingConstants.RIGHT));
		//真实姓名
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Name, personNameTF, 60, SwingConstants.RIGHT));
		//银行帐号
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_BankAccount, bankCodeTf, 60, SwingConstants.RIGHT));
		//证件号
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_No, certNoField, 60, SwingConstants.RIGHT));
		//移动电话
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_CellPhone, mobileField, 60, SwingConstants.RIGHT));
		//联系地址
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Address, addreddField, 60, SwingConstants.RIGHT));
		//e-mail
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_Email, emailField, 60, SwingConstants.RIGHT));
		JPanel btnPanel = new JPanel();
		btnPanel.add(signBtn);
		btnPanel.add(resetBtn);
		add(mainPanel, BorderLayout.CENTER);
		add(btnPanel, BorderLayout.SOUTH);
	}

	private JPanel createEbankType() {
		JPanel panel = new JPanel();
		ebankTypeCombox = new JComboBox();
		// The long prototype string sets the combo's preferred width instead of measuring its
		// items.
		ebankTypeCombox.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
		Map<String, String> map = EbankNewAPI.getInstance().chinaPaySH_getBank();

		// An empty map leaves the combo with no items. Items are added in the map's own key order,
		// so the display order depends on the map type returned.
		if (!map.isEmpty()) {
			for (String key : map.keySet()) {
				ChinapayshNode ebankNode = new ChinapayshNode();
				ebankNode.setId(key);
				ebankNode.setName(map.get(key));
				ebankTypeCombox.addItem(ebankNode);
			}
		}
		panel.add(ebankTypeCombox);
		return panel;
	}

	private String getEbankName() {
		// Returns the node id, which is the map key from chinaPaySH_getBank, trimmed.
		return ((ChinapayshNode)ebankTypeCombox.getSelectedItem()).getId().trim();
	}
	
	private String getPersonName() {
		return personNameTF.getText().trim();
	}

	private String getBankNo() {
		return bankCodeTf.getText().trim();
	}
	
	private String getCertNo(){
		return certNoField.getText().trim();
	}

	private String getPwd() {
		// Not trimmed, unlike the other getters, so a password made only of spaces counts as
		// filled.
		return new String(loginPwdTF.getPassword());
	}

	
}
