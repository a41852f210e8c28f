/*
 * Builds the rescind form and sends the sign-off request. Construction loads data in order. First
 * come the login record and e-bank user information from the default account store. Then
 * initComponent builds the fields and buttons, and initLayout fetches the AIP user details from
 * the server to fill the bank name, bank number and holder name. Only the password is typed; the
 * rescind button sends it with the account id on a worker thread and reports the result. On
 * success the window closes. list holds the controls disabled during a request.
 */
package jedi.v7.P1.client.frame.bank.aip;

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
import jedi.v7.ebank2.server.comm.aip.AIPUserInfomation;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * <pre>
 * 描述：解约窗口
 * </pre>
 */
public class AipBank_RescindE extends JPanel
{
	private static final long serialVersionUID = 147252643857543063L;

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

	private AccountStore as = CommDataUtil.getDefaultAccountStore();

	private UserLogin userLogin;
	
	private EbankUserInformation info ;
	
	public AipBank_RescindE()
	{
		if (as != null)
		{
			userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
		}
		
		// Any exception here, including one from a null account store, is printed and leaves info
		// null. initComponent then falls back to an empty customer number.
		try
		{
			info = EbankAPI.getInstance().getEbankUserInformation(as.getAeid());
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		initComponent();
		initLayout();
	}

	private void initComponent()
	{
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
		String custNo = "";
		// Every failure is ignored here, for example info being null, so custNo stays an empty
		// string.
		try
		{
			custNo = info.getAbcCustNo();
		}
		catch (Exception e1)
		{
		}
		custNoTF = new JTextField();
		custNoTF.setColumns(25);
		custNoTF.setEnabled(false);
		accountTF = new JTextField();
		accountTF.setEnabled(false);
		accountTF.setColumns(25);
		pwdPF = new JPasswordField();
		pwdPF.setColumns(25);
		// The fields keep their empty text when there is no account store.
		if(as!=null){
			
			custNoTF.setText(custNo);
			accountTF.setText(as.getAccountID()+"");			
		}
		signBtn = new JButton(Lang.Commlabel_Bank_CancelContral);
		signBtn.setSize(new Dimension(15, 15));
		signBtn.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// signBtn is toggled on its own because list holds only the password field. Both
				// are enabled again in the finally block.
				signBtn.setEnabled(false);
				enableCompent(false);
				// The password is read on the event thread before the worker starts and sent as
				// typed, with no local check; the server's result decides.
				final String pwd = getPwd();
			
				
				new Thread()
				{
					
					public void run()
					{
						try
						{
							TradeResult result = EbankNewAPI.getInstance().aip_SignOff(as.getAeid(), as.getAccountID(),pwd);
							// Success and failure each show a message first. The window closes
							// only after the user dismisses it, because the modal dialog blocks
							// this worker thread.
							if (result.isSucceed())
							{
								JOptionPane.showConfirmDialog(signBtn, Lang.Commlabe_Bank_Res_Success, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
							}
							else
							{
								String errMsg = EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage());
								JOptionPane.showConfirmDialog(signBtn, errMsg, Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
							}
							
							if (result.isSucceed())
							{
								closeWindow();

								// The extra HTML notice appears only when AipSignCaptain reports
								// that no confirmation is wanted.
								if(!AipSignCaptain.getInstance().isConfirm()){
									//不需要确认时提示
									String configMsg = new StringBuilder("<html> 【").append(Lang.LANG10043).append("】<br>").append(Lang.LANG10066).append(",<br>").append(Lang.LANG10059).append("</html>").toString();
									JOptionPane.showMessageDialog(AipBank_RescindE.this, configMsg);
								}
							}
						}
						catch (Exception e2)
						{
							e2.printStackTrace();
							JOptionPane.showConfirmDialog(signBtn, e2.toString(), Lang.DialogTitle_Message, JOptionPane.DEFAULT_OPTION);
							// The return still runs the finally block, so the controls are enabled
							// again after an exception.
							return;
						}finally{
							SwingUtilities.invokeLater(new Runnable()
							{
								
								@Override
								public void run()
								{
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
		resetBtn.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				clear();
			}
		});
		resetBtn.setSize(new Dimension(15, 15));
		// Only the password field is registered, so clear and enableCompent act on that field
		// alone.
		list.add(pwdPF);
	}

	private void closeWindow()
	{
		Window window = SwingUtilities.getWindowAncestor(AipBank_RescindE.this);
		window.dispose();
	}

	private void clear()
	{
		for (int i = 0; i < list.size(); i++)
		{
			Component component = list.get(i);
			// JPasswordField extends JTextField, so this clears the password too.
			if (component instanceof JTextField)
			{
				JTextField tf = (JTextField) component;
				tf.setText("");
			}
		}
	}

	private void enableCompent(boolean isEnable)
	{
		for (int i = 0; i < list.size(); i++)
		{
			Component component = list.get(i);
			component.setEnabled(isEnable);
		}
	}

	public void initLayout()
	{

		this.setLayout(new BorderLayout());

		JPanel panel = new JPanel();

		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 8));
		// Fetched synchronously while the panel is built, so opening the dialog waits for this
		// server call. It also overwrites custNameTF, so initComponent must have created that
		// field first.
		AIPUserInfomation aipInfo = EbankNewAPI.getInstance().aip_getUserInfo(CommDataUtil.getDefaultAccount());
		JTextField tf = new JTextField(aipInfo.getBankName());
		tf.setColumns(25);
		tf.setEnabled(false);
		panel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_BankName, tf, 80, SwingConstants.RIGHT));
		
		// The tf variable is reused: this second read-only field shows the bank number.
		tf = new JTextField(aipInfo.getBankNo());
		custNameTF.setText(aipInfo.getName());
		tf.setEnabled(false);
		panel.add(ClientUIUitil.createKVComponent(Lang.LANG10028, tf, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.LANG10027, custNameTF, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginName, accountTF, 80, SwingConstants.RIGHT));
		panel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Pwd, pwdPF, 80, SwingConstants.RIGHT));

		JPanel btnPanel = new JPanel();
		btnPanel.add(signBtn);
		JButton cancelBtn = new JButton(Lang.Commlabel_Bank_Cancel);
		cancelBtn.addActionListener(new ActionListener()
		{
			
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Cancel disposes the enclosing window without sending a request.
				Window window = SwingUtilities.getWindowAncestor(AipBank_RescindE.this);
				window.dispose();
			}
		});
		btnPanel.add(cancelBtn);
		this.add(panel, BorderLayout.CENTER);
		this.add(btnPanel, BorderLayout.SOUTH);
	}

	private String getCustName()
	{
		return custNameTF.getText();
	}

	private String getPwd()
	{
		return new String(pwdPF.getPassword());
	}

	private String getCustNo()
	{
		return custNoTF.getText().toString();
	}

	private String getAccount()
	{
		return accountTF.getText();
	}
}
