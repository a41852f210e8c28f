/*
 * Handles the server's reply to a deposit or withdrawal request for this bank channel, as an
 * override of Default_DWPanel's result hook. A successful deposit with a URL picks a server
 * through ChooseWebServerUtil, shows the URL or a plain message according to EbankCaptainConfig,
 * and opens the browser; any other success shows the plain message. Failures fall through after
 * their error dialog, so they still close the window and forward through
 * BankOperator.forWardToDWS. Only a null result, or a problem choosing the URL, returns before
 * closing.
 */
package jedi.v7.P1.client.frame.bank.banknew.ump;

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

public class UMPDWPanel extends Default_DWPanel {
	private static final long serialVersionUID = -2542583358792946840L;

	public UMPDWPanel(long streamID, String bankId, int type) {
		super(streamID, bankId, type);
	}

	@Override
	protected void doResultAction(BCTradeResult result) {
		// A null result is the only case that returns before the error lookup, leaving the window
		// open and nothing forwarded.
		if (null == result) {
			JOptionPane.showMessageDialog(this, "result is null", "", JOptionPane.ERROR_MESSAGE);
			return;
		}

		if (!result.isSucceed()) {
			// A failed result shows the mapped error and then still reaches closeWindow and
			// forWardToDWS below.
			String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
			JOptionPane.showMessageDialog(this, errmsg, "", JOptionPane.ERROR_MESSAGE);
		} else {
			if (isDeposit()) {
				// The cast relies on the deposit flag: a deposit request must come back as
				// BCTradeResult_Deposit.
				BCTradeResult_Deposit depositResult = (BCTradeResult_Deposit) result;
				if (depositResult.isExistUrl()) {
					String bestUrl = null;
					try {
						// Both an exception here and a null return end the method before
						// closeWindow, so the panel stays open.
						bestUrl = ChooseWebServerUtil.getBestWebServer(depositResult.getDepositUrl());
					} catch (Exception e) {
						JOptionPane.showMessageDialog(this, BankLang.LANG1102, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
						return;
					}
					if (null == bestUrl) {
						JOptionPane.showMessageDialog(this, BankLang.LANG1052, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
						return;
					} else {
						// 告知浏览器URL
						if (EbankCaptainConfig.getInstance().isVisibleURL()) {
							// The tip passed here is LANG1132. The browser is opened whichever
							// branch runs.
							OptionDialogUtil.showOperatorOptDialog(this, bestUrl, BankLang.LANG1132);
						} else {
							JOptionPane.showMessageDialog(this, BankLang.LANG1042);
						}

						// 调用浏览器
						BrowserCallUtil.callBrowser(bestUrl);
					}
				} else {
					JOptionPane.showMessageDialog(this, BankLang.LANG1042);
				}
			} else {
				// A successful withdrawal gets the same plain success message as a deposit without
				// a URL.
				JOptionPane.showMessageDialog(this, BankLang.LANG1042);
			}
		}
		this.closeWindow();
		// The BankOperator type constants are chosen by the same deposit flag as above.
		BankOperator.forWardToDWS(getBankId(), isDeposit() ? BankOperator.TYPE_DEPOSIT : BankOperator.TYPE_WITHDRAW);
	}
}
