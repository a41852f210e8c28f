/*
 * A Swing form that files a withdrawal request for the default account through the TENPAY channel
 * of the ebank API. It shows a header with the account's signup details, fields for amount,
 * password and remark, and Commit and Cancel buttons. On Commit, the panel checks the amount
 * against the withdrawable amount and requires a password. It then sends the request on a worker
 * thread with the form disabled, and shows the result and re-enables the form back on the event
 * thread. updateWithdrawInfo fills the bank-account combo from a map supplied by the caller.
 */
package jedi.v7.P1.client.frame.bank.tenpay;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.WithdrawUtil;
import jedi.v7.client.station.api.trade.EbankNewAPI;
import jedi.v7.client.station.api.trade.TradeResult;
import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.ebank2.comm.util.EbankCodeForClient;
import jedi.v7.ebank2.server.comm.EbankV3SignupInfo;
import jedi.v7.trade.service.doc.system.SystemDoc;
import jedi.v7.trade.service.doc.user.UserDoc;

public class WithdrawDialog_TenPay_Panel extends JPanel {

    // the withdraw information, keyed by bank account
    private Map withdrawInfoMap;
    
	/**
	 * Form inputs. enableComponents switches all of them on or off together while a request runs,
	 * and clearText empties all but the combo.
	 */
	private JTextField acNameField;
	private JComboBox bankAccBox;
	private JTextField bankAddrField;
	private JTextField bankField;
	private JTextField moneyField;
	private JTextArea  remarkField;
	private JTextField remitIDField;
    private JPasswordField pwdField;
    
