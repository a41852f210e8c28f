/*
 * Builds the transfer form: account details, the deposit/withdraw container, a remark area, a
 * trading password field and submit/reset buttons. On submit it checks the amount and the
 * password, then picks the deposit or withdraw request by the container's panel name. It sends the
 * request through EbankAPI with the default account store's account ID, Aeid and basic currency,
 * and shows the result. The submit button is disabled on click and re-enabled once handling ends.
 */
package jedi.v7.P1.client.frame.bank.CIB;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.trade.EbankAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.TradeResult;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * 交易所资金入金出金面板
 * 
 */
public class WithdrawDialog_CIB_Panel extends JPanel{
	private static final long serialVersionUID = 8535280602622872565L;
	
	private JLabel userNameLabel; 
	private JLabel loginLabel; 
	private JLabel accountLabel; 
	private JLabel showUserNameLabel; 
	private JLabel showLoginLabel;
	private JLabel showAccountLabel;
	private JLabel contextLabel; 

	private JLabel pwdLabel;
	/**
	 * Trading password sent as pwd with each request; the deposit panel's own password is sent
	 * separately as ebankPWD.
	 */
	JPasswordField pwdTextField;
	
	private JTextArea contextTA;
	private JButton subButton;
	private JButton resButton;
	
	/**
	 * Created lazily in getCIBPanel; reset and submit rely on it, which holds once initComponents
	 * has run.
	 */
	private CIB_Container container=null;

	/**
	 * Default account store read once at construction; every request and the displayed IDs come
	 * from it.
	 */
	private AccountStore accStore;

	
	public WithdrawDialog_CIB_Panel() {
		initComponents();
		setValue();
	}
	
	
	private void initComponents(){
		// accStore must be set before setValue reads it; the add order below fixes the
		// top-to-bottom order along the Y axis.
		accStore=CommDataUtil.getDefaultAccountStore();
		setOpaque(false);
		setLayout(new JideBoxLayout(WithdrawDialog_CIB_Panel.this,JideBoxLayout.Y_AXIS));
		add(showUseMessagePanel());
		add(createCommPanel());
		add(createContextPanel());
		add(createPwdPanel());
		add(createBtnPanel());
		setValue();
	}
	
