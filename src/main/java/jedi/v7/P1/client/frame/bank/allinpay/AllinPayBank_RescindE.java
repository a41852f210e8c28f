/*
 * Builds the cancel-contract form for the default account: read-only account and login fields, a
 * password field, the cancel-contract button and a cancel button that closes the window. The
 * button listener reads the password, locks the form and calls EbankNewAPI.allinpay_SignOff on a
 * worker thread. Result dialogs and unlocking are posted back to the event thread with
 * SwingUtilities.invokeLater. On success the window is disposed, and when AipSignCaptain's
 * isConfirm is false an extra HTML notice follows.
 */
package jedi.v7.P1.client.frame.bank.allinpay;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.aip.AipSignCaptain;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.ebank2.server.comm.EbankUserInfomation;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

public class AllinPayBank_RescindE extends JPanel {
	
	private static final long serialVersionUID = 147252643857543063L;
	
	/**
	 * Holds only pwdPF, so enableCompent and clear act on the password field alone; signBtn is
	 * toggled separately.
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
	private JPasswordField  pwdPF;
	
	/**
	 * May be null; the constructor and initComponent check it before reading login data or filling
	 * the account fields.
	 */
	private AccountStore as=CommDataUtil.getDefaultAccountStore();
	private UserLogin userLogin;

	public AllinPayBank_RescindE() {
		if(as!=null){
			userLogin=UserDoc.getUserDoc().getUserLogin(as.getAeid());
		}
		initComponent();
		initLayout();
	}

	private void initComponent() {
		
		custNameLabel = new JLabel(Lang.LANG10027);
	    custNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    
	    custNoLabel= new JLabel(Lang.Commlabel_Bank_CustNo);
	    custNoLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    
	    accountLabel= new JLabel(Lang.Commlabel_Bank_LoginName);
	    accountLabel.setHorizontalAlignment(SwingConstants.CENTER);
	    
	    pwdLabel = new JLabel(Lang.Commlabel_Bank_Pwd);
	    pwdLabel.setHorizontalAlignment(SwingConstants.CENTER);
		
		
		// Shows the default account value as text and cannot be edited.
		custNameTF= new JTextField( CommDataUtil.getDefaultAccount()+"");
		custNameTF.setEnabled(false);
		custNameTF.setColumns(25);
		
		String custNo="";
		EbankUserInfomation userInfomation;
		// A synchronous server lookup while the panel is being built; any exception is swallowed
		// and leaves custNo as "".
		try {
			userInfomation = EbankNewAPI.getInstance()
			.getUserSignUp(CommDataUtil.getDefaultAccountStore().getAeid(), null);
			custNo = userInfomation.getAbcCustNo();
		} catch (Exception e1) {
			
		}

		custNoTF= new JTextField();
		custNoTF.setColumns(25);
		custNoTF.setEnabled(false);
		
		accountTF= new JTextField();
		accountTF.setEnabled(false);
		accountTF.setColumns(25);
		
		pwdPF= new JPasswordField();
		pwdPF.setColumns(25);
		
		if(as!=null){
			custNoTF.setText(custNo);
			accountTF.setText(as.getAccountID()+"");
		}
		
		
		signBtn = new JButton(Lang.Commlabel_Bank_CancelContral);
		signBtn.setSize(new Dimension(15, 15));
		signBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// signBtn is not in list, so it is disabled here and re-enabled on its own in the
				// finally block.
				signBtn.setEnabled(false);
				
				enableCompent(false);
				
				// Read on the event thread before the worker starts; the thread only sees this
				// final copy.
				final String pwd =getPwd();
				
				
				new Thread(){
					public void run() {
						
						try {
							final TradeResult result = EbankNewAPI.getInstance()
							.allinpay_SignOff(as.getAeid(),as.getAccountID(), pwd);
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
							// Success shows LANG10050, and failure shows the text
							// EbankCodeForClient maps from the error code and message; both use a
							// single-button confirm dialog.
							if(result.isSucceed()){
								
								JOptionPane.showConfirmDialog(signBtn, Lang.LANG10050, Lang.DialogTitle_Message, 
										JOptionPane.DEFAULT_OPTION);
								
							} else {
								
								String errMsg = EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage());
								JOptionPane.showConfirmDialog(signBtn, errMsg, Lang.DialogTitle_Message, 
										JOptionPane.DEFAULT_OPTION);
							}
							
							
							
							// Closes the window only after the result message has been dismissed.
							if (result.isSucceed()) {
								closeWindow();
								
								if (!AipSignCaptain.getInstance().isConfirm()) {
									// HTML with line breaks so the bracketed LANG10044 heading and
									// the LANG10066 and LANG10059 lines appear on separate lines.
									String configMsg = "<html>" + " 【" + Lang.LANG10044
											+ "】" + "<br>" + Lang.LANG10066 + ",<br>" + Lang.LANG10059
											+ "</html>";
									JOptionPane.showMessageDialog(AllinPayBank_RescindE.this, configMsg);
								}
								
							}
							
							
								}
							});
						} catch (final Exception e) {
							// On an exception the window stays open and e.toString() is shown as
							// an error.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									JOptionPane.showMessageDialog(AllinPayBank_RescindE.this, e.toString(),
											Lang.DialogTitle_Message, JOptionPane.ERROR_MESSAGE);
								}
							});
						} finally {
							// Runs whether the call succeeded, failed or threw, so the password
							// field and signBtn are always unlocked again.
							SwingUtilities.invokeLater(new Runnable() {
								
								public void run() {
									enableCompent(true);
									signBtn.setEnabled(true);
								}
							});
							
						}

					};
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

		list.add(pwdPF);
	}

	/**
	 * getWindowAncestor is dereferenced directly, so this requires the panel to be inside a
	 * window.
	 */
	private void closeWindow() {
		Window window = SwingUtilities.getWindowAncestor(this);
		window.dispose();
	}
	
	/**
	 * JPasswordField extends JTextField, so pwdPF in list is emptied here.
	 */
	private void clear() {
		for (int i = 0; i < list.size(); ++i) {
			Component component = list.get(i);
			if (component instanceof JTextField) {
				JTextField tf = (JTextField) component;
				tf.setText("");
			}

		}
	}
	
	private void enableCompent(boolean isEnable) {
		for (int i = 0; i < list.size(); ++i) {
			Component component = list.get(i);
			component.setEnabled(isEnable);
		}
	}

	/**
	 * Lays out three label-value rows, with the cancel-contract button and a close button below
	 * them.
	 */
	public void initLayout() {
		this.setLayout(new BorderLayout());

		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, BoxLayout.Y_AXIS, 8));
		
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Account, custNameTF, 80,SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginName, accountTF, 80,SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Pwd, pwdPF, 80,SwingConstants.RIGHT));

		JPanel btnPanel = new JPanel();
		btnPanel.add(signBtn);
		
		// Disposes the enclosing window directly rather than through closeWindow.
		JButton cancelBtn = new JButton(Lang.Commlabel_Bank_Cancel);
		cancelBtn.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent e) {
                Window window = SwingUtilities.getWindowAncestor(AllinPayBank_RescindE.this);
                window.dispose();              
            }
        });
		
		btnPanel.add(cancelBtn);

		add(panel, BorderLayout.CENTER);
		add(btnPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Returned as typed, without trimming.
	 */
	private String getPwd() {
		return new String(pwdPF.getPassword());
	}


}
