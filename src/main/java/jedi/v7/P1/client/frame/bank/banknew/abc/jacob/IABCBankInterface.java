/*
 * String constants for merchant setting keys, and the two merchant-type codes "0" and "1". No
 * behavior lives here.
 */
package jedi.v7.P1.client.frame.bank.banknew.abc.jacob;

public interface IABCBankInterface {
	
	public static final String MERCHANTID 	= "MERCHANTID";
	
	public static final String MERCHANTNAME = "MERCHANTNAME";
	
	public static final String MERCHANTCODE = "MERCHANTCODE";
	
	public static final String TYPE 		= "TYPE";
	
	
	/** 传统模式下的商户类型 */
	public static final String TYPE_TRADITION = "0";
	/** 类标准模式下的商户类型 */
	public static final String TYPE_B2C 		= "1";
	
	/** 获取类标准模式下的服务器地址 */
	public static final String TYPE_ABC_B2C_URL 		= "VerifyURL";
}