	/**
	 * 初始化公共部分的UI
	 * 
	 * @return 公共部分的面板
	 */
	private JPanel createCommPanel() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder(""));
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS));
		
		panel.add(getCIBPanel());
		return panel;
	}
	
	private JPanel createPwdPanel(){
		JPanel panel=new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		pwdLabel=new JLabel(Lang.DialogTitle_InputPassword);
		pwdTextField=new JPasswordField();
		pwdTextField.setColumns(20);
		panel.add(pwdLabel);
		panel.add(pwdTextField);
		return panel;
	}
	
	private JPanel createContextPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		panel.setBorder(BorderFactory.createTitledBorder(""));

		contextLabel = new JLabel(Lang.CommLabel_Remark);
		contextTA = new JTextArea();
		contextTA.setColumns(50);
		contextTA.setRows(5);
		contextTA.setBorder(BorderFactory.createLineBorder(Color.gray, 1));

		panel.add(contextLabel);
		panel.add(contextTA);
		return panel;
	}
	
	/**
	 * 初始化个人信息展示部分的UI
	 * 
	 * @return 个人信息的展示面板
	 */
	private JPanel showUseMessagePanel() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory
				.createTitledBorder(Lang.DialogTitle_SendWithdrawApp));
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.X_AXIS));

		userNameLabel = new JLabel(Lang.CommLabel_RealName);
		showUserNameLabel = new JLabel();

		loginLabel = new JLabel(Lang.CommLabel_Aeid);
		showLoginLabel = new JLabel();

		accountLabel = new JLabel(Lang.CommLabel_Account);
		showAccountLabel = new JLabel();

		JPanel namePanel = new JPanel();
		namePanel.add(userNameLabel);
		namePanel.add(showUserNameLabel);

		JPanel loginPanel = new JPanel();
		loginPanel.add(loginLabel);
		loginPanel.add(showLoginLabel);

		JPanel accPanel = new JPanel();
		accPanel.add(accountLabel);
		accPanel.add(showAccountLabel);

		panel.add(namePanel);
		panel.add(loginPanel);
		panel.add(accPanel);

		return panel;
	}

	/**
	 * 初始化按钮面板UI 主要为提交按钮以及重置按钮
	 * 
	 * @return 按钮面板
	 */
	private JPanel createBtnPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());

		subButton = new JButton(Lang.CommLabel_Commit);
		subButton.setPreferredSize(new Dimension(60, 25));
		subButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Disabling first blocks a second click while the request runs on the event
				// thread.
				subButton.setEnabled(false);
				submitButton();
			}
		});

		resButton = new JButton(Lang.CommLabel_Reset);
		resButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clears only the selected panel's amount field, since getField follows the
				// container's selection.
				container.getField().setText("");
				pwdTextField.setText("");
				contextTA.setText("");
			}
		});
		resButton.setPreferredSize(new Dimension(60, 25));

		panel.add(subButton);
		panel.add(resButton);

		return panel;
	}
	
	/**
	 * Checks run in order: blank amount, then empty password, then the limit for the chosen mode;
	 * each failure shows a message, re-enables submit and returns without sending.
	 */
	private void submitButton(){
		char[] password =pwdTextField.getPassword();
		String pwd=String.valueOf(password);
		String context=contextTA.getText();
		TradeResult result=null;
		if(container.getField().getText()=="" || container.getField().getText().trim().length()<=0){
			JOptionPane.showMessageDialog(WithdrawDialog_CIB_Panel.this,
					Lang.CommLabe_money);
			subButton.setEnabled(true);
			return;
		}else if(password.length<=0 || pwd.trim().length()<=0){
			JOptionPane.showMessageDialog(WithdrawDialog_CIB_Panel.this,
					Lang.Error_NeedInputPassword);
			subButton.setEnabled(true);
			return;
		}else {
			// 存款
			if (container.getPanelName().equalsIgnoreCase("Deposit")) {
				// Amounts below 0.0001, such as 0 or a negative number, are refused before the
				// deposit is sent.
				if(container.getValue() < 0.0001){
					JOptionPane.showMessageDialog(WithdrawDialog_CIB_Panel.this,
							Lang.CommLabe_withdrawMoeny);
					subButton.setEnabled(true);
					return;
				}
				// Only the deposit call carries the bank password from the deposit panel.
				String ebankPWD=container.getPWD();
				result=EbankAPI.getInstance().cibDeposit(accStore.getAccountID(),
						accStore.getAeid(), pwd,
						accStore.getBasicCurrency(), container.getValue(),context,ebankPWD);
			}
			// 取款
			else if(container.getPanelName().equalsIgnoreCase("withdraw")){	
				double withdrawMoney = 0;
				try {
					// The withdrawable amount is fetched again at submit time, not taken from the
					// panel's label. For example, with 500 available, entering 600 is refused.
					withdrawMoney = WithdrawUtil.getWithdrawableAmounts();
				} catch (Exception e) {
					subButton.setEnabled(true);
					e.printStackTrace();
					JOptionPane.showMessageDialog(WithdrawDialog_CIB_Panel.this,
							String.valueOf(e.getMessage() != null ? e.getMessage() : e.toString()));
					return;
				}
				if (container.getValue() > withdrawMoney) {
					JOptionPane.showMessageDialog(WithdrawDialog_CIB_Panel.this,
							Lang.CommLabe_withdrawMoeny);
					subButton.setEnabled(true);
					return;
				}
				result=EbankAPI.getInstance().cibWithdrawRequest(accStore.getAccountID(),
						accStore.getAeid(), pwd,
						accStore.getBasicCurrency(), container.getValue(),context);
			}
			// On success the surrounding window is disposed; on failure the returned error message
			// is shown and the form stays open for another try.
			if(result.isSucceed()){
				JOptionPane.showMessageDialog(WithdrawDialog_CIB_Panel.this,
						Lang.TradeResult_SendWithdrawAppSucceed);
				closeDialog();
			}else{
				JOptionPane.showMessageDialog(WithdrawDialog_CIB_Panel.this,
						result.getErrMessage());
			}
			subButton.setEnabled(true);
			return;
		}
		
	}
	
	
	/**
	 * Creates the container on first use and keeps it for reset and submit.
	 */
	private JPanel getCIBPanel(){
		if (container == null) {
			container = new CIB_Container();
		}
		return container;
	}

	/**
	 * Standalone launcher that shows the panel in a frame; it still reads the default account
	 * store and user data through initComponents and setValue.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add(new WithdrawDialog_CIB_Panel());
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * Disposes whichever window holds the panel, whether the dialog or a frame; with no window
	 * nothing happens.
	 */
	private void closeDialog() {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null) {
			window.dispose();
		}
	}
	
	/**
	 * Fills the account labels; a missing UserLogin leaves the real name blank. Both
	 * initComponents and the constructor call it, and the second call sets the same text again.
	 */
	private void setValue(){
		UserLogin user = UserDoc.getUserDoc().getUserLogin(accStore.getAeid());
		showUserNameLabel.setText(user != null ? user.getRealName() : "");
		showLoginLabel.setText(accStore.getAeid());
		showAccountLabel.setText(accStore.getAccountID() + "");
	}
}
