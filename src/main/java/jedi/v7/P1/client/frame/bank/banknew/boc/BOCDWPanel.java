/*
 * Builds the deposit and withdrawal form for this bank and submits it. createWorkspace lays out
 * the amount, password and comment rows. It adds a bank-password row only for a deposit when the
 * user's BankDoc profile has account type AT01. onSubmitAction checks the amount and, in that same
 * case, the six-character bank password. It then calls BankTradeOperator.deposit or withdrawal and
 * passes the result to doResultAction on the Swing event thread. The bank-password field is
 * created once and used by both the layout and the submit path.
 */
package jedi.v7.P1.client.frame.bank.banknew.boc;

import allone.crypto.Crypt;

import com.jidesoft.swing.JideBoxLayout;

import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.frame.bank.banknew.Default_DWPanel;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.component.NumberDocument;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;

public class BOCDWPanel extends Default_DWPanel {
	private static final long serialVersionUID = -2542583358792946840L;

	public BOCDWPanel(long streamID, String bankId, int type) {
		super(streamID, bankId,type);
	}

	/**
	 * 输入密码组件
	 */
	private JPasswordField bankPwdField;

	@Override
	protected JPanel createWorkspace() {
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS, 3));
		// Every row gets the same third argument: 80 when the bank-password row is shown, 40
		// otherwise.
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1034,createAmountPanel(),isNeedInputPwd() && isDeposit()?80:40,SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1032, getPasswordField(),isNeedInputPwd() && isDeposit()?80:40,SwingConstants.RIGHT));
		if(isNeedInputPwd() && isDeposit()){
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1103, getBankPasswordField(),isNeedInputPwd() && isDeposit()?80:40,SwingConstants.RIGHT));
			// Applied only when the bank-password row is present.
			getAmountField().setColumns(30);
		}
		
		panel.add(BankComponentUtil.createKVComponent(
				BankLang.LANG1035, new JScrollPane(getCommentArea()),
				isNeedInputPwd() && isDeposit()?80:40,SwingConstants.RIGHT));
		return panel;
	}
	
	private boolean isNeedInputPwd(){
		// Reads the profile from BankDoc on every call, so the answer follows whatever profile
		// BankDoc currently holds.
		return BankDoc.getInstance().getUserBankProfile().getBankAcctType().equals("AT01");
	}
	
	private String getBankPassword(){
		// getPassword returns a char array, so an untouched field gives an empty string here.
		return new String(getBankPasswordField().getPassword());
	}

	@Override
	protected void onSubmitAction() {
		// Each validation failure posts its dialog with invokeLater and returns before any trade
		// call is made.
		if (!isLegalMoney()) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(BOCDWPanel.this, BankLang.LANG1040);
				}
			});
			return;
		}
		
		if(isNeedInputPwd() && isDeposit()){
			// The length must be exactly 6. For example, "12345" is rejected with LANG1147.
			// Withdrawals skip this check.
			if(getBankPassword()==null||"".equalsIgnoreCase(getBankPassword())||getBankPassword().length()!=6){
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JOptionPane.showMessageDialog(BOCDWPanel.this, BankLang.LANG1147);
					}
				});
				return;
			}
		}
		
		double amount = getAmount();
		String comment = getComment();

		// Checked after isLegalMoney. A zero or negative amount gets its own error dialog.
		if (amount <= 0) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(BOCDWPanel.this, BankLang.LANG1041, "",
							JOptionPane.ERROR_MESSAGE);
				}
			});
			return;
		}
		
		Map<String, String> otherMap = null;
		// The signature map is built whenever the profile is AT01, but only the deposit call below
		// receives it. The withdrawal call always passes null.
		if(isNeedInputPwd()){
			otherMap = new HashMap<String, String>();
			otherMap.put("CUST_SIGN_INFO", Crypt.encryptALLONE(getBankPassword(), String.valueOf(CommDataUtil.getDefaultAccount())));//密码加密
		}
		BCTradeResult result = null;

		if (isDeposit()) {
			result = BankTradeOperator.getInstance().deposit(getStreamID(),getBankId(),getPassword(), amount, comment,otherMap);
		} else {
			result = BankTradeOperator.getInstance().withdrawal(getStreamID(),getBankId(),getPassword(), amount, comment, null);
		}
		// Copied to a final local so the anonymous Runnable can capture it.
		final BCTradeResult tradeResult = result;
		// Result handling is posted to the event thread after the trade call has already returned
		// on the current thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				doResultAction(tradeResult);
			}
		});
		
	}
	
	private JPasswordField getBankPasswordField(){
		if(bankPwdField==null){
			bankPwdField = new JPasswordField();
			bankPwdField.setDocument(new NumberDocument(3, 6));
		}
		return bankPwdField;
	}
}
