/*
 * Handles the server's answer to an ICBC deposit or withdrawal request. A failed result shows the
 * server error text. A successful withdrawal, or a deposit without a URL, shows a plain notice. A
 * successful deposit that carries a URL is sent to the chosen web server and opened in the
 * browser. Unless an early return fires, the panel then closes and BankOperator forwards to the
 * deposit or withdrawal screen for the same bank.
 */
package jedi.v7.P1.client.frame.bank.banknew.icbc;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.config.ebank.EbankCaptainConfig;
import jedi.v7.P1.client.frame.bank.banknew.Default_DWPanel;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.frame.bank.banknew.other.util.OptionDialogUtil;
import jedi.v7.P1.client.frame.util.ChooseWebServerUtil;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Deposit;

public class ICBCDWPanel extends Default_DWPanel{
	
	private static final long serialVersionUID = -313536808455287365L;
	
	public ICBCDWPanel( long streadID , String bankId , int type) {
		super(streadID,bankId , type);
	}
	
	@Override
	protected void doResultAction(BCTradeResult result){
		
		// A null result returns before closing, so the panel stays open and no forwarding happens.
		if(result == null){
			JOptionPane.showMessageDialog(this, "result is null", "" , JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		//交易请求成功
		if(result != null & result.isSucceed()){
			if(isDeposit()){
				BCTradeResult_Deposit depositResult = (BCTradeResult_Deposit)result;
				if(depositResult.isExistUrl()){
					String bestUrl = null;
					try {
						// Either an exception here or a null server below shows an error and
						// returns, skipping both the close and the forward.
						bestUrl = ChooseWebServerUtil.getBestWebServer(depositResult.getDepositUrl());
					} catch (Exception e) {
						JOptionPane.showMessageDialog(this, BankLang.LANG1102, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
						return;
					}
					
					if(bestUrl == null){
						//无可用WEB SERVER
						JOptionPane.showMessageDialog(this, BankLang.LANG1052, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
						return ;
					}else{
						// The config flag only decides whether the URL itself is shown or just a
						// generic notice; in both cases the browser is opened afterwards.
						if(EbankCaptainConfig.getInstance().isVisibleURL())
							OptionDialogUtil.showOperatorOptDialog(this, bestUrl, BankLang.LANG1125);
						else
							JOptionPane.showMessageDialog(this, BankLang.LANG1042);
					}
					
					BrowserCallUtil.callBrowser(bestUrl);
				}else{
					JOptionPane.showMessageDialog(this, BankLang.LANG1042);
				}
			}else{
				JOptionPane.showMessageDialog(this, BankLang.LANG1042);
			}
		}else{//交易请求失败
			String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
			JOptionPane.showMessageDialog(this, errmsg, "" , JOptionPane.ERROR_MESSAGE);
		}
		
		// Both success and failure reach this point, so the window closes after a server error
		// too.
		closeWindow();
		BankOperator.forWardToDWS(getBankId(), isDeposit() ? BankOperator.TYPE_DEPOSIT : BankOperator.TYPE_WITHDRAW);
	}
	
}
