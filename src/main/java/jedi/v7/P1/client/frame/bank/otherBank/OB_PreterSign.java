/*
 * A Swing form for signing the default trading account up with another bank. Field initialisers
 * load the default account and its user login, and the constructor then builds every widget before
 * laying them out, since the layout reads fields the first step fills. Pressing sign reads all
 * inputs on the event thread and sends them in one EbankAPI call on a new thread. A dialog then
 * reports the result, and the finally block re-enables the inputs. The list field drives both
 * reset and enable/disable, so only components added to it take part in those.
 */
package jedi.v7.P1.client.frame.bank.otherBank;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.TradeResult;
import jedi.v7.trade.service.doc.user.UserDoc;

public class OB_PreterSign extends JPanel {
	private static final long serialVersionUID = 147252643857543063L;
	/**
	 * Holds the fourteen text fields in form order; clear() and enableCompent() walk only this
	 * list, so the password field, radio buttons and combo box are never cleared or disabled by
	 * them.
	 */
	private ArrayList<Component> list = new ArrayList<Component>();
	private JLabel custNameLabel;
	private JLabel loginNameLabel;
	private JLabel showLoginNameLabel;
	private JLabel accountLabel;
	private JLabel accountTypeLabel;
	private JLabel personNameLabel;
	private JLabel officeTelLabel;
	private JLabel mobileTelLabel;
	private JLabel addrLabel;
	private JLabel relatingAcctNameLabel;
	private JLabel loginPwd;
	private JLabel relatingAcctLabel;
	private JLabel relatingAcctBankLabel;
	private JLabel relatingAcctBankAddrLabel;
	private JLabel relatingAcctBankCodeLabel;
	private JLabel lawNameLabel;
	private JLabel lawTypeLabel;
	private JLabel lawNoLabel;
	private JLabel notePhoneLabel;
	private JLabel isNotePhoneLabel;
	private JLabel emailLabel;
	private JLabel posLabel;
	private JLabel showCustNameLabel;
	private JLabel showAccountLabel;
	private JTextField personNameTF;
	private JTextField officeTelTF;
	private JTextField mobileTelTF;
	private JTextField addrTF;
	private JTextField relatingAcctNameTF;
	private JTextField relatingAcctTF;
	private JTextField relatingAcctBankTF;
	private JTextField relatingAcctBankAddrTF;
	private JTextField relatingAcctBankCodeTF;
	private JTextField lawNameTF;
	private JTextField lawNoTF;
	private JTextField notePhoneTF;
	private JTextField emailTF;
	private JTextField posTF;
	private JButton signBtn;
	private JButton resetBtn;
	private JRadioButton businessBox;
	private JRadioButton personalBox ;
	private JRadioButton noteFlag_yes;
	private JRadioButton noteFlag_no;
	/**
	 * Labels whose text is right-aligned by initLeftAlignment(); custNameLabel is added twice,
	 * which just sets its alignment twice.
	 */
	private ArrayList<Component> leftList = new ArrayList<Component>();
	private JComboBox LawTypeBox;
	private JPasswordField loginPwdTF;
	/**
	 * Field initialisers run before the constructor body, so the default account store must
	 * already be available when the panel is built.
	 */
	private AccountStore as = CommDataUtil.getDefaultAccountStore();
	/**
	 * Looked up by the account's aeid and may be null; the name label copes with that, while
	 * signUp() reaches it only inside its try block.
	 */
	private UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
	
