/*
 * Collects the details for signing a user up with one bank, fills the form from the profile and
 * stream cached in BankDoc, and submits them through BankTradeOperator.signup. The constructor
 * builds the components through lazy getters, lays them out, fills them, then sets which inputs
 * may be edited from the cached stream state. The sign button disables the inputs and starts a
 * worker thread. The worker reads and validates the fields on the event thread, calls the server
 * off it, and returns to the event thread to show the result. Protected hooks such as
 * initComponent, setSubCompoentEnable, getDialogType and createWorkspace let subclasses extend the
 * form.
 */
package jedi.v7.P1.client.frame.bank.banknew;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.ebank.EbankCaptainConfig;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogType;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankTimeUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankUtil;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.bankserver.comm.struct.UserBankProfile;
import jedi.v7.bankserver.comm.struct.UserBankProfileStream;
import jedi.v7.bankserver.comm.struct.bank.CommMetaData;
import jedi.v7.bankserver.comm.type.BankAcctTypeList;
import jedi.v7.bankserver.comm.type.BankCertTypeList;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_SignCheck;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.trade.service.doc.user.UserDoc;

public class Default_SignUpPanel extends JPanel
{

	private static final long serialVersionUID = -5593630990703445007L;

	/**
	 * 姓名
	 */
	protected JTextField custNameField;

	protected JTextField aeidField;

	protected JTextField accountField;

	protected JPasswordField pwdField;

	protected JComboBox certTypeCombox;

	protected JComboBox bankAcctTypeCombox;

	/**
	 * Integer placeholder added first to the bank-code combo whenever the bank code map does not
	 * have exactly one entry. checkSelectedBank treats any Integer selection as "no bank chosen",
	 * and the renderer shows a prompt for it.
	 */
	public static final int BANK_SELECTED = -1;
	
	protected JTextField certNoField;

	protected JTextField bankAcctNoField;

	protected JTextField bankAcctNameField;

	protected JTextField bankOpenNameField;

	protected JTextField optStreamIDField;

	/**
	 * Key used for the metadata lookup, for every EbankCaptainConfig check and for the trade
	 * calls.
	 */
	private String bankID;

	protected JButton signUpButton;

	protected JButton cancelButton;

	private JComboBox bankCodeNameCombox;

	private JTextField ipAddressField;

	private JTextField stateField;

	private JTextField typeField;

	private JTextArea messageField;

	private JTextField streamTimeField;

	private JTextField streamIDField;
	
	/**
	 * Read once in the constructor; the sign notice and the bank code map both come from it.
	 */
	private CommMetaData metaData;

	public Default_SignUpPanel(String bankId)
	{
		// bankID must be set before getBankId is used on the next line, and metaData must exist
		// before layout, because createTipPanel and getBankCodeCombox read it.
		this.bankID = bankId;
		this.metaData = (CommMetaData) BankDoc.getInstance().getBankMetadata(getBankId());

		initComponent();
		layoutComponent();

		refreshBasicFieldValue();

		// Profile values are written after the basic values. presetComponenEnable runs last so
		// that it can overwrite the account name and lock that field again after
		// refreshComponenEnable has made the inputs editable.
		refreshStateComponentValue();
		refreshComponenEnable();
		presetComponenEnable();
	}

	/**
	 * Empty hook called first in the constructor. A subclass override therefore runs before that
	 * subclass's own field initializers have been applied.
	 */
	protected void initComponent()
	{

	}
	
	/**
	 * When auto-input is configured for this bank, the account name is replaced by the logged-in
	 * user's real name (empty when there is no UserLogin) and made read-only. This also runs after
	 * each sign attempt, because setComponentEnable(true) makes the field editable again.
	 */
	protected void presetComponenEnable()
	{
		if(EbankCaptainConfig.getInstance().autoInputInfo(this.getBankId()))
		{
			UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(CommDataUtil.getAeidByAccount(Long.valueOf(CommDataUtil.getDefaultAccount())));
			this.getBankAcctNameField().setText(userLogin!=null?userLogin.getRealName():"");
			this.getBankAcctNameField().setEditable(false);
		}
	}

