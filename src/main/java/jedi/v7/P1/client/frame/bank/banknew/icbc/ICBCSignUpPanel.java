/*
 * Builds the ICBC sign-up form and submits it. createWorkspace stacks labelled fields top to
 * bottom, and adds the bank-code row only when the metadata's bank code map is non-empty.
 * doSignAction first runs isCheck on the event thread. It then calls BankTradeOperator.signup from
 * the calling thread. It returns to the event thread to apply the result. On success the panel
 * refreshes the stored profile, may show the bank homepage hint, opens the sign-off dialog or a
 * pending notice depending on profile state, and closes. On failure it refreshes the stream and
 * stays open.
 */
package jedi.v7.P1.client.frame.bank.banknew.icbc;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.frame.bank.banknew.BankCommDWSignOffPanel;
import jedi.v7.P1.client.frame.bank.banknew.Default_SignUpPanel;
import jedi.v7.P1.client.frame.bank.banknew.comm.BankOtherInfo;
import jedi.v7.P1.client.frame.bank.banknew.comm.icbc.ICBCOtherInfo;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankComponentUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.bank.banknew.util.DialogUIUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_UserBankProfile;

public class ICBCSignUpPanel extends Default_SignUpPanel {
	private static final long serialVersionUID = 2572334447218452256L;

	public ICBCSignUpPanel(String bankId) {
		super(bankId);
	}
	
	protected JPanel createWorkspace(){
		JPanel panel = new JPanel();
		// Rows are stacked vertically in the order added below, with 3 passed as the gap between
		// them.
		panel.setLayout(new JideBoxLayout(panel, JideBoxLayout.Y_AXIS , 3));
		
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1010, getCustNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1011, getAediField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1012, getAccountField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1013, getPassWordField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1014, getCertTypeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1015, getCertNoField(), 80, SwingConstants.RIGHT));
		// isCheck tests the same condition, so a bank selection is required only when this row is
		// actually shown.
		if(getCommMetaData().getBankCodeMap() != null && getCommMetaData().getBankCodeMap().size() > 0)
			panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1020, getBankCodeCombox(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1016, getBankAcctNoField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1017, getBankAcctNameField(), 80, SwingConstants.RIGHT));
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1018, getBankAcctTypeCombox(), 80, SwingConstants.RIGHT));
		// The opening-bank field is wrapped in a help component that carries the LANG1055 hint
		// text.
		panel.add(BankComponentUtil.createKVComponent(BankLang.LANG1019, BankComponentUtil.createHelpComponent(getBankOpenNameField(), BankLang.LANG1055), 80, SwingConstants.RIGHT));
		
		return panel;
	}
	
	@Override
	protected boolean isCheck(){
		String pwd = getPassword();
		String certNo = getCertNo();
		String bankAcctNo = getBankAcctNo();
		String bankAcctName = getBankAcctName();
		
		if(!check(pwd)){
			JOptionPane.showMessageDialog(this, BankLang.LANG1126, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		if(!check(certNo)){
			JOptionPane.showMessageDialog(this, BankLang.LANG1127, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		if(!check(bankAcctNo)){
			JOptionPane.showMessageDialog(this, BankLang.LANG1128, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		if(!check(bankAcctName)){
			JOptionPane.showMessageDialog(this, BankLang.LANG1129, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		if(getCommMetaData().getBankCodeMap() != null && getCommMetaData().getBankCodeMap().size() > 0 
				&& !checkSelectedBank()){
			JOptionPane.showMessageDialog(this, BankLang.LANG1097, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
			return false;
		}
		
		return true;
	}
	
	@Override
	protected void doSignAction(){
		// Field values are captured before validation, and the password is read again when the
		// request is built.
		int certType = getCertType();
		String certNo = getCertNo();
		String bankAcctNo = getBankAcctNo();
		String bankAcctName = getBankAcctName();
		String bankAcctType = getBankAcctType();
		String bankOpenName = getBankOpenName();
		
		//基本验证
		final boolean[] checked = new boolean[1];
		runOnEventThread(new Runnable() {
			public void run() {
				checked[0] = isCheck();
			}
		});
		if(!checked[0])
			return;
		
		//执行具体请求
		final BCTradeResult_UserBankProfile result 
			= BankTradeOperator.getInstance().signup(BankDoc.getInstance().getStreamID(), getBankId() , getPassword() , certType, certNo, bankAcctNo, bankAcctName, bankAcctType, bankOpenName, "", null);
		
		runOnEventThread(new Runnable() {
			public void run() {
				if(result.isSucceed()){ //声明成功
					// The profile and stream are stored first, so the other-info lookup and the
					// state checks below read the refreshed data.
					BankDoc.getInstance().refreshUserBankProfile(result.getProfile() , result.getStream());
					BankOtherInfo bankOtherInfo = BankDoc.getInstance().getBankOtherInfo(getBankId());
					if(bankOtherInfo != null){
						// The homepage hint appears only when the stored info is ICBC-specific and
						// its flag is set; other info types skip it silently.
						if(bankOtherInfo instanceof ICBCOtherInfo){
							ICBCOtherInfo otherInfo = (ICBCOtherInfo)bankOtherInfo;
							if(otherInfo.isShowBankHomepageHint()){
								//在此处理银行网站弹层提示
								DialogUIUtil.showOperatorOptDialog(ICBCSignUpPanel.this, otherInfo.getBankHomepage(),BankLang.LANG1158);
							}
						}
					}
			
					// A done state opens the sign-off panel in a new dialog of the same type. A
					// doing state shows a notice. Any other state shows nothing, but the window
					// still closes.
					if(result.getProfile().isStateDone()){
						BankCommDWSignOffPanel panel = new BankCommDWSignOffPanel(getBankId());
						panel.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
						BankDialogManager.showInDialog(MainFrame.getInstance(), panel , getDialogType(),BankLang.LANG1006);
					}else if(result.getProfile().isStateDoing()){
						JOptionPane.showMessageDialog(MainFrame.getInstance(), BankLang.LANG1057);
					}
			
					closeWindow();
				}else{ //声明失败
					// On failure the stream is refreshed before the error appears, and closeWindow
					// is not called, so the user can correct the form and retry.
					refreshStream();
					String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
					JOptionPane.showMessageDialog(ICBCSignUpPanel.this, errmsg, BankLang.LANG1009 , JOptionPane.ERROR_MESSAGE);
				}
			}
		});
	}
}
