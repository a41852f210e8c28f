/*
 * Builds and runs the AIP transfer form: account and bank details, the deposit/withdraw switch, a
 * password field, a remark box, and submit, reset and cancel-contract buttons. The constructor
 * creates an AipCtrx whose listener updates the submit button when the mode changes, loads the
 * default account and its login, then builds and lays out the components. Submit validates the
 * input, then calls EbankNewAPI on a background thread for a deposit or a capped withdrawal, and
 * closes the owning dialog on success.
 */
package jedi.v7.P1.client.frame.bank.aip;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.DBClientConfig;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.struct.EbankUserInformation;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.ebank2.server.comm.aip.AIPUserInfomation;
import jedi.v7.trade.service.doc.user.UserDoc;

public class AipBank_DepositAndWithdraw extends JPanel {
	
	private static final long	serialVersionUID	= -5382961174451767191L;
	
	private JLabel custNameLabel;
	
	private JLabel showCustNameLabel;
	
	private JLabel loginNameLabel;
	
	private JLabel showLoginNameLabel;
	
	private JLabel accountLabel;
	
	private JLabel showAccountLabel;
	
	private JLabel loginPWDLabel;
	
	private JLabel remarkLabel;
	
	private AipBank_Container container;
	
	private JPasswordField pwdTF;
	
	private JTextArea remark;
	
	private JButton submitBtn;
	
	private JButton resetBtn;
	
	private JButton rescindBtn;
	
	/**
	 * Column count used by both the password field and the remark area.
	 */
	private int columnsWidth = 25;
	
	/**
	 * Loaded in the constructor before initComponent; initComponent fills the account labels only
	 * when this and userLogin are non-null.
	 */
	private AccountStore as;
	
	private UserLogin userLogin;
	
	private EbankUserInformation info;
	
	/**
	 * Owning window, disposed by closeWindow after a successful transfer or when the
	 * cancel-contract button is used.
	 */
	private AipBank_DasWDialog dialog;
	
	private AipCtrx ctrx;
	
	public AipBank_DepositAndWithdraw(AipBank_DasWDialog dialog) {
		this.dialog = dialog;
		
		// ctrx must exist before initComponent, which passes it to the AipBank_Container it
		// builds.
		initCtrxListener();
		
		as = CommDataUtil.getDefaultAccountStore();
		userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
		
		initComponent();
		initLayout();

		if (!isDeposit())
			submitBtn.setEnabled(DBClientConfig.isDepositMoney());
		
	}
	
	
	private void initCtrxListener(){
		ctrx=new AipCtrx();
		
		AipListener aipListener=new AipListener(){

			@Override
			public void onItemListener(boolean deposit) {
				setSubmitComponenEnable(deposit);
			}
		};
		ctrx.addAipListener(aipListener);
	}
	
	/**
	 * Deposit mode always enables submit; withdraw mode enables it only when
	 * DBClientConfig.isDepositMoney() returns true.
	 */
	private void setSubmitComponenEnable(boolean isDeposit){
		
		submitBtn.setEnabled(isDeposit?true:DBClientConfig.isDepositMoney());
	}
	
	private void initComponent() {
		
		container=new AipBank_Container(ctrx);
		
		custNameLabel = new JLabel(Lang.Commlabel_Bank_CustName);
		showCustNameLabel = new JLabel();
		loginNameLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
		showLoginNameLabel = new JLabel();
		accountLabel = new JLabel(Lang.Commlabel_Bank_Account);
		showAccountLabel = new JLabel();
		loginPWDLabel = new JLabel(Lang.Commlabel_Bank_LoginPwd);
		
		if (as != null) {
			showLoginNameLabel.setText(as.getAeid());
			showAccountLabel.setText(as.getAccountID() + "");
		}
		
		if (userLogin != null) {
			showCustNameLabel.setText(userLogin.getRealName());
		}
		
		pwdTF = new JPasswordField();
		pwdTF.setColumns(columnsWidth);
		
		remark = new JTextArea(3, columnsWidth);
		remark.setLineWrap(true);
		remarkLabel = new JLabel(Lang.Commlabel_Bank_Remark);
		
		submitBtn = new JButton(Lang.Commlabel_Bank_Submit);
		submitBtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Inputs are disabled before any check, so repeated clicks cannot send a second
				// request while one is pending.
				setComponentEnable(false);
				
				final String pwd = getPwd();
				// Only an exactly empty password is rejected, on the event thread and before any
				// request starts; a password of spaces passes.
				if ("".equalsIgnoreCase(pwd)) {
					setComponentEnable(true);
					JOptionPane.showMessageDialog(AipBank_DepositAndWithdraw.this, Lang.Error_NeedInputPassword);
					return;
				}
				
				// The amount checks and network calls run off the event thread so the window stays
				// responsive.
				new Thread() {
					
					@Override
					public void run() {
						
						try {
							double money = getMoney();
							// Amounts below 0.00001 count as zero: 0.000001 is rejected with the
							// money message, while 0.01 goes on.
							if (money < 0.00001) {
								setComponentEnable(true);
								JOptionPane.showMessageDialog(AipBank_DepositAndWithdraw.this, Lang.CommLabe_money);
								return;
							}
							
							String remark = getRemark();
							
							if (isDeposit()) {
								// A deposit is sent with no client-side cap; the limit check below
								// applies only to withdrawals.
								TradeResult result = EbankNewAPI.getInstance().aip_Deposit(as.getAccountID(), as.getAeid(), money, remark, pwd);
								if (result.isSucceed()) {
									
									// Disposes the owning dialog, then shows the success text and
									// LANG10084 joined by a line break.
									closeWindow();
									JOptionPane.showConfirmDialog(submitBtn,
											new StringBuilder(String.valueOf(Lang.Commlabel_Bank_Deposit_Success)).append("\r\n").append(Lang.LANG10084)
													.toString(),
											Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
									return ;
								}else{
									// EbankCodeForClient turns the server's error code and message
									// into the text shown; the form stays open for another try.
									String errMsg=EbankCodeForClient.getErrorMessage(result.getErrCode(),result.getErrMessage());
									JOptionPane.showConfirmDialog(submitBtn,errMsg,Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
									return;
								}
							}
							double maxMoney = WithdrawUtil.getWithdrawableAmounts();
							// A withdrawal may exceed the WithdrawUtil limit by at most 0.0001.
							// With a limit of 100, an amount of 100.00005 is sent, but 100.001 is
							// refused with LANG10039.
							if (money - maxMoney > 0.0001) {
								JOptionPane.showConfirmDialog(submitBtn, Lang.LANG10039, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								return;
							} else {
								
								TradeResult result =  EbankNewAPI.getInstance().aip_Withdraw(as.getAccountID(), as.getAeid(), money, remark, pwd);
								
								if (result.isSucceed()) {
									
									closeWindow();
									JOptionPane.showConfirmDialog(submitBtn,
											new StringBuilder(String.valueOf(Lang.Commlabel_Bank_Withdraw_Success)).append("\r\n").append(Lang.LANG10084)
													.toString(),
											Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
									return ;
				
								}else{
									String errMsg=EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage());
									JOptionPane.showConfirmDialog(submitBtn,errMsg, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
									return;
								}
									
							}
						} catch (Exception e2) {
							setComponentEnable(true);
							// The error dialog, showing the exception's text, is posted to the
							// event thread.
							SwingUtilities.invokeLater(new Runnable() {
								
								@Override
								public void run() {
									JOptionPane.showConfirmDialog(submitBtn, e2.toString(), Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								}
							});
						}finally{
							// Runs on every exit path, including the early returns, so the inputs
							// end up enabled again. The catch above reports the exception, on the
							// event thread.
							setComponentEnable(true);
						}
						
					}
				}.start();
				
			}
		});
		
		resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		resetBtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Reset clears only the password and remark; the selected mode and the amount in
				// its panel are kept.
				pwdTF.setText("");
				remark.setText("");
			}
		});
		
