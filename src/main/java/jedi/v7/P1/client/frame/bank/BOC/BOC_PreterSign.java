/*
 * Builds the signing form panel. The constructor reads the default account store and the user
 * login keyed by its aeid. initComponent then creates the labels, fields, buttons and choice
 * widgets, and initLayout arranges them. A top row shows the user name, real name and account ID
 * read at construction. Below it, a four-by-two grid holds the password, certificate type and
 * certificate number with the sign and reset buttons. Reset blanks typed input through clear(),
 * and the private getters turn the selected certificate type, the certificate number and the
 * password into values.
 */
package jedi.v7.P1.client.frame.bank.BOC;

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
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * 中行签约面板
 * 
 */
public class BOC_PreterSign extends JPanel {

	private static final long serialVersionUID = 147252643857543063L;

	/**
	 * Components that clear() and enableCompent act on. The password and certificate fields are
	 * not in it; clear() blanks them separately.
	 */
	private ArrayList<Component> list = new ArrayList<Component>();

	private JLabel custNameLabel;

	private JLabel custNoLabel;

	private JLabel accountLabel;

	private JLabel certTypeLabel;

	private JLabel loginNameLabel;

	/**
	 * Shows the login's real name rather than its user name, and stays blank when no login matched
	 * the account.
	 */
	private JLabel showLoginNameLabel;

	private JLabel personNameLabel;

	private JLabel showAccountLabel;

	private JLabel officeTelLabel;

	private JLabel mobileTelLabel;

	private JLabel addrLabel;

	/**
	 * Shows the login's user name; it is the only label in list, so enableCompent toggles it while
	 * clear() skips it.
	 */
	private JLabel showCustNameLabel;

	private JLabel loginPwd;

	private JLabel certIdLabel;

	private JTextField custNoTF;

	private JTextField personNameTF;

	private JTextField officeTelTF;

	private JTextField mobileTelTF;

	private JTextField addrTF;

	private JTextField certIdField;

	private JButton signBtn;

	private JButton resetBtn;

	private JPasswordField loginPwdTF;

	private JRadioButton businessBox;

	private JRadioButton personalBox;

	/**
	 * Read once in the constructor: its aeid keys the login lookup and its account ID fills the
	 * top row.
	 */
	private AccountStore as;
	
	private UserLogin userLogin;
	
	/**
	 * Shared column count, so the password, certificate number and other text fields all get the
	 * same preferred width.
	 */
	private int ATTR_COL_WIDTH = 17;

	/**
	 * Certificate-type choices; the order in which items are added fixes the code that getLawType
	 * returns.
	 */
	private JComboBox LawTypeBox;

	public BOC_PreterSign() {
		// The account store is used at once, so a default account store must exist before the
		// panel is built; userLogin may be null, and the labels fall back to empty text.
		this.as = CommDataUtil.getDefaultAccountStore();
		this.userLogin=UserDoc.getUserDoc().getUserLogin(as.getAeid());
		// initComponent must run first because initLayout adds the components it creates.
		initComponent();
		initLayout();
	}

