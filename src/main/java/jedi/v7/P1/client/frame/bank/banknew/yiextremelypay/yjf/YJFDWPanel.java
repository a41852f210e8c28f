/*
 * Handles the reply to a deposit or withdrawal request for this bank channel. A failure shows the
 * server error. A successful deposit that carries a URL picks a web server for it, shows either
 * the URL or a success message depending on configuration, and opens the URL in the browser. Any
 * other success just shows the success message. Afterwards the window closes and the bank's
 * deposit or withdrawal screen opens.
 */
package jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yjf;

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

public class YJFDWPanel extends Default_DWPanel {

	private static final long serialVersionUID = -2542583358792946840L;

	public YJFDWPanel(long streamID, String bankId, int type) {
		super(streamID, bankId, type);
	}

	@Override
	protected void doResultAction(BCTradeResult result) {
		String errmsg = null;
		// 存款成功且返回了URL时，软件自动打开URL
		if (!result.isSucceed()) {
			errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(),
					result.getErrMessage());
			JOptionPane.showMessageDialog(this, errmsg, "",
					JOptionPane.ERROR_MESSAGE);
		} else {
			if (isDeposit()) {
				BCTradeResult_Deposit depositResult = (BCTradeResult_Deposit) result;
				if (depositResult.isExistUrl()) {
					String bestUrl = null;
					try {
						bestUrl = ChooseWebServerUtil
								.getBestWebServer(depositResult.getDepositUrl());
					} catch (Exception e) {
						JOptionPane.showMessageDialog(this,
								BankLang.LANG1102, BankLang.LANG1064,
								JOptionPane.ERROR_MESSAGE);
						// Returning here, and at the null check below, skips closing the window
						// and the forward at the end, so the dialog stays open after a
						// server-choice error.
						return;
					}

					if (bestUrl == null) {
						JOptionPane.showMessageDialog(this,
								BankLang.LANG1052, BankLang.LANG1064,
								JOptionPane.ERROR_MESSAGE);
						return;
					}

					// Whether the URL itself is shown comes from client config; the browser is
					// opened either way.
					if ((EbankCaptainConfig.getInstance().isVisibleURL())) {
						OptionDialogUtil.showOperatorOptDialog(this, bestUrl,
								BankLang.LANG1145);
					} else {
						JOptionPane.showMessageDialog(this,
								BankLang.LANG1042);
					}
					
					BrowserCallUtil.callBrowser(bestUrl);
				} else {
					JOptionPane.showMessageDialog(this,
							BankLang.LANG1042);
				}
			} else {
				JOptionPane.showMessageDialog(this,
						BankLang.LANG1042);
			}
		}
		this.closeWindow();
		// 0 = deposit, 1 = withdraw
		BankOperator.forWardToDWS(getBankId(),
				isDeposit() ? BankOperator.TYPE_DEPOSIT : BankOperator.TYPE_WITHDRAW);
	}
}
