/*
 * Handles the server's reply to a deposit or withdrawal request for this bank channel, as an
 * override of the result hook in Default_DWPanel. A null or failed result only shows an error
 * dialog and leaves the window open. On a successful deposit that carries a URL, the URL goes
 * through ChooseWebServerUtil, is shown or acknowledged according to EbankCaptainConfig, and is
 * opened in the browser. Every success then closes the window and calls BankOperator.forWardToDWS.
 */
package jedi.v7.P1.client.frame.bank.banknew.shengpay_aip;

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

/**
 * 盛付通 充值提现界面
 */
public class ShengPay_AipDWPanel extends Default_DWPanel {
	private static final long serialVersionUID = -6408967646879801665L;

	public ShengPay_AipDWPanel(long streadID, String bankId, int type) {
		super(streadID, bankId, type);
	}

	@Override
	protected void doResultAction(BCTradeResult result) {
		// A null result stops here with a fixed message; nothing is closed or forwarded.
		if (null == result) {
			JOptionPane.showMessageDialog(this, "result is null", "", JOptionPane.ERROR_MESSAGE);
		} else if (!result.isSucceed()) {
			// BankServErrUtil builds the shown text from the server's error code and message.
			String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
			JOptionPane.showMessageDialog(this, errmsg, "", JOptionPane.ERROR_MESSAGE);
		} else {
			if (isDeposit()) {
				// The cast relies on the deposit flag: a deposit request must come back as
				// BCTradeResult_Deposit, or this throws ClassCastException.
				BCTradeResult_Deposit depositResult = (BCTradeResult_Deposit) result;
				if (depositResult.isExistUrl()) {
					String bestUrl = null;
					try {
						// An exception here, or a null result below, returns before closeWindow,
						// so the panel stays open.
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
							// When URLs are configured to be visible, OptionDialogUtil gets the
							// chosen URL with this channel's tip; otherwise only the plain message
							// shows. The browser is opened in both cases.
							OptionDialogUtil.showOperatorOptDialog(this, bestUrl, BankLang.LANG1125);
						} else {
							JOptionPane.showMessageDialog(this, BankLang.LANG1042);
						}

						// 调用浏览器
						BrowserCallUtil.callBrowser(bestUrl);
					}
				} else {
					// A deposit without a URL still counts as success. A successful withdrawal
					// skips this whole block and shows no message before closing.
					JOptionPane.showMessageDialog(this, BankLang.LANG1042);
				}
			}
			this.closeWindow();
			// Passes the literal 0 for a deposit and 1 for a withdrawal.
			BankOperator.forWardToDWS(getBankId(), isDeposit() ? 0 : 1);
		}
	}
}
