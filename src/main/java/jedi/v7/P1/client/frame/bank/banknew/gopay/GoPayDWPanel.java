/*
 * Deposit/withdraw panel that reports a trade result to the user, opens the deposit page in a
 * browser when the deposit result carries a URL, then closes and restarts the deposit/withdraw
 * flow.
 */
package jedi.v7.P1.client.frame.bank.banknew.gopay;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.frame.bank.banknew.Default_DWPanel;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Deposit;

public class GoPayDWPanel extends Default_DWPanel {

	private static final long serialVersionUID = -2542583358792946840L;

	
	public GoPayDWPanel(long streamID, String bankId, int type) {
		super(streamID, bankId, type);
	}
	
	@Override
	protected void doResultAction(BCTradeResult result) {
		// A null result only shows an error and returns, so the window stays open.
		if(result == null){
			JOptionPane.showMessageDialog(this, "result is null", "", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if(!result.isSucceed()){
			String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
			JOptionPane.showMessageDialog(this, errmsg, "", JOptionPane.ERROR_MESSAGE);
		}else {
			if(isDeposit()){
				// The cast relies on deposit results being BCTradeResult_Deposit.
				BCTradeResult_Deposit depositResult = (BCTradeResult_Deposit) result;
				if(depositResult.isExistUrl()){
					JOptionPane.showMessageDialog(this,BankLang.LANG1056);
					BrowserCallUtil.callBrowser(depositResult.getDepositUrl());
				}else {
					JOptionPane.showMessageDialog(this,BankLang.LANG1042);
				}
			}else {
				JOptionPane.showMessageDialog(this,BankLang.LANG1042);
			}
		}
		// Reached after both failure and success; the flow restarts with 0 for deposit and 1 for
		// withdraw.
		closeWindow();
		//重新进入充提流程。
		BankOperator.forWardToDWS(getBankId(), isDeposit() ? 0 : 1 );
	}
}
