/*
 * Handles the server's reply to a deposit or withdrawal request for this bank channel. A failure
 * shows the mapped error. A success first shows the plain success message and then, for a deposit
 * that carries a URL, opens that URL directly, with no server choice. Both branches end by closing
 * the window and forwarding through BankOperator.forWardToDWS.
 */
package jedi.v7.P1.client.frame.bank.banknew.yiextremelypay.yiji;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.frame.bank.banknew.Default_DWPanel;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankServErrUtil;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Deposit;

public class YIJIDWPanel extends Default_DWPanel {
	private static final long serialVersionUID = -2542583358792946840L;

	public YIJIDWPanel(long streamID, String bankId, int type) {
		super(streamID, bankId, type);
	}

	@Override
	protected void doResultAction(BCTradeResult result) {
		// result must be non-null, since it is read right away.
		if (!result.isSucceed()) {
			String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
			JOptionPane.showMessageDialog(this, errmsg, "", JOptionPane.ERROR_MESSAGE);
		} else {
			// 提现只需要提示处理成功
			JOptionPane.showMessageDialog(this, BankLang.LANG1042);
			// 充值需要提供URL
			if (isDeposit()) {
				// The cast relies on the deposit flag: a deposit request must come back as
				// BCTradeResult_Deposit.
				BCTradeResult_Deposit depositResult = (BCTradeResult_Deposit) result;
				if (depositResult.isExistUrl()) {
					// The raw deposit URL is used as given; a null URL only skips the browser.
					String bestUrl = depositResult.getDepositUrl();
					if (null != bestUrl) {
						// 调用浏览器
						BrowserCallUtil.callBrowser(bestUrl);
					}
				}
			}
		}
		this.closeWindow();
		// Reached after both failure and success, so a failed request also closes the window.
		BankOperator.forWardToDWS(getBankId(), isDeposit() ? BankOperator.TYPE_DEPOSIT : BankOperator.TYPE_WITHDRAW);
	}
}
