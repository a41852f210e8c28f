/*
 * Resolves the withdrawal type for the current address prefix. It falls back to the configured
 * default, and finally to the literal string "NULL", never to Java null.
 */
package jedi.v7.P1.client.frame.util;

import jedi.v7.P1.client.config.Configuration;
import jedi.v7.client.station.api.ClientAPI;

public class BankConfigUtil {

	/**
	 * 按地址前缀取出金方式，未配置时取默认方式，
	 * 均未配置时返回NULL
	 */
	public static String getWithdrawType(){
		String preMark=ClientAPI.getInstance().getAddressCaptain().getPreMark();
		String WithdrawType=Configuration.getWithTypeMapValuebyKey(preMark);
		if(WithdrawType==null){
			WithdrawType=Configuration.getDefaultType();
			if(WithdrawType==null){
				WithdrawType="NULL";
			}
		}
		return WithdrawType;
	}
	
}
