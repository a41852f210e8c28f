/*
 * Builds the bank sign-up form for the default account. It shows the user's real name, login name
 * and account ID, and collects a password, an account type and contact details. The sign button
 * disables the form, reads every input on the event thread and calls hxbSignUp on a new thread.
 * The result is reported back through invokeLater, and a finally step re-enables the form. After a
 * confirmed success, the dialog closes and forwardPage either opens the cancel dialog or stores a
 * pending "sign" marker for HXB_Manager.
 */
package jedi.v7.P1.client.frame.bank.hxBank;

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
import jedi.v7.P1.client.util.PreferenceLogin;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.TradeResult;
import jedi.v7.ebank.comm.struct.EbankUserInformation;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * 华夏银行 用户签约
 */
public class HXB_PreterSign extends JPanel {
	private static final long serialVersionUID = 147252643857543063L;
	/**
	 * Components switched by enableCompent and emptied by clear; the password field is not in it,
	 * so Reset leaves the password and it stays editable while a request runs.
	 */
	private ArrayList<Component> list = new ArrayList<Component>();

	private JLabel custNameLabel; // 委托人姓名
	private JLabel custNoLabel; // 委托人客户代码
	private JLabel accountLabel; // 代发货账号
	private JLabel accountTypeLabel; // 账户属性
	private JLabel loginNameLabel;
	private JLabel showLoginNameLabel;
	private JLabel personNameLabel; // 联系人
	private JLabel showAccountLabel;
	private JLabel officeTelLabel; // 办公电话
	private JLabel mobileTelLabel;// 手机号码
	private JLabel addrLabel;// 通信地址
	private JLabel showCustNameLabel;
	private JLabel loginPwd; // 签名人登陆密码 

	private JTextField custNoTF;
	private JTextField personNameTF;
	private JTextField officeTelTF;
	private JTextField mobileTelTF;
	private JTextField addrTF;

	private JButton signBtn; // 签约按钮
	private JButton resetBtn; // 重置按钮

	private JPasswordField loginPwdTF; // 签名人登陆密码 

	private JRadioButton businessBox;
	private JRadioButton personalBox;
	
	/**
	 * These initializers run before the constructor body, so initComponent and the sign handler
	 * use the account and login captured when the panel was built.
	 */
	private AccountStore as = CommDataUtil.getDefaultAccountStore();
	/**
	 * May be null; the name labels then fall back to empty text, but the sign handler reads its
	 * user name unguarded.
	 */
	private UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
	public HXB_PreterSign() {
		initComponent();
		initLayout();
	}