	/**
	 * initComponent() must run first because initLayout() adds the components it creates; calling
	 * them in the other order would add nulls.
	 */
	public OB_PreterSign(){
		initComponent();
		initLayout();
	}
	private void  initComponent() {
		// The CENTER alignment set on these labels is overwritten with RIGHT by
		// initLeftAlignment(), since all of them are also put in leftList; loginNameLabel is not
		// in leftList and keeps the default.
		custNameLabel = new JLabel(Lang.Commlabel_Bank_CustName);
		custNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		accountLabel = new JLabel(Lang.Commlabel_Bank_Account);
		accountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		accountTypeLabel = new JLabel(Lang.Commlabel_Bank_Type);
		accountTypeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		personNameLabel = new JLabel(Lang.Commlabel_Bank_PersonName);
		personNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		officeTelLabel = new JLabel(Lang.Commlabel_Bank_OfficeTel);
		officeTelLabel.setHorizontalAlignment(SwingConstants.CENTER);
		mobileTelLabel = new JLabel(Lang.Commlabel_Bank_MobileTel);
		mobileTelLabel.setHorizontalAlignment(SwingConstants.CENTER);
		addrLabel = new JLabel(Lang.Commlabel_Bank_Address);
		addrLabel.setHorizontalAlignment(SwingConstants.CENTER);
		relatingAcctLabel =  new JLabel(Lang.Commlabel_Bank_RelatingAcct);
		relatingAcctNameLabel = new JLabel(Lang.Commlabel_Bank_RelatingAcctName);
		relatingAcctBankLabel = new JLabel(Lang.Commlabel_Bank_RelatingAcctBank);
		relatingAcctBankAddrLabel = new JLabel(Lang.Commlabel_Bank_RelatingAccBankAdd);
		relatingAcctBankCodeLabel = new JLabel(Lang.Commlabel_Bank_RelatingAccBankCode);
		lawNameLabel = new JLabel(Lang.Commlabel_Bank_LawName);
		lawTypeLabel = new JLabel(Lang.Commlabel_Bank_LawType);
		lawNoLabel = new JLabel(Lang.Commlabel_Bank_LawNo);
		notePhoneLabel = new JLabel(Lang.Commlabel_Bank_NotePhone);
		isNotePhoneLabel = new JLabel(Lang.Commlabel_Bank_IsNotePhone);
		emailLabel = new JLabel(Lang.Commlabel_Bank_Email);
		posLabel = new JLabel(Lang.Commlabel_Bank_Pos);
		loginNameLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
		showLoginNameLabel = new JLabel(as.getAeid());
		loginPwd = new JLabel(Lang.Commlabel_Bank_LoginPwd);
		leftList.add(custNameLabel);
		leftList.add(accountLabel);
		leftList.add(custNameLabel);
		leftList.add(accountTypeLabel);
		leftList.add(personNameLabel);
		leftList.add(officeTelLabel);
		leftList.add(mobileTelLabel);
		leftList.add(addrLabel);
		leftList.add(relatingAcctLabel);
		leftList.add(relatingAcctNameLabel);
		leftList.add(relatingAcctBankLabel);
		leftList.add(relatingAcctBankAddrLabel);
		leftList.add(relatingAcctBankCodeLabel);
		leftList.add(lawNameLabel);
		leftList.add(lawTypeLabel);
		leftList.add(lawNoLabel);
		leftList.add(notePhoneLabel);
		leftList.add(isNotePhoneLabel);
		leftList.add(emailLabel);
		leftList.add(posLabel);
		leftList.add(loginPwd);
		
		initLeftAlignment();
		
		// Falls back to an empty name when no user login was found for the aeid.
		showCustNameLabel = new JLabel(userLogin != null ? userLogin.getRealName() : "");
		// Concatenating with "" turns the account id into the label's text.
		showAccountLabel = new JLabel(as.getAccountID()+"");
		
		// Twenty columns sets each field's preferred width; wrapped in its own panel in
		// initLayout(), the field keeps that width instead of filling the grid cell.
		loginPwdTF = new JPasswordField(20);
		personNameTF = new JTextField();
		personNameTF.setColumns(20);
		officeTelTF = new JTextField();
		officeTelTF.setColumns(20);
		mobileTelTF = new JTextField();
		mobileTelTF.setColumns(20);
		addrTF = new JTextField();
		addrTF.setColumns(20);
		relatingAcctNameTF = new JTextField(20);
		relatingAcctTF = new JTextField(20);
		relatingAcctBankTF = new JTextField(20);
		relatingAcctBankAddrTF = new JTextField(20);
		relatingAcctBankCodeTF = new JTextField(20);
		lawNameTF = new JTextField(20);
		lawNoTF = new JTextField(20);
		notePhoneTF = new JTextField(20);
		emailTF = new JTextField(20);
		posTF = new JTextField(20);
		
		
		signBtn = new JButton(Lang.Commlabel_Bank_Sign);
		// Under the FlowLayout of signPanel the button is sized from its preferred size at layout
		// time, so this size does not last.
		signBtn.setSize(new Dimension(15, 15));
		signBtn.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				signUp();
			}
		});
		resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		resetBtn.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				clear();
			}
		});
		resetBtn.setSize(new Dimension(15, 15));
		
		// These three build the radio buttons and combo box that initLayout() later groups and
		// places.
		initAccountTypeBox();
		initSendMessageBox();
		initLawTypeComBox();
		
		list.add(personNameTF);
		list.add(officeTelTF);
		list.add(mobileTelTF);
		list.add(addrTF);
		list.add(relatingAcctNameTF);
		list.add(relatingAcctTF);
		list.add(relatingAcctBankTF);
		list.add(relatingAcctBankAddrTF);
		list.add(relatingAcctBankCodeTF);
		list.add(lawNameTF);
		list.add(lawNoTF);
		list.add(notePhoneTF);
		list.add(emailTF);
		list.add(posTF);
	}
	
	
	private void signUp(){
		// The components held in list, the text fields, are disabled, and the sign button too, so
		// a second click sends no second sign-up. The password field, radio buttons, combo box and
		// the other buttons stay as they are.
		enableCompent(false);
		signBtn.setEnabled(false);
		// Every input is read here, on the event thread, into final locals that the worker thread
		// captures; the worker never touches the Swing fields for input.
		final int accountProp = getAccountType(); 
		final String pwd  = getPwd(); 
		final String relatingAcct = getRelatingAcct(); 
		final String relatingAcctName = getRelatingAcctName(); 
		final String relatingAcctBank = getRelatingAcctBank(); 
		final String relatingAcctBankAddr = getRelatingAcctBankAddr(); 
		final String relatingAcctBankCode = getRelatingAcctBankCode(); 
		final String personName  = getPersonName(); 
		final String officeTel = getOffTell(); 
		final String mobileTel = getMobile(); 
		final String addr = getAddress(); 
		final String lawName = getLawName(); 
		final int lawType = getLawType(); 
		final String lawNo = getLawNo();  
		final int noteFlag = getNodeFlag(); 
		final String notePhone = getNotePhone(); 
		final String eMail = getEmail(); 
		final String zipCode = getZipCode(); 
		
		new Thread(){
			public void run(){
				try {
					// Sends the aeid, password, account id, user name and real name plus every
					// form value; getUserName() on a null userLogin throws and lands in the catch.
					TradeResult result = EbankAPI.getInstance().hxbSignUpOtherBank(as.getAeid(), pwd, as.getAccountID(), userLogin.getUserName(), userLogin.getRealName(), accountProp, relatingAcct, 
							relatingAcctName, relatingAcctBank, relatingAcctBankAddr, relatingAcctBankCode, personName, officeTel, mobileTel, addr, lawName, lawType, lawNo, 
							noteFlag, notePhone, eMail, zipCode);
					if(result.isSucceed()){
						JOptionPane.showConfirmDialog(signBtn,Lang.Commlabe_Bank_Sign_Success, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
					}else{
						JOptionPane.showConfirmDialog(signBtn,Lang.Commlabe_Bank_Sign_Fail,Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
					}
				} catch (Exception e) {
					// Any exception, e.g. no user login held for the account, is reported as a
					// failed sign-up. The finally block still re-enables the fields.
					e.printStackTrace();
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							JOptionPane.showConfirmDialog(signBtn,Lang.Commlabe_Bank_Sign_Fail,Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
						}
					});
					// Returning skips nothing needed: the finally block below still runs and
					// re-enables the inputs.
					return;
				}finally{
					// Runs after success, failure or exception, so the fields and the sign button
					// are never left disabled once the call ends; on the event thread, as Swing
					// wants.
					SwingUtilities.invokeLater(new Runnable(){
						public void run(){
							enableCompent(true);
							signBtn.setEnabled(true);
						}
					});
				}
			}
		}.start();
	}
	
	/**
	 * Disposes the window holding this panel, so the panel must sit in a window when this runs, or
	 * getWindowAncestor gives null.
	 */
	private void closeWindow(){
		Window window = SwingUtilities.getWindowAncestor(this);
		window.dispose();
	}
	/**
	 * Item order fixes the number sent by getLawType(): the first item gives 1 and the sixth, the
	 * last, gives 6.
	 */
	private void initLawTypeComBox() {
		LawTypeBox = new JComboBox();
		LawTypeBox.addItem(Lang.Commlabel_Bank_Card);
		LawTypeBox.addItem(Lang.Commlabel_Bank_PoliceCard);
		LawTypeBox.addItem(Lang.Commlabel_Bank_TemCard);
		LawTypeBox.addItem(Lang.Commlabel_Bank_HouseholdCard);
		LawTypeBox.addItem(Lang.Commlabel_Bank_Passport);
		LawTypeBox.addItem(Lang.Commlabel_Bank_Other);
	}
	/**
	 * Only JLabel entries are touched; any other component type in leftList would be skipped.
	 */
	private void initLeftAlignment() {
		for(int i = 0 ; i < leftList.size(); i++){
			Component component = leftList.get(i);
			if(component instanceof JLabel){
				JLabel label = (JLabel)component;
				label.setHorizontalAlignment(SwingConstants.RIGHT);
			}
		}
	}
	/**
	 * "Need" starts selected, so getNodeFlag() returns 1 until the user picks the other button.
	 */
	private void initSendMessageBox() {
		noteFlag_yes = new JRadioButton(Lang.Commlabel_Bank_Need);
		noteFlag_yes.setSelected(true);
		noteFlag_no = new JRadioButton(Lang.Commlabel_Bank_NotNedd);
	}
	/**
	 * Resets only the text fields in list; the password, both radio choices and the combo
	 * selection keep their current values.
	 */
	private void clear() {
		for(int i = 0; i < list.size(); i++){
			Component component = list.get(i);
			if(component instanceof JTextField){
				JTextField tf = (JTextField)component;
				tf.setText("");
			}
		}
	}
	/**
	 * Used by signUp() with false before the call and with true from the finally block, so the
	 * enabled state always follows the call's life.
	 */
	private void enableCompent(boolean isEnable) {
		for(int i = 0 ; i < list.size(); i++){
			Component component = list.get(i);
			component.setEnabled(isEnable);
		}
	}
	/**
	 * Business starts selected, matching the 0 default of getAccountType(); each button's listener
	 * relabels the three law rows so the same fields serve both account types.
	 */
	private void initAccountTypeBox() {
		businessBox = new JRadioButton(Lang.Commlabel_Bank_Business);
		businessBox.setSelected(true);
		// Fires when the button is clicked and puts back the business wording on the law name,
		// type and number labels.
		businessBox.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				lawNameLabel.setText(Lang.Commlabel_Bank_LawName);
				lawTypeLabel.setText(Lang.Commlabel_Bank_LawType);
				lawNoLabel.setText(Lang.Commlabel_Bank_LawNo);
			}
		});
		personalBox = new JRadioButton(Lang.Commlabel_Bank_Personal);
		// Switches the same three labels to the personal wording; the text fields and the values
		// sent stay the same, only the captions change.
		personalBox.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				lawNameLabel.setText(Lang.Commlabel_Bank_Name);
				lawTypeLabel.setText(Lang.Commlabel_Bank_CertType);
				lawNoLabel.setText(Lang.Commlabel_Bank_No);
			}
		});
	}
	/**
	 * The ButtonGroup makes the two account-type buttons mutually exclusive, so exactly one stays
	 * selected from the initial business choice; this is called once, from initLayout().
	 */
	private JPanel getCheckBox() {
		JPanel panel = new JPanel();
		ButtonGroup group = new ButtonGroup();
		group.add(businessBox);
		group.add(personalBox);
		
		panel.add(businessBox);
		panel.add(personalBox);
		return panel;
	}
	/**
	 * Same grouping for the note-flag buttons, so getNodeFlag() sees exactly one of them selected.
	 */
	private JPanel getSendMessageBox() {
		JPanel panel = new JPanel();
		ButtonGroup group = new ButtonGroup();
		group.add(noteFlag_yes);
		group.add(noteFlag_no);
		
		panel.add(noteFlag_yes);
		panel.add(noteFlag_no);
		return panel;
	}
	
	public void initLayout(){
		this.setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		// Nineteen rows of two cells: eighteen label/input pairs followed by the sign and reset
		// row, which is thirty-eight components in all. Adding a row means raising this count.
		panel.setLayout(new GridLayout(19, 2));

		// GridLayout fills left to right, row by row, so each label must be added right before its
		// input or the pairs shift.
		panel.add(loginPwd);
		JPanel loginPwdPanel = new JPanel();
		loginPwdPanel.add(loginPwdTF);
		panel.add(loginPwdPanel);

		panel.add(accountTypeLabel);
		panel.add(getCheckBox());

		panel.add(relatingAcctLabel);
		JPanel relatingAcctPanel = new JPanel();
		relatingAcctPanel.add(relatingAcctTF);
		panel.add(relatingAcctPanel);
		panel.add(relatingAcctNameLabel);
		JPanel relatingAcctNamePanel = new JPanel();
		relatingAcctNamePanel.add(relatingAcctNameTF);
		panel.add(relatingAcctNamePanel);

		panel.add(relatingAcctBankLabel);
		JPanel relatingAcctBankPanel = new JPanel();
		relatingAcctBankPanel.add(relatingAcctBankTF);
		panel.add(relatingAcctBankPanel);

		panel.add(relatingAcctBankAddrLabel);
		JPanel relatingAcctBankAddrPanel = new JPanel();
		relatingAcctBankAddrPanel.add(relatingAcctBankAddrTF);
		panel.add(relatingAcctBankAddrPanel);

		panel.add(relatingAcctBankCodeLabel);
		JPanel relatingAcctBankCodePanel = new JPanel();
		relatingAcctBankCodePanel.add(relatingAcctBankCodeTF);
		panel.add(relatingAcctBankCodePanel);

		panel.add(personNameLabel);
		JPanel personNamePanel = new JPanel();
		personNamePanel.add(personNameTF);
		panel.add(personNamePanel);
		
		panel.add(officeTelLabel);
		JPanel officeTelPanel = new JPanel();
		officeTelPanel.add(officeTelTF);
		panel.add(officeTelPanel);

		panel.add(mobileTelLabel);
		JPanel mobileTelPanel = new JPanel();
		mobileTelPanel.add(mobileTelTF);
		panel.add(mobileTelPanel);

		panel.add(addrLabel);
		JPanel addrPanel = new JPanel();
		addrPanel.add(addrTF);
		panel.add(addrPanel);

		panel.add(lawNameLabel);
		JPanel lawNamePanel = new JPanel();
		lawNamePanel.add(lawNameTF);
		panel.add(lawNamePanel);

		panel.add(lawTypeLabel);
		JPanel lawTypeBoxPanel = new JPanel();
		lawTypeBoxPanel.add(LawTypeBox);
		panel.add(lawTypeBoxPanel);

		panel.add(lawNoLabel);
		JPanel lawNoPanel = new JPanel();
		lawNoPanel.add(lawNoTF);
		panel.add(lawNoPanel);
		
		panel.add(isNotePhoneLabel);
		panel.add(getSendMessageBox());

		panel.add(notePhoneLabel);
		JPanel notePhonePanel = new JPanel();
		notePhonePanel.add(notePhoneTF);
		panel.add(notePhonePanel);

		panel.add(emailLabel);
		JPanel emailPanel = new JPanel();
		emailPanel.add(emailTF);
		panel.add(emailPanel);

		panel.add(posLabel);
		JPanel posPanel = new JPanel();
		posPanel.add(posTF);
		panel.add(posPanel);

		JPanel signPanel = new JPanel();
		signPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		signPanel.add(signBtn);
		panel.add(signPanel);

		JPanel resetPanel = new JPanel();
		resetPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		resetPanel.add(resetBtn);
		panel.add(resetPanel);
		
		// The header row shows the customer's real name, the aeid as login name and the account
		// id.
		JPanel topPanel = new JPanel();
		topPanel.add(custNameLabel);
		topPanel.add(showCustNameLabel);
		topPanel.add(Box.createHorizontalStrut(5));
		topPanel.add(loginNameLabel);
		topPanel.add(showLoginNameLabel);
		topPanel.add(Box.createHorizontalStrut(5));
		topPanel.add(accountLabel);
		topPanel.add(showAccountLabel);
		
		this.add(topPanel,BorderLayout.NORTH);
		this.add(panel,BorderLayout.CENTER);
	}

	//账户类型：0 表示企业，1 表示个人
	private int getAccountType() {
		// With both buttons in one group and business preselected, any state other than business
		// selected means personal.
		return businessBox.isSelected()?0:1;
	}
	//称呼
	private String getPersonName() {
		return personNameTF.getText().trim();
	}
	//办公电话
	private String getOffTell() {
		// toString() on a String returns the same string, so this is just the trimmed text.
		return officeTelTF.getText().toString().trim();
	}
	//手机号码
	private String getMobile() {
		return mobileTelTF.getText().toString().trim();
	}
	//联系地址
	private String getAddress() {
		return addrTF.getText().toString().trim();
	}
	//短信通知：１表示需要发送，０表示不需要发送
	private int getNodeFlag() {
		return noteFlag_yes.isSelected()?1:0;
	}
	//证件类型（下拉列表序号加１）
	private int getLawType() {
		// The selected index is 0-based, so the first item gives 1; with no selection the index
		// would be -1 and the result 0.
		return LawTypeBox.getSelectedIndex() + 1;
	}
	
	//关系账号
	private String getRelatingAcct() {
		return relatingAcctTF.getText().trim();
	}
	//关系账户名称
	private String getRelatingAcctName() {
		return relatingAcctNameTF.getText().trim();
	}
	//关系开户行
	private String getRelatingAcctBank() {
		return relatingAcctBankTF.getText().trim();
	}
	//关系账户开户行地址
	private String getRelatingAcctBankAddr() {
		return relatingAcctBankAddrTF.getText().trim();
	}
	
	//关系账号开户行代码
	private String getRelatingAcctBankCode() {
		return relatingAcctBankCodeTF.getText().trim();
	}
	//证件名称/法人姓名
	private String getLawName() {
		return lawNameTF.getText().trim();
	}
	//证件号码/法人证件号码
	private String getLawNo() {
		return lawNoTF.getText().trim();
	}
	//通知电话
	private String getNotePhone() {
		return notePhoneTF.getText().trim();
	}
	//登录密码
	private String getPwd() {
		// Unlike the other getters the password is not trimmed, so leading or trailing spaces are
		// sent as typed.
		return new String(loginPwdTF.getPassword());
	}
	//Ｅ－ｍａｉｌ
	private String getEmail() {
		return emailTF.getText().trim();
	}
	//邮政编码
	private String getZipCode() {
		// The posTF field is sent to the bank as the zip code.
		return posTF.getText().trim();
	}
}
