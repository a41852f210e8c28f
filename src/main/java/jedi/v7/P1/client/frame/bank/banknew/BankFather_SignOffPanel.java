/*
 * Abstract base for sign-off forms. It builds a vertical form with read-only stream ID, customer
 * name, aeid and account fields plus an editable password field, then fills them once from the
 * default account and UserDoc. layoutComponent calls the subclass's createDifferentBankPanel
 * during the super constructor, before any subclass field initializers have run, and places the
 * result at the bottom. Fields are created lazily by their getters, so layout, refresh and
 * subclasses share the same instances.
 */
package jedi.v7.P1.client.frame.bank.banknew;

import com.jidesoft.swing.JideBoxLayout;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankUtil;
import jedi.v7.comm.datastruct.DB.UserLogin;
import jedi.v7.trade.service.doc.user.UserDoc;

public abstract class BankFather_SignOffPanel extends JPanel {
	
	private static final long serialVersionUID = 6234761091281060495L;
	
	private JTextField aeidField;
	
	private JTextField accountField;
	
	private JTextField custNameField;
	
	private JTextField streamIDField;
	
	private JPasswordField pwdField;
	
	private String bankId;
	
	/**
	 * Copied into the stream ID field only at construction; setStreamID changes this value but
	 * does not refresh the field.
	 */
	private long streamID;
	
	/**
	 * Stored and exposed through isBack() for subclasses; nothing in this class reads it.
	 */
	private boolean isBack;
	
	public BankFather_SignOffPanel(long streamID,String bankId) {
		this(streamID,bankId,false);
	}
	
	/**
	 * The order matters: layoutComponent adds the lazily created fields and the subclass panel,
	 * then refreshFieldValue fills the same field instances.
	 */
	public BankFather_SignOffPanel(long streamID,String bankId,boolean isBack) {
		
		this.bankId = bankId;
		this.streamID = streamID;
		this.isBack = isBack;
		this.initComponent();
		this.layoutComponent();
		this.refreshFieldValue();
	}
	
	protected long getStreamID() {
		return streamID;
	}
	
	public void setStreamID(long streamID) {
		this.streamID = streamID;
	}
	
	private void initComponent() {
		
		
		
	}
	/**
	 * @return JTextField With NotEdit
	 */
	protected JTextField getStreamIDField() {
		
		// The first call creates the field and later calls return it, so layout and refresh share
		// one instance.
		if(streamIDField == null) {
			
			streamIDField = new JTextField(20);
			streamIDField.setEditable(false);
		}
		return streamIDField;
	}
	
	protected JTextField getCustNameField() {
		
		if(custNameField == null) {
			custNameField = new JTextField(20);
			custNameField.setEditable(false);
		}
		return custNameField;
	}
	
	protected JPasswordField getPasswordField() {
		
		// Unlike the other fields, the password field stays editable unless
		// setComponentEnable(false) is called.
		if(pwdField == null) {
			
			pwdField = new JPasswordField(20);
		}
		return pwdField;
	}
	
	protected JTextField getAeidField() {
		
		if(aeidField == null) {
			aeidField = new JTextField(20);
			aeidField.setEditable(false);
		}
		return aeidField;
	}
	
	protected JTextField getAccountField() {
		
		if(accountField == null) {
			accountField = new JTextField(20);
			accountField.setEditable(false);
		}
		
		return accountField;
	}
	
	private void layoutComponent() {
		
		setLayout(new BorderLayout());
		add(createWorkspace());
		add(createDifferentBankPanel(),BorderLayout.SOUTH);
	}
	
	/**
	 * Called from the base constructor through layoutComponent, so implementations must not depend
	 * on subclass fields set by their own constructors.
	 */
	protected abstract JComponent createDifferentBankPanel();
	
	protected JPanel createWorkspace() {
		
		JPanel panel = new JPanel();
		panel.setLayout(new JideBoxLayout(panel,JideBoxLayout.Y_AXIS,3));
		// Rows appear top to bottom: stream ID, customer name, aeid, account, password.
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1031, getStreamIDField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011, getAeidField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1032, getPasswordField(), 80, SwingConstants.RIGHT));
		
		return panel;
	}
	/**
	 * Sets whether the password field is editable.
	 * @param enable
	 */
	protected void setComponentEnable(boolean enable) {
		
		getPasswordField().setEditable(enable);
	}
	
	private void refreshFieldValue() {
		
		// The aeid comes from the default account and is then used to look up the UserLogin for
		// the customer name.
		String aeid = BankUtil.getAeidByAccount(BankUtil.getDefaultAccount());
		//Set Value Into Component
		UserLogin userLogin = UserDoc.getUserDoc().getUserLogin(aeid);
		// When no UserLogin exists for the aeid, the name is left empty instead of failing.
		getCustNameField().setText(userLogin != null ? userLogin.getRealName() : "");
		getAeidField().setText(aeid);
		getAccountField().setText(String.valueOf(BankUtil.getDefaultAccount()));
		getStreamIDField().setText(String.valueOf(streamID));
	}
	
	protected String getPwd() {
		
		// Builds a new String from the password field's char array on each call.
		return new String(getPasswordField().getPassword());
	}
	
	protected String getBankId() {
		return bankId;
	}
	
	protected boolean isBack() {
		
		return isBack;
	}
	
}
