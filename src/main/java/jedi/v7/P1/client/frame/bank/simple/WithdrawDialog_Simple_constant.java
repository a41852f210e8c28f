/*
 * Names the DepositWithdraw UI-config node and the Param names and values the simple
 * deposit/withdraw panel reads from it. The panel treats any preferOperation value other than
 * deposit, ignoring case, as withdraw.
 */
package jedi.v7.P1.client.frame.bank.simple;

import jedi.v7.P1.client.config.ui.OperationXMLConstant;

public interface WithdrawDialog_Simple_constant extends OperationXMLConstant{
	/**
	 * 操作参数名-首选操作
	 * */
	public final static String ParamName_PreferOperation = "preferOperation";
	/**
	 * 操作参数名-显示操作代码
	 * */
	public final static String ParamName_ShowTradeCode = "showTradeCode";
	/**
	 * 操作参数值-存款
	 * */
	public final static String ParamValue_Deposit = "deposit";
	/**
	 * 操作参数值-提款
	 * */
	public final static String ParamValue_Withdraw = "withdraw";
	
	public final static String ID = "DepositWithdraw";

}