	private void initComponent() {
		//客户姓名
		custNameLabel = new JLabel(Lang.Commlabel_Bank_CustName);
		custNameLabel.setHorizontalAlignment(SwingConstants.CENTER);

		//客户代码
		custNoLabel = new JLabel(Lang.Commlabel_Bank_CustNo);
		custNoLabel.setHorizontalAlignment(SwingConstants.CENTER);

		//代发货帐号ID
		accountLabel = new JLabel(Lang.Commlabel_Bank_Account);

		//客户登陆名
		loginNameLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
		showLoginNameLabel = new JLabel(userLogin != null ? userLogin.getUserName() : "");
		
		accountLabel.setHorizontalAlignment(SwingConstants.CENTER);

		//'账户属性',
		accountTypeLabel = new JLabel(Lang.Commlabel_Bank_AccountType);
		accountTypeLabel.setHorizontalAlignment(SwingConstants.CENTER);

		//'个人信息',
		personNameLabel = new JLabel(Lang.Commlabel_Bank_PersonName);
		personNameLabel.setHorizontalAlignment(SwingConstants.CENTER);

		//'办公电话',
		officeTelLabel = new JLabel(Lang.Commlabel_Bank_OfficeTel);
		officeTelLabel.setHorizontalAlignment(SwingConstants.CENTER);

		//'手机号码',
		mobileTelLabel = new JLabel(Lang.Commlabel_Bank_MobileTel);
		mobileTelLabel.setHorizontalAlignment(SwingConstants.CENTER);


		addrLabel = new JLabel(Lang.Commlabel_Bank_Address);
		addrLabel.setHorizontalAlignment(SwingConstants.CENTER);

		//签名人登陆密码 
		loginPwd = new JLabel(Lang.Commlabel_Bank_Pwd);
		loginPwd.setHorizontalAlignment(SwingConstants.CENTER);

		//签名人登陆密码 
		loginPwdTF = new JPasswordField(15);

		//客户姓名
		showCustNameLabel = new JLabel(userLogin != null ? userLogin.getRealName() : "");
		
		
		// 客户号
		custNoTF = new JTextField();
		custNoTF.setColumns(15);
		
		//代发货帐号ID
		showAccountLabel = new JLabel(as.getAccountID()+"");
		
		//'员工姓名',
		personNameTF = new JTextField();
		personNameTF.setColumns(15);

		//'办公电话',
		officeTelTF = new JTextField();
		officeTelTF.setColumns(15);

		//'手机号码',
		mobileTelTF = new JTextField();
		mobileTelTF.setColumns(15);

		//'通信地址',
		addrTF = new JTextField();
		addrTF.setColumns(15);

		signBtn = new JButton(Lang.Commlabel_Bank_Sign);
		signBtn.setSize(new Dimension(15, 15));

		// Runs on the event thread: disabling first stops a second click from starting a parallel
		// sign-up while the request is in flight.
		signBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				signBtn.setEnabled(false); // 设置按钮无效
				enableCompent(false);
				getCustNo();// 客户号
				// All inputs are read here, before the thread starts, so Swing components are
				// touched only on the event thread.
				final int accProp = getAccountType(); // 账户属性
				final String personName = getPersonName(); // 个人信息(即操作员信息)
				final String officeTell = getOffTell();// 办公电话
				final String mobile = getMobile();// 手机号码
				final String pwd = getPwd(); // 签名人登陆密码
				new Thread() {
					public void run() {
						TradeResult result;
						try {
							// The address argument is always sent as "", and accProp is 0 or 1
							// from getAccountType.
							result = EbankAPI.getInstance().hxbSignUp(as.getAeid(), pwd, as.getAccountID(),
									userLogin.getUserName(), personName, officeTell, mobile, "", accProp);
							final TradeResult res = result;
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									if (res.isSucceed()) {
										int result1 = JOptionPane.showConfirmDialog(signBtn, Lang.Commlabe_Bank_Sign_Success,
												Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
										// With DEFAULT_OPTION the box offers only OK, whose value
										// equals YES_OPTION (0); closing it from the title bar
										// returns CLOSED_OPTION (-1), which leaves the form open
										// and skips forwardPage.
										if (result1 == JOptionPane.YES_OPTION) {
											// The sign-up dialog is disposed first, then
											// forwardPage chooses what the user sees next.
											closeWindow();
											forwardPage();
										}
									} else {//签约失败
										JOptionPane.showConfirmDialog(signBtn, Lang.Commlabe_Bank_Sign_Fail,
												Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
									}
								}
							});
						} catch (Exception e1) {
							// Returning here still runs the finally block, so the form is
							// re-enabled, and the failure message is shown.
							e1.printStackTrace();
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									JOptionPane.showConfirmDialog(signBtn, Lang.Commlabe_Bank_Sign_Fail,
											Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								}
							});
							return;
						} finally {
							// Queued after the result runnable, so the form is re-enabled after
							// any outcome, including failure.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									enableCompent(true); // 将所有组件激活
									signBtn.setEnabled(true); // 设置签约按钮可用
								}
							});
						}
					}
				}.start();

			}
		});

		resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		resetBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clear();// 清空输入框的信息
			}
		});
		resetBtn.setSize(new Dimension(15, 15));

		// Must run before initLayout, whose getCheckBox adds these radio buttons to a group and a
		// panel.
		initAccountTypeBox();

		// The name label is listed, so it is greyed out during a request; clear skips it because
		// it is not a text field.
		list.add(showCustNameLabel);
		list.add(custNoTF);
		list.add(personNameTF);
		list.add(officeTelTF);
		list.add(mobileTelTF);
		list.add(addrTF);
	}

	/**
	 * 页面跳转
	 */
	private void forwardPage(){
		try {
			// The server is asked again, because a successful sign-up reply does not by itself
			// show whether the server now reports user information.
			EbankUserInformation info = EbankAPI.getInstance().getEbankUserInformation(CommDataUtil.getDefaultAccountStore().getAeid());
			if(info!=null){
				HXB_DasWDialog.getInstance().showDialog();
			}
			else{
				AccountStore as = CommDataUtil.getDefaultAccountStore();
				String msg = String.valueOf(as.getAccountID()) + as.getAeid();
				// Stores the same account-ID-plus-aeid key HXB_Manager reads, so the next open
				// shows message LANG10075 instead of a new sign-up form.
				PreferenceLogin.saveHXBSignState(msg, "sign");
				JOptionPane.showMessageDialog(this, Lang.LANG10075);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 清空输入框的信息
	 */
	private void clear() {
		for (int i = 0; i < list.size(); i++) {
			Component component = list.get(i);
			// Only text fields are emptied, so labels in the list keep their text.
			if (component instanceof JTextField) {
				JTextField tf = (JTextField) component;
				tf.setText("");
			}
		}
	}

	/**
	 * 激活所有的组件
	 * 
	 * @param isEnable
	 */
	private void enableCompent(boolean isEnable) {
		for (int i = 0; i < list.size(); i++) {
			Component component = list.get(i);
			component.setEnabled(isEnable);
		}
	}

	/**
	 * 初始化账户属性选择
	 */
	private void initAccountTypeBox() {
		businessBox = new JRadioButton(Lang.Commlabel_Bank_Business);
		// Business is preselected, so a user who never touches the choice signs up with account
		// type 0.
		businessBox.setSelected(true);
		personalBox = new JRadioButton(Lang.Commlabel_Bank_Personal);
	}

	/**
	 * 账户属性单选面板
	 */
	private JPanel getCheckBox() {
		JPanel panel = new JPanel();
		// The group makes the two buttons exclusive, so exactly one stays selected and
		// getAccountType always sees a definite choice.
		ButtonGroup group = new ButtonGroup();
		group.add(businessBox);
		group.add(personalBox);
		panel.add(businessBox);
		panel.add(personalBox);
		return panel;
	}
	
	
	/**
	 * 关闭窗口
	 */
	private void closeWindow() {
		Window window = SwingUtilities.getWindowAncestor(this);
		// The ancestor is the HXB_PerterSignDialog holding this panel; disposing it keeps that
		// singleton for the next showDialog.
		window.dispose();
	}

	public void initLayout() {
		setLayout(new BorderLayout());

		JPanel panel = new JPanel();
		// Twelve cells fill the grid in order: five label/input pairs (password, account type,
		// person, office phone, mobile), then the sign and reset buttons.
		panel.setLayout(new GridLayout(6, 2));
		panel.add(loginPwd);
		// Each field sits in its own FlowLayout panel so it keeps its 15-column width instead of
		// stretching to the grid cell.
		JPanel tempPanel = new JPanel();
		tempPanel.add(loginPwdTF);
		panel.add(tempPanel);
		panel.add(accountTypeLabel);
		panel.add(getCheckBox());
		panel.add(personNameLabel);
		tempPanel = new JPanel();
		tempPanel.add(personNameTF);
		
		panel.add(tempPanel);
		panel.add(officeTelLabel);
		tempPanel = new JPanel();
		tempPanel.add(officeTelTF);
		panel.add(tempPanel);
		panel.add(mobileTelLabel);
		tempPanel = new JPanel();
		tempPanel.add(mobileTelTF);
		panel.add(tempPanel);

		JPanel signPanel = new JPanel();
		signPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		signPanel.add(signBtn);
		panel.add(signPanel);

		JPanel resetPanel = new JPanel();
		resetPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		resetPanel.add(resetBtn);
		panel.add(resetPanel);

		// The top row shows only read-only values taken from the account and login captured at
		// construction.
		JPanel topPanel = new JPanel();
		topPanel.add(custNameLabel);
		topPanel.add(showCustNameLabel);
		topPanel.add(Box.createHorizontalStrut(5));
		topPanel.add(loginNameLabel);
		topPanel.add(showLoginNameLabel);
		topPanel.add(Box.createHorizontalStrut(5));
		topPanel.add(accountLabel);
		topPanel.add(showAccountLabel);
		
		add(topPanel,BorderLayout.NORTH);
		add(panel, BorderLayout.CENTER);
	}

	/**
	 * 获取客户账号
	 */
	private String getCustNo() {
		return custNoTF.getText().toString().trim();
	}

	/**
	 * 获取账户属性
	 */
	private int getAccountType() {// 账号属性 0- 企业户 1- 个人户
		// 0 for business (the default), 1 for personal.
		return businessBox.isSelected() ? 0 : 1;
	}

	/**
	 * 获取个人信息
	 */
	private String getPersonName() {
		return personNameTF.getText().trim();
	}

	/**
	 * 获取办公电话
	 */
	private String getOffTell() {
		return officeTelTF.getText().toString().trim();
	}

	/**
	 * 获取手机号码
	 */
	private String getMobile() {
		return mobileTelTF.getText().toString().trim();
	}

	/**
	 * 获取通信地址
	 */
	private String getAddress() {
		return addrTF.getText().toString().trim();
	}
	
	 /**
	  * 密码
	  */
	private String getPwd() {
		// Builds the string from the password field's char array; an empty field gives "".
		return new String(loginPwdTF.getPassword());
	}

}
