/*
 * Shows the bank link details for the default account and lets the user cancel the link with a
 * password through eLink_SignOff. The constructor loads the UserLogin and EbankUserInformation for
 * the account, initComponent builds the fields and the sign-off handler, and initLayout asks
 * eLink_getUserInfo for the bank name, bank number and holder name. The request runs on a worker
 * thread and its result is shown back on the event thread; only the password field and the
 * sign-off button are disabled meanwhile.
 */
package jedi.v7.P1.client.frame.bank.elink;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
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
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank.comm.struct.EbankUserInformation;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.ebank2.server.comm.elink.ElinkUserInfomation;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

public class ELinkBank_RescindE extends JPanel{
	
	private static final long serialVersionUID = 147252643857543063L;

	/**
	 * Holds only the password field, so enableCompent and clear affect pwdPF alone.
	 */
	private ArrayList<Component> list = new ArrayList<Component>();
	/**
	 * 定义所有的Label
	 */
	private JLabel custNameLabel,
				   custNoLabel,
				   accountLabel,
				   pwdLabel;
	
	
	/**
	 * 定义所有的文本域
	 */
	private JTextField custNameTF,
					   custNoTF,
					   accountTF;
	
	private JButton signBtn,
					resetBtn;
	
	private JPasswordField pwdPF;
	
	/**
	 * Initialised at declaration, so it is already set when the constructor body checks it for
	 * null.
	 */
	private AccountStore as = CommDataUtil.getDefaultAccountStore();
	
	private UserLogin userLogin;
	
	private EbankUserInformation info;
	
	public ELinkBank_RescindE(){
		if(as != null){
			userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
		}
		// A failure here is only printed; info stays null and initComponent then shows an empty
		// customer number.
		try {
			if(as != null){
				info = EbankAPI.getInstance().getEbankUserInformation(as.getAeid());
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		initComponent();
		initLayout();
	}
	
	private void initComponent(){
		custNameLabel = new JLabel(Lang.LANG10027);
		custNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		custNoLabel = new JLabel(Lang.Commlabel_Bank_CustNo);
		custNoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		accountLabel = new JLabel(Lang.Commlabel_Bank_LoginName);
		accountLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		pwdLabel = new JLabel(Lang.Commlabel_Bank_Pwd);
		pwdLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		custNameTF = new JTextField();
		custNameTF.setEnabled(false);
		custNameTF.setColumns(25);
		String custNo="";
		// Any exception, including one from a null info, is swallowed so custNo keeps "".
		try{
			custNo = info.getAbcCustNo();
		}catch(Exception e){}
		
		custNoTF = new JTextField();
		custNoTF.setColumns(25);
		custNoTF.setEnabled(false);
		
		accountTF = new JTextField();
		accountTF.setEnabled(false);
		accountTF.setColumns(25);
		
		pwdPF = new JPasswordField();
		pwdPF.setColumns(25);
		
		// With no default account store the customer number and account fields stay empty.
		if(as != null){
			custNoTF.setText(custNo);
			accountTF.setText(as.getAccountID()+"");
		}
		
		signBtn = new JButton(Lang.Commlabel_Bank_CancelContral);
		signBtn.setSize(new Dimension(15, 15));
		signBtn.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				// The button is disabled separately because it is not in list; the finally block
				// later re-enables both.
				signBtn.setEnabled(false);
				enableCompent(false);
				getCustNo();
				final String pwd=getPwd();
				new Thread(){
					public void run(){
						// The aeid and account ID come from the as field read at construction, and
						// the password is sent untrimmed.
						try {
							//撤签
							final TradeResult result = EbankNewAPI.getInstance().eLink_SignOff(as.getAeid(), as.getAccountID(), pwd);

							SwingUtilities.invokeLater(new Runnable(){
								@Override
								public void run() {
									if(result.isSucceed()){
										JOptionPane.showConfirmDialog(signBtn,Lang.Commlabe_Bank_Res_Success, Lang.DialogTitle_Message,JOptionPane.DEFAULT_OPTION);
									} else {
										String errMsg = EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage());
										JOptionPane.showConfirmDialog(signBtn, errMsg, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
									}
									// The window closes only after the success message dialog
									// returns, so a failed attempt leaves the form open for
									// another try.
									if(result.isSucceed()){
										closeWindow();
									}
								}
							});
						}catch(final Exception e2){
							// The exception's toString text is shown to the user as is.
							SwingUtilities.invokeLater(new Runnable(){
								@Override
								public void run() {
									JOptionPane.showConfirmDialog(signBtn, e2.toString(), Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
								}
							});
						}finally{
							SwingUtilities.invokeLater(new Runnable(){
								@Override
								public void run() {
									enableCompent(true);
									signBtn.setEnabled(true);
								}
							});
						}
					}
				}.start();
				
			}
			
		});
		
		resetBtn = new JButton(Lang.Commlabel_Bank_Reset);
		resetBtn.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				// clear empties pwdPF, which is a JTextField subclass and the only member of list.
				clear();
			}
		});
		resetBtn.setSize(new Dimension(15, 15));

		list.add(pwdPF);
	}
	
	private void closeWindow(){
		Window window = SwingUtilities.getWindowAncestor(this);
		window.dispose();
	}
	private void clear(){
		for(int i=0;i<list.size();i++){
			Component component = list.get(i);
			
			if(component instanceof JTextField){
				JTextField tf = (JTextField)component;
				tf.setText("");
			}
		}
	}
	
	private void enableCompent(boolean isEnable){
		for(int i=0;i<list.size();i++){
			Component component = list.get(i);
			component.setEnabled(isEnable);
		}
	}
	
	public void initLayout(){
		this.setLayout(new BorderLayout());
		
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 8));
		
		// Must run after initComponent, since custNameTF below has to exist already; the holder
		// name shown there comes from this server answer, not from userLogin.
		ElinkUserInfomation elinkInfo = EbankNewAPI.getInstance().eLink_getUserInfo(CommDataUtil.getDefaultAccount());

		JTextField tf = new JTextField(elinkInfo.getBankName());
		tf.setColumns(25);
		tf.setEnabled(false);
		panel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_BankName, tf, 80, SwingConstants.RIGHT));

		tf = new JTextField(elinkInfo.getBankNo());
		custNameTF.setText(elinkInfo.getName());
		tf.setEnabled(false);
		panel.add(ClientUIUitil.createKVComponent(Lang.LANG10028, tf, 80, SwingConstants.RIGHT));
		
		panel.add(ClientUIUitil.createKVComponent(Lang.LANG10027, custNameTF, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginName, accountTF, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Pwd, pwdPF, 80, SwingConstants.RIGHT));
		
		JPanel btnPanel = new JPanel();
		btnPanel.add(signBtn);
		
		JButton cancelBtn = new JButton(Lang.Commlabel_Bank_Cancel);
		cancelBtn.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				Window window = SwingUtilities.getWindowAncestor(ELinkBank_RescindE.this);
				window.dispose();
			}
		
		});
		
		btnPanel.add(cancelBtn);
		this.add(panel,BorderLayout.CENTER);
		this.add(btnPanel,BorderLayout.SOUTH);
	}
	
	private String getCustName(){
		return custNameTF.getText();
	}
	
	/**
	 * A new String is built from the char array on each call.
	 */
	private String getPwd(){
		return new String(pwdPF.getPassword());
	}
	private String getCustNo(){
		return custNoTF.getText().toString();
	}
	
	private String getAccount(){
		return accountTF.getText();
	}
}
