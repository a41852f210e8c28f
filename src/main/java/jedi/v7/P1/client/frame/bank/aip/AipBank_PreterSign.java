/*
 * Builds the signing form. Read-only name, login and account fields are filled from the default
 * account store. There are inputs for the password, bank type, holder name, bank account number
 * (typed twice), bank address and certificate number. Pressing sign checks the inputs on the event
 * thread in a fixed order and may ask for confirmation. doSign then sends the request on a worker
 * thread. componentList holds the controls that are disabled while a request runs and enabled
 * again afterwards. On success the enclosing window closes, then a follow-up dialog or a notice is
 * shown.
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
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.bank.mixed.NotPasteListener;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.station.comm.ui.util.ClientUIUitil;
import jedi.v7.trade.service.doc.user.UserDoc;

/**
 * <pre>
 * 描述：签约窗口
 * </pre>
 */
public class AipBank_PreterSign extends JPanel
{
	private static final long serialVersionUID = 147252643857543063L;

	/**
	 * These are the controls that enableCompent toggles together. The confirm-account field and
	 * the bank-type combo box are not in the list, so they stay usable while a request runs.
	 */
	private ArrayList<Component> componentList = new ArrayList<Component>();

	private JTextField custNoTF;
	private JTextField personNameTF;
	private JTextField bankCodeTf;
	private JTextField showCustNameField;
	private JTextField showLoginNameField;
	private JTextField showAccountField;
	private JTextField certNoField;
	private JTextField bankAddressField;
	private JTextField confirmBankCodeField;//重复输入

	private JButton signBtn;

	private JButton resetBtn;

	private JPasswordField loginPwdTF;
	/**
	 * Both are read once, when the panel is built, so the login and account shown are those of the
	 * default store at that moment. userLogin may be null, and the name field then shows an empty
	 * string.
	 */
	private AccountStore as = CommDataUtil.getDefaultAccountStore();
	private UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(as.getAeid());
	private JComboBox ebankTypeCombox;

	public AipBank_PreterSign()
	{
		initComponent();
		initLayout();
	}