	private void layoutComponent()
	{
		this.setLayout(new BorderLayout(3, 3));
		this.add(createTipPanel(), BorderLayout.NORTH);
		this.add(createWorkspace());
		this.add(createButtonPanel(), BorderLayout.SOUTH);
	}

	/**
	 * Centered notice label framed by a titled border with an empty title, placed above the status
	 * box.
	 */
	private JPanel createCommentPanel(String comment)
	{
		JPanel panel = new JPanel(new BorderLayout());
		JLabel label = new JLabel(comment);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setBorder(BorderFactory.createTitledBorder(""));
		label.setForeground(ClientColor.Color_BankNewCommentForColor);
		label.setOpaque(false);
		panel.add(label);
		return panel;
	}

	/**
	 * Status box showing stream type, state and message. The sign notice is added above it only
	 * when the notice is non-null and not blank after trimming.
	 */
	protected Component createTipPanel()
	{
		JPanel northPanel = new JPanel(new BorderLayout());
		JPanel tipPanel = new JPanel();
		tipPanel.setLayout(new JideBoxLayout(tipPanel, JideBoxLayout.Y_AXIS, 3));
		tipPanel.add(BankComponentUtil.createKVComponent(BankLang.LANG1066, getTypeField(), 75, SwingConstants.RIGHT));
		tipPanel.add(BankComponentUtil.createKVComponent(BankLang.LANG1067, getStateField(), 75, SwingConstants.RIGHT));
		tipPanel.add(BankComponentUtil.createKVComponent(BankLang.LANG1095, new JScrollPane(getMessageField()), 75, SwingConstants.RIGHT));
		tipPanel.setBorder(BorderFactory.createTitledBorder(BankLang.LANG1073));
		if (this.getCommMetaData().getSignNotice() != null && !"".equals(this.getCommMetaData().getSignNotice().trim()))
		{
			northPanel.add(createCommentPanel(this.getCommMetaData().getSignNotice()), BorderLayout.NORTH);
		}

		northPanel.add(tipPanel);
		return northPanel;
	}

	protected JPanel createButtonPanel()
	{
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(getSignUpButton());
		panel.add(getCancelButton());
		return panel;
	}