	/**
	 * Builds the whole layout at once, so a default account, its account store and its basic
	 * currency must already resolve when the panel is created.
	 */
	public WithdrawDialog_TenPay_Panel() {
		initComponents();
	}
	private void initComponents() {
		JLabel typeLabel = new JLabel();
		JLabel moneyLabel = new JLabel();
		JLabel bankAccLabel = new JLabel();
		JLabel bankLabel = new JLabel();
		JLabel accNameLabel = new JLabel();
		JLabel bankAddrLabel = new JLabel();
		JLabel remitIDLabel = new JLabel();
		JLabel remarkLabel = new JLabel();
	       JLabel pwdLabel = new JLabel(Lang.CommLabel_Password);

		typeLabel.setText(Lang.CommLabel_Type);

	    moneyLabel.setText(Lang.TableHeader_Amount);
		bankAccLabel.setText(Lang.CommLabel_BankAccount);
		bankLabel.setText(Lang.CommLabel_BankName);
		accNameLabel.setText(Lang.CommLabel_AccountName);
		bankAddrLabel.setText(Lang.CommLabel_BankAddress);
		remitIDLabel.setText(Lang.CommLabel_RemitCode);
		remarkLabel.setText(Lang.CommLabel_Remark);
		
		moneyField = new JTextField(12);  
		  pwdField = new JPasswordField(15);
		
		  moneyField.setDocument(new NumberDocument(2, 14, 4));
		// Must run before the combo is added to a panel or used by enableComponents and
		// resetUIInfo, since it is what creates bankAccBox.
		initBankAccBox();
		bankField = new JTextField(33);
		acNameField = new JTextField(33);
		bankAddrField = new JTextField(33);
		remitIDField = new JTextField(33);
		remarkField = new JTextArea(4, 33);
		remarkField.setAutoscrolls(true);
		remarkField.setLineWrap(true);
        JLabel currencyLabel = new JLabel();
	       String basicCur = UserDoc.getUserDoc().getAccountStore(CommDataUtil.getDefaultAccount()).getBasicCurrency();
	        BasicCurrency bc = SystemDoc.getSystemDoc().getBasicCurrency(basicCur);
	        currencyLabel.setText(bc.getShortName());
		setLayout(new BorderLayout(3,3));

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));   
		
		JPanel moneysPanel = new JPanel();	
		moneysPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		moneysPanel.add(moneyLabel);
		moneysPanel.add(Box.createHorizontalStrut(19));
		moneysPanel.add(moneyField);
		moneysPanel.add(createConfirmLabel());
		
		JPanel pwdPanel = new JPanel();
		pwdPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		pwdPanel.add(pwdLabel);
		pwdPanel.add(Box.createHorizontalStrut(19));
		pwdPanel.add(pwdField);
		pwdPanel.add(createConfirmLabel());
		
		JPanel backAccPanel = new JPanel();
		backAccPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		backAccPanel.add(bankAccLabel);		
		backAccPanel.add(bankAccBox);
		backAccPanel.add(createConfirmLabel());
		
		JPanel backPanel = new JPanel();
		backPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		backPanel.add(bankLabel);		
		backPanel.add(bankField);
		backPanel.add(createConfirmLabel());
		
		JPanel accPanel = new JPanel();
		accPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		accPanel.add(accNameLabel);
		accPanel.add(acNameField);
		accPanel.add(createConfirmLabel());
		
		JPanel addPanel = new JPanel();
		addPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		addPanel.add(bankAddrLabel);
		addPanel.add(bankAddrField);		
		addPanel.add(createConfirmLabel());
		
		JPanel remitIDPanel = new JPanel();
		remitIDPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		remitIDPanel.add(remitIDLabel);
		remitIDPanel.add(Box.createHorizontalStrut(19));
		remitIDPanel.add(remitIDField);
		
		JPanel rePanel = new JPanel();
		rePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
		rePanel.add(remarkLabel);
		rePanel.add(Box.createHorizontalStrut(19));
		rePanel.add(new JScrollPane(remarkField));
		
		mainPanel.add(moneysPanel);
		
		mainPanel.add(pwdPanel);
		mainPanel.add(rePanel);
		// The header is computed once, here, and is not refreshed if the signup info changes
		// later.
		JLabel messageLabel = new JLabel(getBaseSignMessage());
		add(messageLabel,BorderLayout.NORTH);		
		add(mainPanel,BorderLayout.CENTER);
		add(createButtonPanel(),BorderLayout.SOUTH);
	}
	
	/**
	 * Builds an HTML label: customer name, login id and account number on the first line, then
	 * bank name and bank account number after the paragraph breaks. If the API returns no signup
	 * info, the captions still appear, with their values left out.
	 */
	private String getBaseSignMessage(){
		EbankV3SignupInfo userinfomation = EbankNewAPI.getInstance().getUserInfo(CommDataUtil.getDefaultAccount(),"TENPAY");
		StringBuffer sb = new StringBuffer();
		sb.append("<html><body>");
		String spaces = " ";
		sb.append(Lang.Commlabel_Bank_CustName).append(spaces);
		if(userinfomation !=null){
			sb.append(userinfomation.getUserName()).append(spaces);
		}
		sb.append(Lang.Commlabel_Bank_LoginName).append(spaces);
			sb.append(CommDataUtil.getDefaultAccountStore().getAeid()).append(spaces);
		sb.append(Lang.Commlabel_Bank_Account).append(spaces);
		sb.append(CommDataUtil.getDefaultAccount()).append(spaces);
		sb.append("<p><p>");
		sb.append(Lang.CommLabel_BankName).append(spaces);
		if(userinfomation !=null){
			sb.append(userinfomation.getBankName()).append(spaces);
		}
		sb.append(Lang.LANG10028).append(spaces);
		if(userinfomation !=null){
			sb.append(userinfomation.getBankAcctNo()).append(spaces);
		}
		sb.append("<br>&nbsp;").append("</body></html>");
		return sb.toString();
	}
	
	/**
	 * Parsing empty or non-numeric text throws NumberFormatException, which the Commit handler
	 * turns into the "please input amount" message.
	 */
	private double getMoney() throws Exception{
		return Double.parseDouble(moneyField.getText().trim());
	}

     /**
      * Replaces the map and rebuilds the combo from its keys; a null map leaves the combo empty.
      */
     public void updateWithdrawInfo(Map withdrawInfoMap){
        this.withdrawInfoMap = withdrawInfoMap;
        resetUIInfo();
     }
     /**
      * The keys are sorted by natural order and copied into a String array, so they must be
      * mutually comparable Strings.
      */
     private void resetUIInfo(){
    	 bankAccBox.removeAllItems();
        if( withdrawInfoMap!= null ){
           final Set bankAccSet = withdrawInfoMap.keySet();
           final ArrayList list  = new ArrayList(bankAccSet);
           Collections.sort(list);
           String[] bankAccNames = (String[])list.toArray(new String[0]);
           for( int i = 0 ; i < bankAccNames.length; i++ ){
              if( bankAccNames[i] != null )
                 bankAccBox.addItem(bankAccNames[i]);
           }
        }
     }

	/**
	 * The combo is editable, so the value may be typed text rather than a listed key; with no
	 * selection, the result is the empty string.
	 */
	private String getBankAccount(){
		return bankAccBox.getSelectedItem() == null ? "" :""+bankAccBox.getSelectedItem();
	}

	private void initBankAccBox(){
		bankAccBox = new JComboBox();
		bankAccBox.setEditable(true);
		// The prototype string fixes the combo's width at 23 characters, whatever the items'
		// lengths.
		bankAccBox.setPrototypeDisplayValue("AAAAAAAAAAAAAAAAAAAAAAA");
	}
	
	private JPanel createButtonPanel(){	
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,30,5));
		final JButton newButton = new JButton(Lang.CommLabel_Commit);
		newButton.addActionListener(new ActionListener(){
		     public void actionPerformed(ActionEvent e) {
	  	        double money = 0;
		        double maxMoney = 0D;
		        // A failure to read the withdrawable amount is reported as itself, a bad entry with
		        // the "input amount" message.
		        try {
		           maxMoney = WithdrawUtil.getWithdrawableAmounts();
		        } catch (Exception e1) {
		           e1.printStackTrace();
		           JOptionPane.showMessageDialog(newButton,e1.toString(),Lang.Menu_File_Withdraw,JOptionPane.ERROR_MESSAGE);
		           return;
		        }
		        try {
		           money = getMoney();
		        } catch (
		           Exception e1) {
			     e1.printStackTrace();
		       JOptionPane.showMessageDialog(newButton,Lang.Error_PleaseInputWithdrawAmount,Lang.Menu_File_Withdraw,JOptionPane.ERROR_MESSAGE,new ImageIcon());	
		       return;
		        }

		      // The small tolerance absorbs floating-point error. With a maximum of 100.00, an
		      // entry of 100.000001 passes, while 100.01 is rejected and the message shows the
		      // maximum formatted to 2 decimals.
		      if(money - maxMoney > 0.00001){
		            JOptionPane.showMessageDialog(
		                newButton,
		                Lang.CommLabel_withdrawEquity + DecimalUtil.formatDoubleParam(maxMoney,2),
		                Lang.Menu_File_Withdraw,
		                JOptionPane.ERROR_MESSAGE);
		                return;
		      }
		        // Checked after the maximum, so zero or a negative amount is rejected even when it
		        // is below the limit.
		        if(money<=0D){
		        	JOptionPane.showMessageDialog(newButton,Lang.LANG10000,Lang.Menu_File_Withdraw,JOptionPane.ERROR_MESSAGE);
		        	return;
		        }
		
		        String accName = acNameField.getText().trim();
		        String remitID = remitIDField.getText().trim();
		        String bankAddr = bankAddrField.getText().trim();
		        String remark = remarkField.getText().trim();
		        String bankName = bankField.getText().trim();		
		        // getPwd never returns null, so only the empty test decides whether the request is
		        // sent.
		        if(!"".equalsIgnoreCase(getPwd()) && getPwd() !=null){
			            // The form and the Commit button are disabled before the thread starts, so
			            // a second click cannot submit the same request twice.
			            enableComponents(false);
			            newButton.setEnabled(false);
			             // Every value is copied into a final local on the event thread, so the
			             // worker never reads Swing components and the anonymous classes can
			             // capture them.
			             final long account = CommDataUtil.getDefaultAccount();
				        final String aeid = CommDataUtil.getDefaultAccountStore().getAeid();
				        final double amount = money;
				        final String _bankName = bankName;
				        final String bankAcctNo = getBankAccount();
				        final String bankAcctName = accName;
				        final String bankAddress = bankAddr;
				        final String password = getPwd();
				        final String comment = remark;
				        
						Thread t = new Thread(){
							public void run(){
								try{
									// A blocking call, kept off the event thread. If it throws, no
									// message is queued, but the finally block still re-enables
									// the form.
									final TradeResult result = EbankNewAPI.getInstance().tenpay_Withdraw(account, aeid, amount, _bankName, bankAcctNo, bankAcctName, bankAddress, comment, password);
									SwingUtilities.invokeLater(new Runnable(){ public void run(){
									if(result.isSucceed()){
										JOptionPane.showMessageDialog(newButton,Lang.LANG10072,Lang.DialogTitle_SendWithdrawApp,JOptionPane.PLAIN_MESSAGE);
									}else{
										String errMsg = EbankCodeForClient.getErrorMessage(result.getErrCode(), result.getErrMessage());
										JOptionPane.showMessageDialog(newButton,errMsg,"",JOptionPane.ERROR_MESSAGE);
									}
									}});
								}finally{
									// Queued after the result runnable. Because invokeLater runs
									// in order, the result dialog is scheduled before the form
									// becomes editable again.
									SwingUtilities.invokeLater(new Runnable(){
										public void run(){
											enableComponents(true);
											newButton.setEnabled(true);
										}
									});
								}
							}	
						};
						t.start();
		         }else{
		        	 JOptionPane.showMessageDialog(newButton,Lang.Description_PleaseInputPassword,Lang.Menu_File_Withdraw,JOptionPane.ERROR_MESSAGE);
		         }
		      }
		});
		final JButton cancelButton = new JButton(Lang.CommLabel_Cancel);
		cancelButton.addActionListener(new ActionListener(){
			  public void actionPerformed(ActionEvent e) {
				 // Cancel does not stop a request that is already running on the worker thread; it
				 // only disposes the window.
				 closeDialog();
			  }
		});
		buttonPanel.add(newButton);
		buttonPanel.add(cancelButton);
		return buttonPanel;
	}
	
	/**
	 * Builds a String from the field's char array; the result is empty, never null, when nothing
	 * is typed.
	 */
	private String getPwd(){
		return new String(pwdField.getPassword());
	}
	
	/**
	 * Does nothing if the panel is not inside a window.
	 */
	private void closeDialog(){
		Window window = SwingUtilities.getWindowAncestor(this);
		if(window != null)
		  window.dispose();
	}
	/**
	 * Leaves the buttons alone; the Commit handler toggles its own button separately.
	 */
	private void enableComponents(boolean enabled) {
		acNameField.setEnabled(enabled);
		bankAccBox.setEnabled(enabled);
		bankAddrField.setEnabled(enabled);
		bankField.setEnabled(enabled);
		moneyField.setEnabled(enabled);
		remarkField.setEnabled(enabled);
		remitIDField.setEnabled(enabled);
		pwdField.setEnabled(enabled);
	}
	
	/**
	 * A new label per call, because a Swing component can have only one parent; the red asterisk
	 * marks a required entry.
	 */
	private JLabel createConfirmLabel(){
		return new JLabel("<html><font color='red'>*</font></html>");
	}

	/**
	 * Clears the text inputs only; the combo's items and selection and the withdraw map are kept.
	 */
	public void clearText() {
		acNameField.setText("");
		bankAddrField.setText("");
		bankField.setText("");
		moneyField.setText("");
		remarkField.setText("");
		remitIDField.setText("");
		pwdField.setText("");
	}
}
