/*
 * Builds the form for cancelling the bank sign-up. The constructor loads the login and the e-bank
 * user information once; initComponent fills disabled name, customer-number and account fields
 * from them, and only the password can be typed. The cancel-contract button sends hxbSignOff on a
 * new thread and shows the outcome. A finally step then re-enables the form and closes the dialog
 * on every path. The Cancel button closes the dialog without sending anything.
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

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.TradeResult;
import jedi.v7.ebank.comm.struct.EbankUserInformation;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * 华夏解约登陆页面
 */
public class HXB_RescindE extends JPanel {
	private static final long serialVersionUID = 147252643857543063L;

	private ArrayList<Component> list = new ArrayList<Component>();

	private JLabel custNameLabel; // 委托人姓名
	private JLabel custNoLabel; // 委托人客户代码
	private JLabel accountLabel; // 代发货账号
	private JLabel pwdLabel; // 签名人登陆密码

	private JTextField custNameTF; // 委托人姓名
	private JTextField custNoTF; // 委托人客户代码
	private JTextField accountTF; // 代发货账号
	private JButton signBtn; // 解约按钮
	private JButton resetBtn; // 重置按钮

	private JPasswordField pwdPF; // 密码输入框

	private AccountStore as = CommDataUtil.getDefaultAccountStore();

	private UserLogin userLogin;

	/**
	 * Null when the server query throws; both the customer number shown and the one sent come from
	 * this object.
	 */
	private EbankUserInformation info;

	public HXB_RescindE() {
		
		if(as != null){
			userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
		}
		try {
			// A failed query is only printed, leaving info null, and the form is still built.
			info = EbankAPI.getInstance().getEbankUserInformation(as.getAeid());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		initComponent();

		initLayout();
	}

	private void initComponent() {
		custNameLabel = new JLabel(Lang.Commlabel_Bank_CustName);
		custNameLabel.setHorizontalAlignment(SwingConstants.CENTER);

		custNoLabel = new JLabel(Lang.Commlabel_Bank_CustNo);
		custNoLabel.setHorizontalAlignment(SwingConstants.CENTER);

		accountLabel = new JLabel(Lang.Commlabel_Bank_OrderGoodsAccount);
		accountLabel.setHorizontalAlignment(SwingConstants.CENTER);

		pwdLabel = new JLabel(Lang.Commlabel_Bank_Pwd);
		pwdLabel.setHorizontalAlignment(SwingConstants.CENTER);


		custNameTF = new JTextField();
		custNameTF.setEnabled(false);
		custNameTF.setColumns(15);
		
		String custNo = "";
		try {
			// With info null, the call throws and the empty catch keeps custNo as "".
			custNo = info.getAbcCustNo(); //获取客户号
		} catch (Exception e1) {
		}
		custNoTF = new JTextField();
		custNoTF.setColumns(15);
		// Disabled fields are read-only displays; enableCompent never touches them, so they stay
		// disabled.
		custNoTF.setEnabled(false);

		accountTF = new JTextField();//代发货账号
		accountTF.setEnabled(false);
		accountTF.setColumns(15);

		pwdPF = new JPasswordField();
		pwdPF.setColumns(15);
		
		if(as != null){
			custNameTF.setText(userLogin != null ? userLogin.getRealName() : ""); //设置姓名
			custNoTF.setText(custNo);
			accountTF.setText(as.getAccountID()+"");
		}

		signBtn = new JButton(Lang.Commlabel_Bank_CancelContral);
		signBtn.setSize(new Dimension(15, 15));

		signBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				signBtn.setEnabled(false);
				// Only the password field is in the list, so it alone is greyed out during the
				// request.
				enableCompent(false);

				getCustNo();
				final String pwd = getPwd();
				new Thread() {
					public void run() {
						TradeResult result;
						try {
							// The customer number comes from info, not from the text field, so a
							// null info or null userLogin throws here and goes to the catch.
							result = EbankAPI.getInstance().hxbSignOff(as.getAeid(), pwd, as.getAccountID(), userLogin.getUserName(), info.getAbcCustNo());
							if (result.isSucceed()) {//解约成功
								// The result box is modal, so the finally step waits until the
								// user dismisses it.
								JOptionPane.showConfirmDialog(signBtn, Lang.Commlabe_Bank_Res_Success,
										Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
							}
							else {//解约失败
								JOptionPane.showConfirmDialog(signBtn, Lang.Commlabe_Bank_Res_Fail,
										Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
							}
						} catch (Exception e1) {
							// The failure is reported before the finally block closes the dialog.
							e1.printStackTrace();
							JOptionPane.showConfirmDialog(signBtn, Lang.Commlabe_Bank_Res_Fail,
									Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
							return;
						} finally {
							// Runs after success, failure and exception alike, so the dialog
							// always closes once the outcome has been acknowledged.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									enableCompent(true);
									signBtn.setEnabled(true);
									closeWindow();//关闭对话框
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
				clear();
			}
		});
		resetBtn.setSize(new Dimension(15, 15));

		// Reset and enableCompent act only on the password field.
		list.add(pwdPF);
	}
	
	/**
	 * 关闭窗口
	 */
	private void closeWindow(){
		Window window = SwingUtilities.getWindowAncestor(this);
		window.dispose();
	}

	/**
	 * 清空输入框的信息
	 */
	private void clear() {
		for(int i=0;i<list.size();i++){
			Component component = list.get(i);
			if(component instanceof JTextField){
				JTextField tf = (JTextField)component;
				tf.setText("");
			}
		}
	}
	

	/**
	 * 激活所有的组件
	 * @param isEnable
	 */
	private void enableCompent(boolean isEnable){
		for(int i=0;i<list.size();i++){
			Component component = list.get(i);
			component.setEnabled(isEnable);
		}
	}
	
	public void initLayout() {
		setLayout(new BorderLayout());

		JPanel panel = new JPanel();
		// Ten cells: four label/field pairs, then the sign panel and the panel holding the Cancel
		// and Reset buttons.
		panel.setLayout(new GridLayout(5, 2));
		panel.add(custNameLabel);
		panel.add(custNameTF);
		panel.add(custNoLabel);
		panel.add(custNoTF);
		panel.add(accountLabel);
		panel.add(accountTF);
		panel.add(pwdLabel);
		panel.add(pwdPF);

		JPanel signPanel = new JPanel();
		signPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		signPanel.add(signBtn);
		panel.add(signPanel);

		JPanel resetPanel = new JPanel();
		resetPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
		JButton cancelBtn = new JButton(Lang.Commlabel_Bank_Cancel);
		// Disposes the hosting dialog without any server call; the singleton is kept for the next
		// showDialog.
		cancelBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Window window = SwingUtilities.getWindowAncestor(HXB_RescindE.this);
				window.dispose();
			}
		});
		resetPanel.add(cancelBtn);
		resetPanel.add(resetBtn);
		panel.add(resetPanel);

		add(panel);
		// Fixes the size that pack gives the dialog, since the dialog is not resizable.
		setPreferredSize(new Dimension(300, 150));
	}
	
	/**
	 * 获取委托人姓名  
	 */
	private String getCustName() {
		return custNameTF.getText().trim();
	}
	
	 /**
	  * 密码 
	  */
	private String getPwd() {
		return new String(pwdPF.getPassword());
	 }
	 
	 /**
	  * 获取客户号
	  */
	 private String getCustNo(){
		return custNoTF.getText().toString().trim(); 
	 } 
	 
	 /**
	  * 获取代发货账号
	  */
	 private String getAccount(){
		return accountTF.getText().trim();
	 }
}
