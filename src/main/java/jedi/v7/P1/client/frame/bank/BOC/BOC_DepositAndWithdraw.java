/*
 * Builds the bank deposit and withdrawal form. A header shows the customer, login name and account
 * of the default account store, followed by a BOC_Container for direction and amount, a password
 * field, a remark area and three buttons. Reset clears the password and remark, while the cancel
 * button closes this dialog and opens the cancellation dialog. The private getters gather the
 * entered values from the child components.
 */
package jedi.v7.P1.client.frame.bank.BOC;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.trade.service.doc.user.UserDoc;

public class BOC_DepositAndWithdraw extends JPanel {
	private static final long serialVersionUID = -5382961174451767191L;
	private JLabel custNameLabel;
	private JLabel showCustNameLabel;
	private JLabel loginNameLabel; // 登录名
	private JLabel showLoginNameLabel;
	private JLabel accountLabel; // 银行账号
	private JLabel showAccountLabel;
	private JLabel loginPWDLabel; // 登录密码
	private JLabel remarkLabel;

	private BOC_Container container;
	
	private JPasswordField pwdTF;
	private JTextArea remark;
	private JButton submitBtn;
	private JButton resetBtn;
	private JButton rescindBtn;
	private int columnsWidth = 25;
	
	private AccountStore as;
	private UserLogin userLogin;
	
	private BOC_DasWDialog dialog;

	public BOC_DepositAndWithdraw(BOC_DasWDialog dialog) {
		// May be null, in which case closing does nothing.
		this.dialog = dialog;
		as = CommDataUtil.getDefaultAccountStore();
		if (as != null) {
			// The real name shown in the header comes from the user login found under the
			// account's aeid.
			userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
		}
		initComponent();
		initLayout();
	}

	private void initComponent() {
		// Must exist before initLayout, which adds it as the second row.
		container = new BOC_Container();
		
		custNameLabel = new JLabel(Lang.Commlabel_Bank_CustName);
		showCustNameLabel = new JLabel();
		
		loginNameLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
		showLoginNameLabel = new JLabel();
		
		accountLabel = new JLabel(Lang.Commlabel_Bank_Account);
		showAccountLabel = new JLabel(); 
		
		loginPWDLabel = new JLabel(Lang.Commlabel_Bank_LoginPwd);
		
		//初始化AeId
		if(as != null){
			showLoginNameLabel.setText(as.getAeid());
			showAccountLabel.setText(String.valueOf(as.getAccountID()));
		}
		if(userLogin != null){
			showCustNameLabel.setText(userLogin.getRealName());
		}
		
		pwdTF = new JPasswordField();
		pwdTF.setColumns(columnsWidth);
		
		// Shares columnsWidth, which is 25, with the password field so both have the same width;
		// three rows are visible and the scroll pane handles longer text.
		remark = new JTextArea(3, columnsWidth);
		remark.setLineWrap(true);
		
		remarkLabel = new JLabel(Lang.Commlabel_Bank_Remark);
		
		submitBtn = new JButton(Lang.Commlabel_Bank_Submit);
		
		resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		resetBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The direction and amount inside container are left unchanged.
				pwdTF.setText("");
				remark.setText("");
			}
		});
		
		rescindBtn = new JButton(Lang.Commlabel_Bank_CancelContral);
		rescindBtn.addActionListener(new ActionListener() {
			// The form's dialog is disposed first, and then the cancellation dialog is opened.
			public void actionPerformed(ActionEvent e) {
				//关闭存取款对话框
				closeWindow();
				
				//显示取消委托界面
				BOC_ResDialog.getInstance().showDialog();
			}
		});
	}
	
	private void closeWindow() {
		if (dialog != null) {
			dialog.dispose();
		}
	}

	private JPanel getBaseMessagePanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(custNameLabel);
		panel.add(showCustNameLabel );
		panel.add(Box.createHorizontalStrut(5));
		panel.add(loginNameLabel);
		panel.add(showLoginNameLabel);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(accountLabel);
		panel.add(showAccountLabel);
		return panel;
	}

	private JPanel getContainer() {
		return container;
	}

	private JPanel getPwdPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(loginPWDLabel);
		panel.add(pwdTF);
		return panel;
	}
	private JPanel getRemarkPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.add(remarkLabel);
		panel.add(Box.createHorizontalStrut(20));
		panel.add(new JScrollPane(remark));
		return panel;
	}
	private JPanel getBtnPanel(){
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		panel.add(rescindBtn);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(submitBtn);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(resetBtn);
		return panel;
	}

	private void initLayout() {
		// Stacks the rows top to bottom in this order: header, direction and amount, password,
		// remark, buttons.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

		add(getBaseMessagePanel());
		add(getContainer());
		add(getPwdPanel());
		add(getRemarkPanel());
		add(getBtnPanel());
	}
	
	//是否存入资金  true为存入，false为取出
	private boolean isDeposit(){
		return container.isDeposit();
	}
	
	//获取用户转账金额
	private double getMoney(){
		// Gives the amount of the selected direction's panel; the deposit panel returns 0 for
		// unparseable text.
		return container.getMoeny();
	}
	
	private String getPwd(){
		// Copies the password characters into a String.
		return new String(pwdTF.getPassword());
	}
	
	private String getRemark(){
		return remark.getText();
	}
}
