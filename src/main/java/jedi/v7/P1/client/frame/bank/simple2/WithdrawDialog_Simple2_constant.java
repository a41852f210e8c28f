/*
 * Names used to read the DepositWithdraw entry of the UI config. ID selects the node, the
 * ParamName values are Param names, and the ParamValue values are compared with preferOperation.
 */
package jedi.v7.P1.client.frame.bank.simple2;

import jedi.v7.P1.client.config.ui.OperationXMLConstant;

public interface WithdrawDialog_Simple2_constant extends OperationXMLConstant {
    public final static String ParamName_PreferOperation = "preferOperation";
    public final static String ParamName_ShowTradeCode = "showTradeCode";
    public final static String ParamValue_Deposit = "deposit";
    public final static String ParamValue_Withdraw = "withdraw";
    public final static String ID = "DepositWithdraw";
}
