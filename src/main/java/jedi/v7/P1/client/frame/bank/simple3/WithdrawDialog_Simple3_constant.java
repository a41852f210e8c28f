/*
 * Names the UI configuration node "DepositWithdraw" and the Param names and values the withdrawal
 * form reads from it to pick its default operation and remit code row.
 */
package jedi.v7.P1.client.frame.bank.simple3;

import jedi.v7.P1.client.config.ui.OperationXMLConstant;

public interface WithdrawDialog_Simple3_constant extends OperationXMLConstant {
	public static final String ParamName_PreferOperation = "preferOperation";
	public static final String ParamName_ShowTradeCode = "showTradeCode";
	public static final String ParamValue_Deposit = "deposit";
	public static final String ParamValue_Withdraw = "withdraw";
	public static final String ID = "DepositWithdraw";
}