	/**
	 * 功能：初始化组件
	 * 
	 */
	private void initComponent() {
		this.initLawTypeComBox();
		this.certIdLabel = new JLabel(Lang.Commlabel_Bank_No);
		this.certIdLabel.setHorizontalAlignment(JLabel.CENTER);
		this.certIdField = new JTextField();
		this.certIdField.setColumns(ATTR_COL_WIDTH);

		this.custNameLabel = new JLabel(
				Lang.Commlabel_Bank_CustName);
		this.custNameLabel.setHorizontalAlignment(JLabel.CENTER);
		this.custNoLabel = new JLabel(
				Lang.Commlabel_Bank_CustNo);
		this.custNoLabel.setHorizontalAlignment(JLabel.CENTER);
		this.accountLabel = new JLabel(
				Lang.Commlabel_Bank_Account);
		this.loginNameLabel = new JLabel(
				Lang.Commlabel_Bank_LoginName);
		// The null guard gives an empty label when no login was found; the user-name label below
		// uses the same guard.
		this.showLoginNameLabel = new JLabel(this.userLogin != null ? this.userLogin.getRealName() : "");
		this.accountLabel.setHorizontalAlignment(JLabel.CENTER);
		this.certTypeLabel = new JLabel(
				Lang.Commlabel_Bank_CertType);
		this.certTypeLabel.setHorizontalAlignment(JLabel.CENTER);
		this.personNameLabel = new JLabel(
				Lang.Commlabel_Bank_PersonName);
		this.personNameLabel.setHorizontalAlignment(JLabel.CENTER);
		this.officeTelLabel = new JLabel(
				Lang.Commlabel_Bank_OfficeTel);
		this.officeTelLabel.setHorizontalAlignment(JLabel.CENTER);
		this.mobileTelLabel = new JLabel(
				Lang.Commlabel_Bank_MobileTel);
		this.mobileTelLabel.setHorizontalAlignment(JLabel.CENTER);
		this.addrLabel = new JLabel(
				Lang.Commlabel_Bank_Address);
		this.addrLabel.setHorizontalAlignment(JLabel.CENTER);
		this.loginPwd = new JLabel(
				Lang.Commlabel_Bank_Pwd);
		this.loginPwd.setHorizontalAlignment(JLabel.CENTER);
		this.loginPwdTF = new JPasswordField(ATTR_COL_WIDTH);

		this.showCustNameLabel = new JLabel(this.userLogin != null ? this.userLogin.getUserName() : "");
		this.custNoTF = new JTextField();
		this.custNoTF.setColumns(ATTR_COL_WIDTH);
		// Concatenating with an empty string turns the account ID into text for the label.
		this.showAccountLabel = new JLabel(as.getAccountID()+"");
		this.personNameTF = new JTextField();
		this.personNameTF.setColumns(ATTR_COL_WIDTH);
		this.officeTelTF = new JTextField();
		this.officeTelTF.setColumns(ATTR_COL_WIDTH);
		this.mobileTelTF = new JTextField();
		this.mobileTelTF.setColumns(ATTR_COL_WIDTH);
		this.addrTF = new JTextField();
		this.addrTF.setColumns(ATTR_COL_WIDTH);

		signBtn = new JButton(Lang.Commlabel_Bank_Sign);
		// The FlowLayout panel that wraps this button sizes it from its preferred size, so this
		// fixed size does not control how it is drawn.
		signBtn.setSize(new Dimension(15, 15));
		resetBtn = new JButton(
				Lang.Commlabel_Bank_Reset);
		// Reset only blanks input; the certificate-type selection and the account-type radio
		// buttons keep their current values.
		resetBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clear();
			}
		});
		resetBtn.setSize(new Dimension(15, 15));
		// The radio buttons are created here, but they are grouped and placed in a panel only in
		// getCheckBox.
		this.initAccountTypeBox();
		// Only these six components are tracked for clear() and enableCompent.
		this.list.add(this.showCustNameLabel);
		this.list.add(this.custNoTF);
		this.list.add(this.personNameTF);
		this.list.add(this.officeTelTF);
		this.list.add(this.mobileTelTF);
		this.list.add(this.addrTF);
	}

	// 初始化证件类型列表
	private void initLawTypeComBox() {
		this.LawTypeBox = new JComboBox();
		// Six items added in order, giving selection indexes 0 to 5.
		this.LawTypeBox.addItem(Lang.Commlabel_Bank_Card);
		this.LawTypeBox
				.addItem(Lang.Commlabel_Bank_PoliceCard);
		this.LawTypeBox.addItem(Lang.Commlabel_Bank_TemCard);
		this.LawTypeBox.addItem(Lang.Commlabel_Bank_HouseholdCard);
		this.LawTypeBox.addItem(Lang.Commlabel_Bank_Passport);
		this.LawTypeBox.addItem(Lang.Commlabel_Bank_Other);
	}

	// 清空用户输入框
	private void clear() {		
		// The instanceof test skips the name label, so only the five tracked text fields are
		// emptied.
		for (int i = 0; i < list.size(); i++) {
			Component component = list.get(i);
			if (component instanceof JTextField) {
				JTextField tf = (JTextField) component;
				tf.setText("");
			}
		}
		// The password and certificate-number fields are not in list, so they are blanked here
		// directly.
		this.loginPwdTF.setText("");
		this.certIdField.setText("");
	}

	private void enableCompent(boolean isEnable) {
		for (int i = 0; i < list.size(); i++) {
			Component component = list.get(i);
			// Applies to every tracked component, the name label included, not just the text
			// fields.
			component.setEnabled(isEnable);
		}
	}

	// 初始化账本类型列表
	private void initAccountTypeBox() {
		this.businessBox = new JRadioButton(
				Lang.Commlabel_Bank_Business);
		// Business is selected by default, so the group always has one choice selected.
		businessBox.setSelected(true);
		this.personalBox = new JRadioButton(
				Lang.Commlabel_Bank_Personal);
	}

	// 账本类别选择框
	private JPanel getCheckBox() {
		JPanel panel = new JPanel();
		// The ButtonGroup makes the two radio buttons mutually exclusive.
		ButtonGroup group = new ButtonGroup();
		group.add(businessBox);
		group.add(personalBox);
		panel.add(businessBox);
		panel.add(personalBox);
		return panel;
	}

	/**
	 * 功能：关闭面板所在窗体，调用dispose()方法 参数：null 返回值：null 抛出异常：null
	 * 
	 */
	private void closeWindow() {
		// Disposes whichever window holds the panel when it is called, so the panel must already
		// sit in a window such as the signing dialog.
		Window window = SwingUtilities.getWindowAncestor(this);
		window.dispose();
	}

	/**
	 * 功能：创建用户界面 参数：null 返回值：null 抛出异常：null
	 * 
	 */
	public void initLayout() {
		this.setLayout(new BorderLayout());
		JPanel panel = new JPanel();
		// Four rows of two cells. Each field is wrapped in its own FlowLayout panel, so it keeps
		// its preferred width instead of stretching to fill the grid cell. The last row holds the
		// sign and reset buttons side by side.
		panel.setLayout(new GridLayout(4, 2));
		panel.add(this.loginPwd);
		JPanel pwdPanel = new JPanel();
		pwdPanel.add(this.loginPwdTF);
		panel.add(pwdPanel);
		panel.add(this.certTypeLabel);
		JPanel lawTypePanel = new JPanel();
		lawTypePanel.add(this.LawTypeBox);
		panel.add(lawTypePanel);
		panel.add(this.certIdLabel);
		JPanel certIdPanel = new JPanel();
		certIdPanel.add(this.certIdField);
		panel.add(certIdPanel);
		
		JPanel signPanel = new JPanel();
		signPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		signPanel.add(this.signBtn);
		panel.add(signPanel);
		JPanel resetPanel = new JPanel();
		resetPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		resetPanel.add(this.resetBtn);
		panel.add(resetPanel);
		// Read-only identity row above the grid, with five-pixel struts separating the name, login
		// and account pairs.
		JPanel topPanel = new JPanel();
		topPanel.add(this.custNameLabel);
		topPanel.add(this.showCustNameLabel);
		topPanel.add(Box.createHorizontalStrut(5));
		topPanel.add(this.loginNameLabel);
		topPanel.add(this.showLoginNameLabel);
		topPanel.add(Box.createHorizontalStrut(5));
		topPanel.add(this.accountLabel);
		topPanel.add(this.showAccountLabel);
		this.add(topPanel, BorderLayout.NORTH);
		this.add(panel, BorderLayout.CENTER);
	}

	/**
	 * 功能：获取证件类型 参数：null 返回值：int 抛出异常：null
	 * 
	 */
	@SuppressWarnings("unused")
	private int getLawType() {
		// Adds one so the codes start at 1: the first item gives 1 and the sixth gives 6; with no
		// selection the index is -1, which gives 0.
		return this.LawTypeBox.getSelectedIndex() + 1;
	}

	/**
	 * 功能：获取证件号 参数：null 返回值：String 抛出异常：null
	 * 
	 */
	@SuppressWarnings("unused")
	private String getCertId() {
		// Trims surrounding spaces, so " 12345 " yields "12345".
		return this.certIdField.getText().trim();
	}

	/**
	 * 功能：获取登录密码 参数：null 返回值：String 抛出异常：null
	 * 
	 */
	@SuppressWarnings("unused")
	private String getPwd() {
		// Copies the password characters from the field into a String.
		return new String(this.loginPwdTF.getPassword());
	}

}