	private void initComponent()
	{
		showLoginNameField = new JTextField(as.getAeid());
		showLoginNameField.setEditable(false);
		
		showCustNameField = new JTextField(userLogin != null ? userLogin.getRealName() : "");
		showCustNameField.setEditable(false);
		
		loginPwdTF = new JPasswordField();
		custNoTF = new JTextField();
		certNoField = new JTextField();
		
		showAccountField = new JTextField(as.getAccountID()+"");
		showAccountField.setEditable(false);
		
		personNameTF = new JTextField();
		bankCodeTf = new JTextField();
		bankCodeTf.setDocument(new NumberDocument(2, 50));
		confirmBankCodeField = new JTextField();
		confirmBankCodeField.addKeyListener(new NotPasteListener());
		confirmBankCodeField.setDocument(new NumberDocument(2, 50));
		bankAddressField = new JTextField();
		
		signBtn = new JButton(Lang.Commlabel_Bank_Sign);
		signBtn.setSize(new Dimension(15, 15));
		signBtn.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Disables the form first, so a second click cannot start another request. Each
				// early return below enables it again, and that also enables signBtn, since
				// signBtn is in componentList.
				signBtn.setEnabled(false);
				enableCompent(false);
				
				String personName = getPersonName();
				String bankNo = getBankNo();
				
				String bankCodeName = "";
				try
				{
					// Returns an empty string when the placeholder at index 0 is selected. Any
					// exception here enables the form again and returns without a message.
					bankCodeName = getEbankName();
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
					enableCompent(true);
					return;
				}
				if (bankCodeName.equalsIgnoreCase("") || bankCodeName == null)
				{
					JOptionPane.showMessageDialog(AipBank_PreterSign.this, Lang.LANG10074, "", JOptionPane.ERROR_MESSAGE);
					enableCompent(true);
					return;
				}
				
				final String tempBankCodeName = bankCodeName;
				final String pwd = getPwd();
				final String bankAddress = getBankAddress();
				final String certNo = getCertNo();

				// The checks run in this order and stop at the first failure: password, holder
				// name, account number, match of the two account entries, certificate number. For
				// example, with both password and name empty, only the password message appears.
				if ("".equalsIgnoreCase(pwd) || pwd == null)
				{
					JOptionPane.showMessageDialog(AipBank_PreterSign.this,Lang.Description_PleaseInputPassword);
					enableCompent(true);
					return;
				}
				if ("".equalsIgnoreCase(personName) || personName == null)
				{
					JOptionPane.showMessageDialog(AipBank_PreterSign.this, Lang.LANG10024);
					enableCompent(true);
					return;
				}
				if ("".equalsIgnoreCase(bankNo) || bankNo == null)
				{
					JOptionPane.showMessageDialog(AipBank_PreterSign.this, Lang.LANG10023);
					enableCompent(true);
					return;
				}
				// The confirm field is compared as typed, without trimming, against the trimmed
				// account number.
				if (!confirmBankCodeField.getText().equals(bankNo)){
					JOptionPane.showMessageDialog(AipBank_PreterSign.this, Lang.LANG10090, "", JOptionPane.ERROR_MESSAGE);
					enableCompent(true);
					return;
				}

				if ("".equalsIgnoreCase(certNo) || certNo == null)
				{
					JOptionPane.showMessageDialog(AipBank_PreterSign.this, Lang.LANG10025);
					enableCompent(true);
					return;
				}
				// When AipSignCaptain reports that confirmation is wanted, the request is sent
				// only after OK. Cancel, or closing the prompt, just enables the form again.
				if (AipSignCaptain.getInstance().isConfirm())
				{
					int confirm = JOptionPane.showConfirmDialog(AipBank_PreterSign.this, Lang.LANG10022, "", JOptionPane.OK_CANCEL_OPTION, JOptionPane.INFORMATION_MESSAGE);
					if (confirm == JOptionPane.OK_OPTION)
					{
						doSign(personName, bankNo, tempBankCodeName, pwd, certNo, bankAddress);
					}
					else
					{
						enableCompent(true);
					}
				}else{
					doSign(personName, bankNo, tempBankCodeName, pwd, certNo, bankAddress);
				}
				// doSign only starts a thread and returns at once. That thread re-enables the
				// form when the request ends.
			}
		});

		resetBtn = new JButton(Lang.Commlabel_Bank_Cancel);
		resetBtn.addActionListener(new ActionListener()
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				closeWindow();
			}
		});
		resetBtn.setSize(new Dimension(15, 15));
		componentList.add(custNoTF);
		componentList.add(personNameTF);
		componentList.add(bankCodeTf);
		componentList.add(bankAddressField);
		componentList.add(loginPwdTF);
		componentList.add(signBtn);
		componentList.add(resetBtn);
		componentList.add(certNoField);

	}

	/**
	 * Runs the sign-up on a new thread, so the server call does not block the event thread. The
	 * account id and default account are read again from CommDataUtil at this point, not taken
	 * from the panel's fields.
	 */
	private void doSign(String personName, String bankNo, String tempBankCodeName, String pwd, String certNo, String bankAddress)
	{
		new Thread()
		{
			public void run()
			{
				enableCompent(false);
				try
				{
					TradeResult result = EbankNewAPI.getInstance().aip_SignUp(CommDataUtil.getDefaultAccountStore().getAeid(), CommDataUtil.getDefaultAccount(), personName, bankNo, tempBankCodeName, pwd, certNo, bankAddress, null);
					
					// Chooses the text to show: the success label when the result succeeded,
					// otherwise the error that EbankCodeForClient maps from the result's code and
					// message.
					String errMsg = EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage());
					JOptionPane.showMessageDialog(AipBank_PreterSign.this, (result != null && result.isSucceed()) ? Lang.Commlabe_Bank_Sign_Success : errMsg);
					if (result.isSucceed())
					{
						// Disposes the dialog before the follow-up. If AipBank_Manager then
						// reports the account as signed, AipBank_DasWDialog opens; otherwise an
						// HTML notice built from three language strings is shown.
						closeWindow();

						if(AipBank_Manager.getInstance().hasSigned()){
							AipBank_DasWDialog.getInstance().showDialog();
						}else{
							String configMsg = new StringBuilder("<html> 【").append(Lang.LANG10043).append("】<br>").append(Lang.LANG10058).append(",<br>").append(Lang.LANG10059).append("</html>").toString();
							JOptionPane.showMessageDialog(AipBank_PreterSign.this, configMsg);
						}
					}
				}
				catch (Exception e)
				{
					// Any failure of the call, including one thrown while building the result
					// message, is shown with the exception's text.
					e.printStackTrace();
					JOptionPane.showMessageDialog(AipBank_PreterSign.this, e.toString(), "", JOptionPane.ERROR_MESSAGE);
				}finally{
					// Enables the form again on the event thread, whether the request succeeded,
					// failed or threw.
					SwingUtilities.invokeLater(new Runnable()
					{
						
						@Override
						public void run()
						{
							enableCompent(true);
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Sets the enabled state of each control in componentList. Controls outside the list keep
	 * their state.
	 */
	private void enableCompent(boolean isEnable)
	{
		for (int i = 0; i < componentList.size(); i++)
		{
			Component component = componentList.get(i);
			component.setEnabled(isEnable);
		}
	}

	private void closeWindow()
	{
		Window window = SwingUtilities.getWindowAncestor(AipBank_PreterSign.this);
		if(window != null){
			window.dispose();
		}
	}

	public void initLayout()
	{
		this.setLayout(new BorderLayout());

		JPanel mainPanel = new JPanel();
		// Stacks one label/field row per entry vertically, in the order the user fills them. The
		// sign and cancel buttons sit below, in the SOUTH region.
		mainPanel.setLayout(new JideBoxLayout(mainPanel, JideBoxLayout.Y_AXIS, 5));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_CustName, showCustNameField, 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginName, showLoginNameField, 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_Account, showAccountField, 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_LoginPwd, loginPwdTF, 80, SwingConstants.RIGHT));
		// createEbankType must run here, before any click, because it creates the ebankTypeCombox
		// that getEbankName reads.
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.LANG10026, createEbankType(), 80, SwingConstants.RIGHT));
		
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_Name, personNameTF, 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.CommLabel_BankAccount, bankCodeTf, 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.LANG10089, confirmBankCodeField, 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.LANG10040, bankAddressField, 80, SwingConstants.RIGHT));
		mainPanel.add(ClientUIUitil.createKVComponent(Lang.Commlabel_Bank_No, certNoField, 80, SwingConstants.RIGHT));
		JPanel btnPanel = new JPanel();
		btnPanel.add(signBtn);
		btnPanel.add(resetBtn);
		this.add(mainPanel, BorderLayout.CENTER);
		this.add(btnPanel, BorderLayout.SOUTH);
	}
	
	private JPanel createEbankType(){
		JPanel panel = new JPanel();
		ebankTypeCombox = new JComboBox();
		// Index 0 holds a plain language string as a placeholder. Every later item is an EBankNode
		// from the "AIP" list, which getEbankName relies on when it casts the selection.
		ebankTypeCombox.addItem(Lang.LANG10083);
		ebankTypeCombox.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXX");
		ArrayList<EBankNode> aipBnkList = (ArrayList<EBankNode>) EBankCodeUtil.getbankList("AIP");
		for(EBankNode aipBankNode:aipBnkList)
		{
			ebankTypeCombox.addItem(aipBankNode);
		}
		panel.add(ebankTypeCombox);
		return panel;
	}
	private String getEbankName() throws Exception{
		return ebankTypeCombox.getSelectedIndex() == 0 ? "" : ((EBankNode)ebankTypeCombox.getSelectedItem()).getId();
	}

	private String getPersonName()
	{
		return personNameTF.getText().trim();
	}

	private String getBankNo()
	{
		return bankCodeTf.getText().trim();
	}

	private String getCertNo()
	{
		return certNoField.getText().trim();
	}

	private String getPwd()
	{
		// Unlike the other getters, the password is not trimmed. Surrounding spaces are sent, and
		// a password of only spaces passes the empty check.
		return new String(loginPwdTF.getPassword());
	}

	private String getBankAddress()
	{
		return bankAddressField.getText().trim();
	}
}
