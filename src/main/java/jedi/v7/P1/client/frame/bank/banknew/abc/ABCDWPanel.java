/*
 * Runs the deposit or withdrawal submit for this bank's panel. It first disables the form and
 * checks the amount. When the merchant record's type is null or "0", it builds an order text to
 * sign and a readable tip, asks the user to confirm the tip, signs the text with ABCUtil.sign, and
 * puts the signature and the merchant request stream id in an extra map. The trade request then
 * runs on a new thread through BankTradeOperator, and the result handling and the re-enabling of
 * controls are posted back to the Swing event thread.
 */
package jedi.v7.P1.client.frame.bank.banknew.abc;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.frame.bank.banknew.Default_DWPanel;
import jedi.v7.P1.client.frame.bank.banknew.abc.jacob.JacobStruct;
import jedi.v7.P1.client.frame.bank.banknew.abc.jacob.MerchantStruct;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.operator.BankTradeOperator;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.dialog.BankDialogManager;
import jedi.v7.P1.client.util.BrowserCallUtil;
import jedi.v7.client.station.api.bank.trade.BCTradeResult;
import jedi.v7.client.station.api.bank.trade.BCTradeResult_Deposit;

/**
 * ClassName:ABCDWPanel <br/>
 * Function: 农行存取款面板. <br/>
 *
 */
public class ABCDWPanel extends Default_DWPanel {

	private static final long serialVersionUID = 9040557053612726102L;

	/**
	 * 创建ABCDWPanel的一个新实例
	 *
	 * @param streadID
	 * @param bankId
	 * @param type
	 */
	public ABCDWPanel(long streadID, String bankId, int type) {
		super(streadID, bankId, type);
	}

	@Override
	protected void depositionWithAction() {

		// Controls are disabled before any check so a second click cannot start another
		// submission; every early return below has to re-enable both the form and the submit
		// button itself.
		setComponentEnable(false);
		submitButton.setEnabled(false);
		try {
			if (!this.isLegalMoney()) {
				JOptionPane.showMessageDialog(this, BankLang.LANG1040);
				setComponentEnable(true);
				submitButton.setEnabled(true);
				return;
			}
		} catch (IllegalStateException ex) {
			// A failed withdrawable-amount lookup is reported as itself.
			JOptionPane.showMessageDialog(this, ex.getMessage(), "", JOptionPane.ERROR_MESSAGE);
			setComponentEnable(true);
			submitButton.setEnabled(true);
			return;
		}
		final double amount = this.getAmount();
		final String comment = getComment();
		// This runs after the legality check, so an amount of zero or less gets its own error
		// message.
		if (amount <= 0) {
			JOptionPane.showMessageDialog(this, BankLang.LANG1041, "", JOptionPane.ERROR_MESSAGE);
			setComponentEnable(true);
			submitButton.setEnabled(true);
			return;
		}

		final MerchantStruct merchantStuct = BankDoc.getInstance().getDWMerchantStruct(getBankId());
		// A null type or "0" selects the signing mode; any other type skips signing and sends a
		// null extra map to the trade call.
		boolean tradition = merchantStuct.getType() == null || "0".equalsIgnoreCase(merchantStuct.getType());

		Map<String, String> otherMap = null;
		if (tradition) {

			// orcSignInfo is the text that gets signed and is the only one that includes the
			// merchant code; orcSignTip is the readable form shown for confirmation and passed to
			// sign with it.
			String orcSignInfo = ABCUtil.createOrderPayInfo(merchantStuct.getRequestStreamID(), amount,
					String.valueOf(getStreamID()), new Date(), merchantStuct.getMerchantCode());
			String orcSignTip = ABCUtil.createOrderPayMessage(merchantStuct.getRequestStreamID(), amount,
					String.valueOf(getStreamID()), new Date());
			// If the user declines the confirmation, nothing is signed or sent.
			if (!BankDialogManager.showSignMessageDialog(this, orcSignTip)) {
				setComponentEnable(true);
				submitButton.setEnabled(true);
				return;
			}
			JacobStruct jacobStruct = null;
			try {
				// Any exception from signing aborts the submit and shows its message as-is.
				jacobStruct = ABCUtil.sign(orcSignInfo, orcSignTip);
			} catch (Exception ex) {
				JOptionPane.showMessageDialog(this, ex.getMessage());
				setComponentEnable(true);
				submitButton.setEnabled(true);
				return;
			}
			// The map is built only in signing mode, with the keys CUST_SIGN_INFO and STREAM_ID.
			otherMap = new HashMap<String, String>();
			otherMap.put("CUST_SIGN_INFO", jacobStruct.getSigned());
			otherMap.put("STREAM_ID", merchantStuct.getRequestStreamID());
		}
		// 用final型方便引用
		final double tempAmount = amount;
		final String tempComment = comment;
		final Map<String, String> tempOtherMap = otherMap;

		// The trade call runs off the event thread so the window stays responsive while the
		// request is pending.
		new Thread() {
			@Override
			public void run() {
				try {
					BCTradeResult result = null;
					// The same arguments go to deposit or withdrawal; isDeposit alone picks the
					// operation.
					if (isDeposit()) {
						result = BankTradeOperator.getInstance().deposit(getStreamID(), getBankId(), getPassword(),
								tempAmount, tempComment, tempOtherMap);
					} else {
						result = BankTradeOperator.getInstance().withdrawal(getStreamID(), getBankId(), getPassword(),
								tempAmount, tempComment, tempOtherMap);
					}

					final BCTradeResult tradeResult = result;
					// The result is handled on the event thread because it updates Swing
					// components and may open the browser.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							doResultAction(tradeResult);

							// 存款结果带有地址时打开银行页面
							if (isDeposit()) {
								BCTradeResult_Deposit depositResult = (BCTradeResult_Deposit) tradeResult;
								if (depositResult.isExistUrl()) {
									BrowserCallUtil.callBrowser(depositResult.getDepositUrl());
								}

							}
						}
					});
				} finally {
					// The finally block re-enables the controls even if the trade call throws.
					// Because invokeLater runs tasks in order, this task runs after any result
					// task queued above.
					SwingUtilities.invokeLater(new Runnable() {
						@Override
						public void run() {
							setComponentEnable(true);
							submitButton.setEnabled(true);
						}
					});
				}
			}
		}.start();

	}

}
