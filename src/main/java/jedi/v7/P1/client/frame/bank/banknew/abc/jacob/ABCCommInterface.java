/*
 * Constants shared by ABCUtil. Bracketed HEAD_ tags come before each value in the signed text,
 * DESC_ labels from BankLang label the confirmation pages, and FUNCTION_ codes name the operation.
 * The signed text and the page each pair a code with its DESC_FUNCTION_ label.
 */
package jedi.v7.P1.client.frame.bank.banknew.abc.jacob;

import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;

public interface ABCCommInterface {
	
	/** 签约签名信息头  */
	public static final String HEAD_MERCHANT_ID		= "[[MerchantID]]";
	public static final String HEAD_MERCHANT_NAME	= "[[MerchantName]]";
	public static final String HEAD_MERCHANT_TRXNO	= "[[MerchantTrxNo]]";
	public static final String HEAD_FUNCTION_ID		= "[[FunctionID]]";
	public static final String HEAD_CUST_NAME		= "[[CustName]]";
	
	
	/** 订单支付签名信息头  */
	public static final String HEAD_PAY_AMOUNT		= "[[PayAmount]]";
	public static final String HEAD_FEE				= "[[Fee]]";
	public static final String HEAD_ORDER_NO		= "[[OrderNo]]";
	/**
	 * The same time tag serves signup, signoff and order payment; only the Date passed in differs.
	 */
	public static final String HEAD_TIME			= "[[_time]]";
	
	/** 签约确认的页面描述 */
	public static final String DESC_MERCHANT_ID		= BankLang.LANG1082;
	public static final String DESC_MERCHANT_NAME	= BankLang.LANG1083;
	public static final String DESC_MERCHANT_TRXNO	= BankLang.LANG1084;
	public static final String DESC_FUNCTION_ID		= BankLang.LANG1085;
	public static final String DESC_CUST_NAME		= BankLang.LANG1086;
	
	/** 订单支付确认的页面描述 */
	public static final String DESC_PAY_AMOUNT		= BankLang.LANG1087;
	public static final String DESC_FEE				= BankLang.LANG1088;
	public static final String DESC_ORDER_NO		= BankLang.LANG1089;
	
	public static final String DESC_SIGNUP_TIME	= BankLang.LANG1090;
	public static final String DESC_SIGNOFF_TIME	= BankLang.LANG1091;
	public static final String DESC_TRX_TIME	= BankLang.LANG1092;
	
	/** 操作码 */
	public static final String FUNCTION_SIGNUP		= "0000";	//签约
	public static final String FUNCTION_SIGNOFF		= "0001";	//解约
	public static final String FUNCTION_ORDERPAY	= "0026";	//类标准模式订单支付
	
	public static final String DESC_FUNCTION_SIGNUP		= BankLang.LANG1077;	//确认签约
	public static final String DESC_FUNCTION_SIGNOFF	= BankLang.LANG1079;	//确认解约
	public static final String DESC_FUNCTION_ORDERPAY	= BankLang.LANG1081;	//确认支付
}
