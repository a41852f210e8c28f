/*
 * Opens the bank operation flow for the logged-in user. newInstance builds a captain whose
 * constructor reloads the user's bank profile into the shared BankDoc singleton, so that profile
 * is fresh before showOperator reads it. showOperator then branches on the profile state held in
 * BankDoc. It can forward straight to the deposit screen, start or refuse sign-up for one bank,
 * offer to open a sign-up URL in a browser, or show a bank selection dialog. Every branch reads
 * and writes only the BankDoc singleton, so construction must come before showOperator.
 */
package jedi.v7.P1.client.frame.bank.banknew;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.frame.bank.banknew.comm.SignUpCheckStruct;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogType;
import jedi.v7.P1.client.util.BrowserCallUtil;

/**
 * Bank Operate Captain Use This Class create instance to show Operate Interface.
 * 
 *
 */
public class BankCaptain {
	
	/**
	 * Static factory; each call builds a new captain, which reloads the profile again.
	 */
	public static BankCaptain newInstance() {
		
		return new BankCaptain();
	}
	
	/**
	 * Private constructor, create with method <code>newInstance</code>.<br>
	 * Reloads the user's bank profile.
	 */
	private BankCaptain() {
		
		// Runs on every construction, so each showOperator call works on the profile loaded just
		// before it.
		BankDoc.getInstance().reLoadUserBankProfile();
	}
	
	/**
	 * If user was signup at least one <b>bank</b>,show next step.<br>
	 * If user without signup bank,list all the bank for signup.
	 */
	public void showOperator() {
		
		// If the profile load failed, only a message is shown and no state branch runs.
		if(!BankDoc.getInstance().isSuccess()) {
			
			JOptionPane.showMessageDialog(JEDIContext.alloneLoginFrame, BankLang.LANG1052);
			return;
		}
		
		// Only the multi-bank branch below uses this padded workspace; the other branches leave it
		// unused.
		JPanel workspace = new JPanel();
		workspace.setLayout(new BorderLayout());
		workspace.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		
		// The state checks run in order done, doing, none; a profile matching none of them falls
		// through to the final message.
		if(BankDoc.getInstance().isStateDone()) {
			
			BankOperator.forWardToDWS(BankDoc.getInstance().getBankID(),BankOperator.TYPE_DEPOSIT);
		}else if(BankDoc.getInstance().isStateDoing()){
			
			// Stream state 0 stops here with a message, before any bank info is loaded; any other
			// value goes on to initBankInfo(false).
			int state = BankDoc.getInstance().getProfileStream().getState();
			
			if(state == 0) {
				JOptionPane.showMessageDialog(MainFrame.getInstance(), BankLang.LANG1053);
				return;
			}else if(!BankDoc.getInstance().initBankInfo(false)){
				
				// If loading bank info fails, an error dialog is shown and the flow ends.
				JOptionPane.showMessageDialog(JEDIContext.alloneLoginFrame, BankLang.LANG1093,BankLang.LANG1064,JOptionPane.ERROR_MESSAGE);	
				return;
			}
			
			String bankID = BankDoc.getInstance().getBankID();
			onCheckSignupCtrl(bankID);
		}else if(BankDoc.getInstance().isStateNone()) {
			
			// Same failure handling as the doing branch, but bank info is loaded with true.
			if(!BankDoc.getInstance().initBankInfo(true)){
				
				JOptionPane.showMessageDialog(JEDIContext.alloneLoginFrame, BankLang.LANG1093,BankLang.LANG1064,JOptionPane.ERROR_MESSAGE);	
				return;
			}
			
			// An empty bank list ends the flow with a message, so the single/multi check below
			// always has at least one bank.
			if(BankDoc.getInstance().isNull4BankList()) {
				
				JOptionPane.showMessageDialog(JEDIContext.alloneLoginFrame, BankLang.LANG1157);
				return;
			}
			
			if(BankDoc.getInstance().isSingleBank()) {
				
				// Same decision sequence as onCheckSignupCtrl, applied to the only listed bank.
				SignUpCheckStruct signupCheck = BankDoc.getInstance().getSignupCheck(BankDoc.getInstance().getSingleBankId());
				if(signupCheck.isAllowClientSignup()) {
					
					BankOperator.forWardToSignUpBank(BankDoc.getInstance().getSingleBankId());
				}else {
					
					// The browser offer needs both the flag and a non-null URL; if either is
					// missing, a plain message is shown.
					if(signupCheck.isShowSignupURL() && signupCheck.getBankSignupURL() != null) {
						
						int opResult = JOptionPane.showConfirmDialog(JEDIContext.alloneLoginFrame, BankLang.LANG1153,BankLang.LANG1064,JOptionPane.OK_CANCEL_OPTION);
						// OK_CANCEL dialogs return OK_OPTION, which has the same value as
						// YES_OPTION, so pressing OK opens the browser.
						if(opResult == JOptionPane.YES_OPTION) {
							
							BrowserCallUtil.callBrowser(signupCheck.getBankSignupURL());
						}
					}else{
						
						JOptionPane.showMessageDialog(JEDIContext.alloneLoginFrame, BankLang.LANG1152);
						return;
					}
				}
			}else {
				
				// With several banks, the user picks one in a BANK_NEW dialog hosted by the padded
				// workspace.
				BankSelectListPanel selectListPanel = new BankSelectListPanel();
				workspace.add(selectListPanel);
				BankDialogManager.showInDialog(MainFrame.getInstance(), workspace, BankDialogType.BANK_NEW, BankLang.LANG1051);
			}
		}else{
			
			// Reached when the profile matches none of the three states.
			JOptionPane.showMessageDialog(MainFrame.getInstance(), BankLang.LANG1053);
		}
	}
	
	/**
	 * Decides sign-up for a bank whose profile is in progress. It forwards to sign-up when the
	 * client may sign up, otherwise it offers the bank URL or shows a refusal message.
	 */
	private void onCheckSignupCtrl(String bankID) {
		
		SignUpCheckStruct signupCheck = BankDoc.getInstance().getSignupCheck(bankID);
		if(signupCheck.isAllowClientSignup()) {
			
			BankOperator.forWardToSignUpBank(bankID);
		}else {
			if(signupCheck.isShowSignupURL() && signupCheck.getBankSignupURL() != null) {
				
				int opResult = JOptionPane.showConfirmDialog(JEDIContext.alloneLoginFrame, BankLang.LANG1153,BankLang.LANG1064,JOptionPane.OK_CANCEL_OPTION);
				if(opResult == JOptionPane.YES_OPTION) {
					
					BrowserCallUtil.callBrowser(signupCheck.getBankSignupURL());
				}
			}else{
				
				JOptionPane.showMessageDialog(JEDIContext.alloneLoginFrame, BankLang.LANG1152);
				return;
			}
		}
	}
}