	/**
	 * Lazily created; it only disposes the enclosing window and sends nothing to the server.
	 */
	protected JButton getCancelButton()
	{
		if (cancelButton == null)
		{
			cancelButton = new JButton(BankLang.LANG1002);
			cancelButton.addActionListener(new ActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent e)
				{
					closeWindow();
				}
			});
		}
		return cancelButton;
	}

	/**
	 * Maps BankDoc state 1 to true and returns false for 0 and for every other value. For example,
	 * state 2 gives false.
	 */
	protected boolean isSignDoing()
	{
		int state = BankDoc.getInstance().getState();
		switch (state)
		{
		case 0:
			return false;
		case 1:
			return true;
		}
		return false;
	}

	protected JButton getSignUpButton()
	{
		if (signUpButton == null)
		{
			signUpButton = new JButton(BankLang.LANG1007);
			signUpButton.addActionListener(new ActionListener()
			{

				@Override
				public void actionPerformed(ActionEvent e)
				{
					onSignAction();
				}
			});
		}
		return signUpButton;
	}

	/**
	 * Runs on the event thread from the button listener. The button and the inputs are disabled
	 * before the worker starts, so a second click cannot start a second submission.
	 */
	protected void onSignAction()
	{
		signUpButton.setEnabled(false);
		setComponentEnable(false);

		new Thread()
		{
			public void run()
			{
				try
				{
					doSignAction();
				}
				finally
				{
					// The finally block re-enables the inputs even when doSignAction stops at
					// validation or throws. It re-applies presetComponenEnable so the auto-filled
					// name stays locked.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							signUpButton.setEnabled(true);
							setComponentEnable(true);
							presetComponenEnable();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Runs on the worker thread. Reading fields and isCheck, which opens dialogs, are pushed onto
	 * the event thread. Values come back through a final array, because an anonymous class cannot
	 * assign the method's locals.
	 */
	protected void doSignAction()
	{
		final Object[] input = new Object[9];
		runOnEventThread(new Runnable()
		{
			public void run()
			{
				// Every getter here runs before validation, so the combos must hold a selection
				// even when the input will be rejected.
				input[0] = getCertType();
				input[1] = getCertNo();
				input[2] = getBankAcctNo();
				input[3] = getBankAcctName();
				input[4] = getBankAcctType();
				input[5] = getBankOpenName();
				input[6] = getBankCode();
				input[7] = Boolean.valueOf(isCheck());
				input[8] = getPassword();
			}
		});

		int certType = (Integer) input[0];
		String certNo = (String) input[1];
		String bankAcctNo = (String) input[2];
		String bankAcctName = (String) input[3];
		String bankAcctType = (String) input[4];
		String bankOpenName = (String) input[5];
		String bankCodeName = (String) input[6];

		// Slot 7 holds the isCheck result. On failure the user has already seen the error dialog,
		// and the finally block in onSignAction restores the form.
		if(!((Boolean) input[7]).booleanValue())
			return;
		
		// Blocks the worker thread on the server call, using the stream id currently held by
		// BankDoc and the password read from the field.
		final BCTradeResult_UserBankProfile result = BankTradeOperator.getInstance().signup(BankDoc.getInstance().getStreamID(), getBankId(), (String) input[8], certType, certNo, bankAcctNo, bankAcctName, bankAcctType, bankOpenName, bankCodeName, null);
		// On success the BankDoc cache is updated first. When the profile is done, the sign-off
		// panel opens in a dialog of getDialogType; when it is pending, a notice is shown. The
		// window closes in every success case, including when neither state holds. On failure,
		// refreshStream fetches a new stream id before the error text is built from the code and
		// message.
		runOnEventThread(new Runnable()
		{
			public void run()
			{
				if (result.isSucceed())
				{
					BankDoc.getInstance().refreshUserBankProfile(result.getProfile(), result.getStream());
					if (result.getProfile().isStateDone())
					{
						JOptionPane.showMessageDialog(Default_SignUpPanel.this, BankLang.LANG1008);

						BankCommDWSignOffPanel panel = new BankCommDWSignOffPanel(getBankId());
						panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
						BankDialogManager.showInDialog(MainFrame.getInstance(), panel, getDialogType(), BankLang.LANG1006);
					}
					else if (result.getProfile().isStateDoing())
					{
						JOptionPane.showMessageDialog(MainFrame.getInstance(), BankLang.LANG1057);

					}
					closeWindow();
				}
				else
				{
					refreshStream();
					String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
					JOptionPane.showMessageDialog(Default_SignUpPanel.this, errmsg, BankLang.LANG1009, JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}

	/**
	 * Runs the task directly when already on the event thread, since invokeAndWait cannot be
	 * called from that thread. Otherwise it waits for completion, restores the interrupt flag when
	 * interrupted, and rethrows the task's own exception as a RuntimeException.
	 */
	protected void runOnEventThread(Runnable task)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			task.run();
			return;
		}
		try
		{
			SwingUtilities.invokeAndWait(task);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		}
		catch (InvocationTargetException e)
		{
			throw new RuntimeException(e.getCause());
		}
	}

	

	/**
	 * Checks run in a fixed order: password, certificate number, bank choice (only when the bank
	 * code is shown for this bank), account number, account name. The first failure shows its own
	 * error and stops. The account name is not trimmed, so a name made only of spaces passes.
	 */
	protected boolean isCheck()
	{
		String pwd = this.getPassword();
		String certNo = this.getCertNo();
		String bankAcctNo = this.getBankAcctNo();
		String bankAcctName = this.getBankAcctName();
		if(!check(pwd))
		{
			JOptionPane.showMessageDialog(this, BankLang.LANG1126, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		else if(!check(certNo))
		{
			JOptionPane.showMessageDialog(this, BankLang.LANG1127, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		else if(EbankCaptainConfig.getInstance().isShowBankCode(getBankId())&&!this.checkSelectedBank())
		{
			JOptionPane.showMessageDialog(this,BankLang.LANG1097, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		else if(!check(bankAcctNo))
		{
			JOptionPane.showMessageDialog(this, BankLang.LANG1128, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		else if(!check(bankAcctName))
		{
			JOptionPane.showMessageDialog(this, BankLang.LANG1129, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}
	
	/**
	 * False only for null or the empty string; whitespace counts as content. Putting the literal
	 * first keeps the equals call from failing on null.
	 */
	protected boolean check(String pwd)
	{
		
		if("".equals(pwd)||pwd==null)
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Does nothing when the panel has no window ancestor.
	 */
	protected void closeWindow()
	{
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window != null)
		{
			window.dispose();
		}
	}

	/**
	 * An empty combo has a null selection, which is not an Integer, so this returns true.
	 */
	protected boolean checkSelectedBank()
	{
		Object obj = this.getBankCodeCombox().getSelectedItem();
		if( obj instanceof Integer)
			return false;
		return true;
	}
	/**
	 * Returns the selected key as text. The placeholder gives "-1" through Integer.toString, and
	 * an empty selection throws inside the try, so the method returns null.
	 */
	protected String getBankCode()
	{
		try
		{
			return getBankCodeCombox().getSelectedItem().toString();
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	protected CommMetaData getCommMetaData()
	{
		return metaData;
	}
	
	/**
	 * Map keys are stored as items and map values are shown as text. A null map leaves an empty
	 * combo with the default renderer. With exactly one entry no placeholder is added, so that
	 * bank is selected at once. An empty map gives only the placeholder.
	 */
	protected JComboBox getBankCodeCombox()
	{
		if (bankCodeNameCombox == null)
		{
			bankCodeNameCombox = new JComboBox();
			
			final Map<String, String> bankCodeMap = this.getCommMetaData().getBankCodeMap();
			if (bankCodeMap==null)
			{
				return bankCodeNameCombox;
			}
			if(bankCodeMap!=null&&bankCodeMap.size()!=1)
				bankCodeNameCombox.addItem(BANK_SELECTED);
			if(bankCodeMap!=null)
			{
				Set<String> keyset = bankCodeMap.keySet();
				for(String key:keyset)
					bankCodeNameCombox.addItem(key);
			}
			bankCodeNameCombox.setRenderer(new DefaultListCellRenderer()
			{

				private static final long serialVersionUID = 6100451380209750962L;

				@Override
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
				{
					JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					// the Integer placeholder item prompts the user to choose a bank
					if (value instanceof Integer) 
					{
						label.setText(BankLang.LANG1097);
					}
					else
					{
						// Non-placeholder items are keys; the label shows the display name mapped
						// to that key.
						String key = value.toString();
						label.setText(bankCodeMap.get(key));
					}
					return label;
				}
			});
		}
		return bankCodeNameCombox;

	}
	

	/**
	 * Chooses the dialog used for the sign-off panel opened after a completed sign-up.
	 */
	protected BankDialogType getDialogType()
	{
		return BankDialogType.BankDefaultSignUp;
	}

	/**
	 * Form rows are stacked vertically in a fixed order. The opening-branch field is wrapped with
	 * a help component.
	 */
	protected JPanel createWorkspace()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011, getAediField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013, getPassWordField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014, getCertTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015, getCertNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1020, getBankCodeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016, getBankAcctNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017, getBankAcctNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018, getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1019, BankComponentUtil.createHelpComponent(getBankOpenNameField(), BankLang.LANG1055), 80, SwingConstants.RIGHT));

		return panel;
	}

	/**
	 * Touches only the user-editable inputs; name, aeid and account stay read-only. Text fields
	 * toggle editability while combos toggle enabled state.
	 */
	protected void setComponentEnable(boolean enable)
	{
		getPassWordField().setEditable(enable);
		getCertTypeCombox().setEnabled(enable);
		getCertNoField().setEditable(enable);
		getBankAcctNoField().setEditable(enable);
		getBankAcctTypeCombox().setEnabled(enable);
		getBankOpenNameField().setEditable(enable);
		getBankAcctNameField().setEditable(enable);
		getBankCodeCombox().setEnabled(enable);

	}

	/**
	 * The aeid comes from the default account; the customer name is empty when no UserLogin is
	 * found.
	 */
	private void refreshBasicFieldValue()
	{
		String aeid = BankUtil.getAeidByAccount(BankUtil.getDefaultAccount());
		UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(aeid);
		getCustNameField().setText(userLogin != null ? userLogin.getRealName() : "");
		getStreamIDField().setText(String.valueOf(BankDoc.getInstance().getStreamID()));
		getAediField().setText(aeid);
		getAccountField().setText(String.valueOf(BankUtil.getDefaultAccount()));
	}

	protected String getBankId()
	{
		return bankID;
	}

	protected String getPassword()
	{
		// Built from the field's char array and not trimmed, unlike the certificate and account
		// numbers.
		return new String(getPassWordField().getPassword());
	}

	protected String getCertNo()
	{
		return getCertNoField().getText().trim();
	}

	protected String getBankAcctNo()
	{
		return getBankAcctNoField().getText().trim();
	}

	protected String getBankAcctName()
	{
		return getBankAcctNameField().getText();
	}

	protected String getBankAcctType()
	{
		return getBankAcctTypeCombox().getSelectedItem().toString();
	}

	protected String getBankOpenName()
	{
		return getBankOpenNameField().getText();
	}

	protected int getCertType()
	{
		// Items are Integers boxed from the int type list, so the Number cast matches them.
		return ((Number) getCertTypeCombox().getSelectedItem()).intValue();
	}

	protected JTextField getBankOpenNameField()
	{
		if (bankOpenNameField == null)
		{
			bankOpenNameField = new JTextField();
		}
		return bankOpenNameField;
	}

	protected JTextField getBankAcctNameField()
	{
		if (bankAcctNameField == null)
		{
			bankAcctNameField = new JTextField();
		}
		return bankAcctNameField;
	}

	protected JTextField getBankAcctNoField()
	{
		if (bankAcctNoField == null)
		{
			bankAcctNoField = new JTextField();
			bankAcctNoField.setDocument(new NumberDocument(2, 50));
		}
		return bankAcctNoField;
	}

	protected JTextField getCertNoField()
	{
		if (certNoField == null)
		{
			certNoField = new JTextField();
		}
		return certNoField;
	}

	protected JPasswordField getPassWordField()
	{
		if (pwdField == null)
		{
			pwdField = new JPasswordField(25);
		}
		return pwdField;
	}

	protected JTextField getAccountField()
	{
		if (accountField == null)
		{
			accountField = new JTextField(25);
			accountField.setEditable(false);
		}
		return accountField;

	}

	protected JTextField getAediField()
	{
		if (aeidField == null)
		{
			aeidField = new JTextField(25);
			aeidField.setEditable(false);
		}
		return aeidField;

	}

	protected JTextField getCustNameField()
	{
		if (custNameField == null)
		{
			custNameField = new JTextField(25);
			custNameField.setEditable(false);
		}
		return custNameField;

	}

	protected JTextField getStreamIDField()
	{
		if (streamIDField == null)
		{
			streamIDField = new JTextField();
			streamIDField.setEditable(false);
		}
		return streamIDField;
	}

	private JTextField getOptSteamIDField()
	{
		if (optStreamIDField == null)
		{
			optStreamIDField = new JTextField();
			optStreamIDField.setEditable(false);
		}
		return optStreamIDField;
	}

	private JTextField getIPAddressField()
	{
		if (ipAddressField == null)
		{
			ipAddressField = new JTextField(25);
			ipAddressField.setEditable(false);
		}
		return ipAddressField;
	}

	private JTextField getStateField()
	{
		if (stateField == null)
		{
			stateField = new JTextField();
			stateField.setEditable(false);
		}
		return stateField;
	}

	private JTextArea getMessageField()
	{
		if (messageField == null)
		{
			messageField = new JTextArea(3, 20);
			messageField.setLineWrap(true);
			messageField.setEditable(false);
		}
		return messageField;
	}

	private JTextField getTypeField()
	{
		if (typeField == null)
		{
			typeField = new JTextField();
			typeField.setEditable(false);
		}
		return typeField;
	}

	private JTextField getStreamTimeField()
	{
		if (streamTimeField == null)
		{
			streamTimeField = new JTextField();
			streamTimeField.setEditable(false);
		}
		return streamTimeField;
	}

	/**
	 * Only types from ACCT_VEC that are configured for this bank are added, in that order, and the
	 * renderer shows their localized labels.
	 */
	protected JComboBox getBankAcctTypeCombox()
	{
		if (bankAcctTypeCombox == null)
		{
			bankAcctTypeCombox = new JComboBox();
			String[] accountTypeList = BankAcctTypeList.ACCT_VEC;
			for (String accountType : accountTypeList)
			{
				if(EbankCaptainConfig.getInstance().isExistsAcctType(getBankId(), accountType))
					bankAcctTypeCombox.addItem(accountType);
			}
			bankAcctTypeCombox.setRenderer(new DefaultListCellRenderer()
			{

				private static final long serialVersionUID = -5016734779428188420L;

				@Override
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
				{
					JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					String accountType = String.valueOf(value);
					String bankStr = BankLang.getBankAcctType(accountType);
					label.setText(bankStr);
					return label;
				}
			});
			// A non-editable JComboBox ignores setSelectedItem for a value that is not in its
			// list, so the first added type stays selected when "AT01" is absent.
			bankAcctTypeCombox.setSelectedItem("AT01");

		}
		return bankAcctTypeCombox;
	}

	/**
	 * Built the same way as the account-type combo, but filtered by the certificate types
	 * configured for this bank.
	 */
	protected JComboBox getCertTypeCombox()
	{
		if (certTypeCombox == null)
		{
			certTypeCombox = new JComboBox();
			int[] certTypeVec = BankCertTypeList.TYPE_VEC;
			for (int certType : certTypeVec)
			{
				if(EbankCaptainConfig.getInstance().isExistsCertType(this.bankID, certType))
					certTypeCombox.addItem(certType);
			}
			certTypeCombox.setRenderer(new DefaultListCellRenderer()
			{

				private static final long serialVersionUID = 8689881606766045387L;

				@Override
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
				{
					JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

					if (value instanceof Integer)
					{
						int bankID = ((Number) value).intValue();
						String bankStr = BankLang.getCertificationStr(bankID);
						label.setText(bankStr);
					}
					return label;
				}
			});
			// The int is autoboxed to an Integer and matched by equals against the items; when it
			// is absent, the first item stays selected.
			certTypeCombox.setSelectedItem(101);

		}
		return certTypeCombox;
	}

	/**
	 * Runs only when BankDoc holds a profile. Certificate type and number are filled even without
	 * a stream, while every other value needs the stream.
	 */
	private void refreshStateComponentValue()
	{
		UserBankProfile userBankProfile = BankDoc.getInstance().getUserBankProfile();
		if (userBankProfile != null)
		{

			getCertTypeCombox().setSelectedItem(userBankProfile.getCertType());
			getCertNoField().setText(userBankProfile.getCertNo());

			UserBankProfileStream proFileStream = BankDoc.getInstance().getProfileStream();
			if (proFileStream == null)
				return;
			// States 1, 2 and 3 switch the button to its alternate label; every other state keeps
			// the sign-up label.
			if (proFileStream.getState() == 1 || proFileStream.getState() == 2
					|| proFileStream.getState() == 3)
			{
				getSignUpButton().setText(BankLang.LANG1061);
			}
			else
			{
				getSignUpButton().setText(BankLang.LANG1007);
			}
			// Stream type 1 shows the sign-up label; any other type shows the other label.
			getTypeField().setText(proFileStream.getType() == 1 ? BankLang.LANG1007 : BankLang.LANG1005);
			getStateField().setText(BankLang.getUserProfileStreamState(proFileStream));
			getIPAddressField().setText(proFileStream.getIpAddress());
			getStreamTimeField().setText(BankTimeUtil.formatDayTime(proFileStream.getStreamTime()));
			// An empty message is shown as "-".
			getMessageField().setText("".equals(proFileStream.getMessage()) ? "-" : proFileStream.getMessage());
			getOptSteamIDField().setText(String.valueOf(proFileStream.getStreamID()));

			this.getBankAcctNoField().setText(userBankProfile.getBankAcctNo() == null? "" : userBankProfile.getBankAcctNo());
			this.getBankAcctNameField().setText(userBankProfile.getBankAcctName() == null? "" : userBankProfile.getBankAcctName());
			this.getBankOpenNameField().setText(userBankProfile.getBankOpenName() == null? "" : userBankProfile.getBankOpenName());
			// A null account type becomes "", which is not in the list, so the current selection
			// stays.
			this.getBankAcctTypeCombox().setSelectedItem(userBankProfile.getBankAcctType() == null? "" : userBankProfile.getBankAcctType());
			// A null bank code selects the BANK_SELECTED placeholder; the int autoboxes to an
			// Integer equal to that item when it is present.
			this.getBankCodeCombox().setSelectedItem(userBankProfile.getBankCodeName() == null? BANK_SELECTED : userBankProfile.getBankCodeName());
		}
	}

	protected UserBankProfile getUserBankProfile()
	{
		return BankDoc.getInstance().getUserBankProfile();
	}

	/**
	 * State 3 disables the form and any other state enables it. For stream type 2, every state
	 * except -1 and 10 then disables the form again. For example, type 2 with state 5 ends
	 * disabled, while type 1 with state 5 ends enabled.
	 */
	private void refreshComponenEnable()
	{
		if (BankDoc.getInstance().getUserBankProfile() != null)
		{
			UserBankProfileStream proFileStream = BankDoc.getInstance().getProfileStream();
			if (proFileStream == null)
				return;
			int state = proFileStream.getState();
			boolean isSend = state == 3;

			setComponentEnabelByState(isSend);
			if (proFileStream.getType() == 2)
				switch (state)
				{
				case -1:
				case 10:
					break;
				default:
					setSignupDisable();
				}
		}
	}

	/**
	 * The isSend flag is inverted so that a sent stream locks the button, the main inputs and the
	 * subclass inputs together.
	 */
	protected void setComponentEnabelByState(boolean isSend)
	{
		getSignUpButton().setEnabled(!isSend);
		setComponentEnable(!isSend);
		setSubCompoentEnable(!isSend);
	}

	/**
	 * Empty hook for subclass inputs. It receives the same flag whenever the form is enabled or
	 * disabled by state, but onSignAction does not call it when it re-enables the form.
	 */
	protected void setSubCompoentEnable(boolean b)
	{

	}

	/**
	 * Locks the button, the main inputs and the subclass inputs together.
	 */
	private void setSignupDisable()
	{
		setComponentEnable(false);
		getSignUpButton().setEnabled(false);
		setSubCompoentEnable(false);
	}

	/**
	 * Called on the event thread after a failed sign-up. On success the new sign check is stored
	 * in BankDoc, and the next doSignAction reads its stream id. On failure the window is closed.
	 */
	protected void refreshStream()
	{
		BCTradeResult_SignCheck check = BankTradeOperator.getInstance().getSignOffCheck(this.getBankId());
		if (check.isSucceed())
		{
			BankDoc.getInstance().resetSignCheck(check);
			getStreamIDField().setText(String.valueOf(BankDoc.getInstance().getStreamID()));
		}
		else
		{
			closeWindow();
		}
	}
}
