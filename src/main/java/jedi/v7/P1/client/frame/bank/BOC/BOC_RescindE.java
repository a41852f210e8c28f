/*
 * Builds the rescind form panel. The constructor looks up the default account store, its user
 * login and the bank user information. initComponent fills disabled fields with the real name,
 * customer number and account ID, and adds an editable password field. initLayout places these
 * fields in a five-by-two grid with sign, cancel and reset buttons. Reset clears only the password
 * through clear(), cancel disposes the enclosing window, and the private getters return the field
 * texts and the password.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.struct.EbankUserInformation;
import jedi.v7.trade.service.doc.user.UserDoc;

public class BOC_RescindE extends JPanel {

	private static final long serialVersionUID = 147252643857543063L;
	
	/**
	 * Components that clear() and enableCompent act on; it holds only the password field.
	 */
	private ArrayList<Component> list = new ArrayList<Component>();  

	private JLabel custNameLabel;

	private JLabel custNoLabel;

	private JLabel accountLabel;

	private JLabel pwdLabel;

	private JTextField custNameTF;

	private JTextField custNoTF;

	private JTextField accountTF;
	
	private JButton signBtn;

	private JButton resetBtn;	
	
	private JPasswordField pwdPF;
	
	private AccountStore as;
	
	private UserLogin userLogin;
	
	/**
	 * Bank user information for the account; it stays null when the lookup throws.
	 */
	private EbankUserInformation info;
	
	public BOC_RescindE() {
		this.as=CommDataUtil.getDefaultAccountStore();
		// userLogin stays null when there is no default account store.
		if(as!=null){
			this.userLogin=UserDoc.getUserDoc().getUserLogin(as.getAeid());
		}
		// Any exception here, including one raised by a null account store, is printed and leaves
		// info null, so the form still opens.
		try {
			info=EbankAPI.getInstance().getEbankUserInformation(this.as.getAeid());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		initComponent();
		initLayout();
	}
	
	private void initComponent() {
		this.custNameLabel = new JLabel(
				Lang.Commlabel_Bank_CustName);
		this.custNameLabel.setHorizontalAlignment(JLabel.CENTER);
		this.custNoLabel = new JLabel(
				Lang.Commlabel_Bank_CustNo);
		this.custNoLabel.setHorizontalAlignment(JLabel.CENTER);
		this.accountLabel = new JLabel(
				Lang.Commlabel_Bank_OrderGoodsAccount);
		this.accountLabel.setHorizontalAlignment(JLabel.CENTER);
		this.pwdLabel = new JLabel(
				Lang.Commlabel_Bank_Pwd);
		this.pwdLabel.setHorizontalAlignment(JLabel.CENTER);
		this.custNameTF=new JTextField();
		// The disabled fields show looked-up data that the user cannot edit.
		this.custNameTF.setEnabled(false);
		this.custNameTF.setColumns(15);
		String custNo = "";
		// When info is null the call throws, the exception is swallowed, and the customer number
		// stays empty.
		try {
			custNo = info.getAbcCustNo();
		} catch (Exception e) {
		}
		this.custNoTF=new JTextField();
		this.custNoTF.setColumns(15);
		this.custNoTF.setEnabled(false);
		this.accountTF=new JTextField();
		this.accountTF.setEnabled(false);
		this.accountTF.setColumns(15);
		this.pwdPF=new JPasswordField();
		this.pwdPF.setColumns(15);
		// Without an account store all three read-only fields stay blank.
		if(as!=null){
			this.custNameTF.setText(this.userLogin != null ? this.userLogin.getRealName() : "");
			this.custNoTF.setText(custNo);
			this.accountTF.setText(as.getAccountID()+"");
		}
		this.signBtn = new JButton(Lang.Commlabel_Bank_CancelContral);
		this.signBtn.setSize(new Dimension(15, 15));
		this.resetBtn = new JButton(
				Lang.Commlabel_Bank_Reset);
		this.resetBtn.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				clear();
			}	
			
		});
		this.resetBtn.setSize(new Dimension(15, 15));
		// Only the password is tracked, so reset never wipes the read-only fields.
		this.list.add(pwdPF);
	}
	/**
	 * 功能：关闭面板所在窗体，调用dispose()方法
	 *      参数：null
	 *      返回值：null
	 *      抛出异常：null
	 * 
	 */
	private void closeWindow(){
		Window window = SwingUtilities.getWindowAncestor(this);
		window.dispose();
	}
	
	// 清空用户输入框
	private void clear() {		
		for (int i = 0; i < list.size(); i++) {
			Component component = list.get(i);
			// pwdPF passes this test because JPasswordField extends JTextField, so reset does
			// blank the password.
			if (component instanceof JTextField) {
				JTextField tf = (JTextField) component;
				tf.setText("");
			}
		}
	}
	
	//设置组件是否可用
	@SuppressWarnings("unused")
	private void enableCompent(boolean isEnable) {
		for (int i = 0; i < list.size(); i++) {
			Component component = list.get(i);
			component.setEnabled(isEnable);
		}
	}
	
	/**
	 * 功能：创建用户界面 参数：null 返回值：null 抛出异常：null
	 * 
	 */
	public void initLayout() {
		this.setLayout(new BorderLayout());

		JPanel panel = new JPanel();
		// Rows: name, customer number, account, password, then the sign button beside a panel
		// holding the cancel and reset buttons.
		panel.setLayout(new GridLayout(5,2));
		panel.add(this.custNameLabel);
		panel.add(this.custNameTF);
		panel.add(this.custNoLabel);
		panel.add(this.custNoTF);
		panel.add(this.accountLabel);
		panel.add(this.accountTF);
		panel.add(this.pwdLabel);
		panel.add(this.pwdPF);
		JPanel signPanel=new JPanel();
		signPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		signPanel.add(this.signBtn);
		panel.add(signPanel);
		JPanel resetPanel=new JPanel();
		resetPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		// Cancel looks up the enclosing window when clicked and disposes it, which closes the
		// dialog.
		JButton cancelBtn=new JButton(Lang.Commlabel_Bank_Cancel);
		cancelBtn.addActionListener(new ActionListener() {					
			public void actionPerformed(ActionEvent e) {
				Window window = SwingUtilities.getWindowAncestor(BOC_RescindE.this);
				window.dispose();
			}
		});
		resetPanel.add(cancelBtn);
		resetPanel.add(this.resetBtn);
		panel.add(resetPanel);
		// Added without a constraint, so the BorderLayout places the grid in the center.
		this.add(panel);
		// A fixed 300 by 150 preferred size; pack in BOC_ResDialog sizes the dialog from this
		// value rather than from the grid's own needs.
		setPreferredSize(new Dimension(300, 150));
	}
	
	/**
	 * 功能：获取用户姓名
	 * 参数：null
	 * 返回值：String
	 * 抛出异常：null
	 * 
	 */
	@SuppressWarnings("unused")
	private String getCustName(){
		return this.custNameTF.getText();
	}
	
	/**
	 * 功能：获取登录密码
	 * 参数：null
	 * 返回值：String
	 * 抛出异常：null
	 * 
	 */	
	@SuppressWarnings("unused")
	private String getPwd(){
		// Copies the password characters from the field into a String.
		return new String(this.pwdPF.getPassword());
	}
	
	/**
	 * 功能：获取客户号
	 * 参数：null
	 * 返回值：String
	 * 抛出异常：null
	 * 
	 */
	@SuppressWarnings("unused")
	private String getCustNo(){
		return this.custNoTF.getText().toString();
	}
	
	/**
	 * 功能：获取账号
	 * 参数：null
	 * 返回值：String
	 * 抛出异常：null
	 * 
	 */	
	@SuppressWarnings("unused")
	private String getAccount(){
		return this.accountTF.getText();
	}	
}
