/*
 * String keys naming station events, used as the eventName argument when listeners subscribe; each
 * value equals its constant's name, so keys compare as plain strings.
 */
package jedi.v7.P1.client.event.IDEvent;

public interface Station_IDEvent_NameInterface {
	public static final String NAME_NETLOST  = "NAME_NETLOST";	//与sTATION断开连接
	public static final String NAME_CONNECTED  = "NAME_CONNECTED";
	public static final String NAME_PING  = "NAME_PING";
	public static final String NAME_LIQUIDATION = "NAME_LIQUIDATION";	//客户对账单数据发生变化
	public static final String NAME_MARGINCALL = "NAME_MARGINCALL";	//保证金通话
	public static final String NAME_BANK_SIGN_STATE = "NAME_BANK_SIGN_STATE";	//银行跟帐号的签约关系发生变化
	public static final String Bank_BankOrder_Cancel = "Bank_BankOrder_Cancel";	//银行撤消客户入金请求

}