		rescindBtn = new JButton(Lang.Commlabel_Bank_CancelContral);
		rescindBtn.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Disposes this form before opening the AipBank_ResDialog window.
				closeWindow();
				AipBank_ResDialog.getInstance().showDialog();
			}
		});
	}
	
	/**
	 * Only submit, password and remark are toggled; reset and cancel-contract stay usable during a
	 * request.
	 */
	public void setComponentEnable(boolean isEnable) {
		submitBtn.setEnabled(isEnable);
		
		pwdTF.setEnabled(isEnable);
		remark.setEnabled(isEnable);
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
		panel.add(showCustNameLabel);
		
		panel.add(Box.createHorizontalStrut(8));
		panel.add(loginNameLabel);
		panel.add(showLoginNameLabel);
		
		panel.add(Box.createHorizontalStrut(8));
		panel.add(accountLabel);
		panel.add(showAccountLabel);
		
		return panel;
	}
	
	private JPanel getBankInfo(){
		JPanel panel=new JPanel();
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		// Queries the server for the default account's bank name and number while the layout is
		// built, so each new form shows current values.
		AIPUserInfomation aipInfo = EbankNewAPI.getInstance().aip_getUserInfo(CommDataUtil.getDefaultAccount());		
		panel.add(new JLabel(Lang.CommLabel_BankName));
		panel.add(new JLabel(aipInfo.getBankName()));
		
		panel.add(Box.createHorizontalStrut(8));
		panel.add(new JLabel(Lang.LANG10028));
		panel.add(new JLabel(aipInfo.getBankNo()));
		return panel;
	}
	
	private JPanel getContainer(){
		return container;
	}
	
	
	
	private JPanel getPwdPanel(){
		
		JPanel panel=new JPanel();
		
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		panel.add(loginPWDLabel);
		
		panel.add(pwdTF);
		
		return panel;
		
	}
	
	private JPanel getRemarkPanel(){
		JPanel panel=new JPanel();
		
		panel.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		panel.add(remarkLabel);
		
		panel.add(Box.createHorizontalStrut(20));
		
		panel.add(new JScrollPane(remark));
		
		return panel;
	}
	
	private JPanel getBtnPanel(){
		JPanel panel=new JPanel();
		
		panel.setLayout(new FlowLayout(FlowLayout.CENTER));
		
		panel.add(submitBtn);
		
		panel.add(Box.createHorizontalStrut(5));
		
		panel.add(resetBtn);
		
		panel.add(Box.createHorizontalStrut(5));
		
		panel.add(rescindBtn);
		
		return panel;
		
	}
	
	/**
	 * Stacks the sections top to bottom: account details, bank details, mode and amount, password,
	 * remark, buttons.
	 */
	private void initLayout() {
		
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		
		this.add(getBaseMessagePanel());
		this.add(getBankInfo());
		this.add(getContainer());
		this.add(getPwdPanel());
		this.add(getRemarkPanel());
		this.add(getBtnPanel());
		
	}
	
	/**
	 * Mode and amount both come from the AipBank_Container, whose radio buttons and active panel
	 * decide them.
	 */
	private boolean isDeposit(){
		return container.isDeposit();
	}
	
	private double getMoney(){
		return container.getMoeny();
	}
	
	
	private String getPwd() {
		// Copies the password characters into a String for the empty check and the API call.
		return new String(pwdTF.getPassword());
	}
	
	private String getRemark(){
		return remark.getText();
	}
	
	
	
}
