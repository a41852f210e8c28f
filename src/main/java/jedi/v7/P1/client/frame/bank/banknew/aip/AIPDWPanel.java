/*
 * Handles the bank server's reply to a deposit or withdrawal entered in this panel; the order ID,
 * bank ID and direction go to the Default_DWPanel superclass. A successful deposit that carries a
 * URL gets a web server chosen from its deposit URL through ChooseWebServerUtil. The chosen
 * address is shown when the visible-URL config flag is set, and then it opens in the browser.
 * Other successes show a wait notice, and failures show the server's error text. A normal finish
 * closes the window and forwards to the deposit/withdraw screen.
 */
package jedi.v7.P1.client.frame.bank.banknew.aip;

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
 * 输入金额面板
 */
public class AIPDWPanel extends Default_DWPanel {

    private static final long serialVersionUID = -2542583358792946840L;

    /**
     * 
     * @param orderId 流水号
     * @param bankId 银行Id
     * @param depositOrWithdraw 交易类型
     */

    public AIPDWPanel(long orderId, String bankId, int depositOrWithdraw) {
        super(orderId, bankId, depositOrWithdraw);
    }
    @Override
    protected void doResultAction(BCTradeResult result) {
        // A null result shows a plain error and returns before closeWindow and the forward, so the
        // user stays on this panel.
        if (result == null) {
            JOptionPane.showMessageDialog(this, "result is null", "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (result != null && result.isSucceed()) {
            if (isDeposit()) {
                // The cast assumes that whenever isDeposit() is true the superclass delivers a
                // BCTradeResult_Deposit.
                BCTradeResult_Deposit depositResult = (BCTradeResult_Deposit) result;
                if (depositResult.isExistUrl()) {
                    String bestUrl = null;
                    // If server selection throws or returns null, an error dialog appears and the
                    // method returns early, skipping closeWindow and the forward.
                    try {
                        bestUrl = ChooseWebServerUtil.getBestWebServer(depositResult.getDepositUrl());
                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(this, BankLang.LANG1102, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    if (bestUrl == null) {
                        JOptionPane.showMessageDialog(this, BankLang.LANG1052, BankLang.LANG1064, JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Both branches show a modal dialog first, so the browser opens only after the
                    // user dismisses it.
                    if (EbankCaptainConfig.getInstance().isVisibleURL()) {
                        OptionDialogUtil.showOperatorOptDialog(this, bestUrl, BankLang.LANG1125);
                    } else {
                        JOptionPane.showMessageDialog(this, BankLang.LANG1042);// 请等待!
                    }
                    BrowserCallUtil.callBrowser(bestUrl);
                } else {
                    JOptionPane.showMessageDialog(this, BankLang.LANG1042);
                }
            } else {
                JOptionPane.showMessageDialog(this, BankLang.LANG1042);// 请等待!
            }
        } else {
            // 出错
            String errmsg = BankServErrUtil.getErrorMessage(result.getErrCode(), result.getErrMessage());
            JOptionPane.showMessageDialog(this, errmsg, "", JOptionPane.ERROR_MESSAGE);
        }
        // Reached for every non-null result except the two server-selection failures; the forward
        // passes 0 for a deposit and 1 for a withdrawal.
        closeWindow();
        BankOperator.forWardToDWS(getBankId(), isDeposit() ? 0 : 1);
    };

}
