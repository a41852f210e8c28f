/*
 * Turns bank customer details into one "key=value;key=value" string and parses such a string back
 * into a map. Keys and values are joined with "=" and pairs with ";". Values must contain neither
 * separator, or they will not survive a round trip.
 */
package jedi.v7.ebank.comm.util;

import java.util.HashMap;

import jedi.v7.ebank.comm.struct.EbankAbchinaSign;

public class UserInforUtils {
	
	/**
	 * 客户名称
	 */
	public static final String bankCustName="bankCustName";
	
	/**
	 * 系统账号
	 */
	public static final String bankCustNo="bankCustNo";
	
	/**
	 * 经纪人工号
	 */
	public static final String dealerOperNo="dealerOperNo";
	
	/**
	 * 多个属性的分割符
	 */
	public static final String paramSplit=";";
	
	/**
	 * value间的分割符
	 */
	public static final String valueSplit="=";
	
	/**
	 * 把用户信息生成惟一的字符串
	 * 
	 * @param sign
	 * @return
	 */
	public static String formatBankInformation(EbankAbchinaSign sign){
		// Only the name and the number are written, with no trailing ";". For example, name "Li"
		// and number "123" give "bankCustName=Li;bankCustNo=123", and a null field is appended as
		// "null".
		StringBuffer sb=new StringBuffer();
		sb.append(new StringBuilder(UserInforUtils.bankCustName)
		.append(UserInforUtils.valueSplit)
		.append(sign.getBankCustName()).toString());
		sb.append(UserInforUtils.paramSplit);
		sb.append(new StringBuilder(UserInforUtils.bankCustNo)
		.append(UserInforUtils.valueSplit)
		.append(sign.getBankCustNo()).toString());
		return sb.toString();
	}
	
	/**
	 * 把用户信息生成惟一的字符串
	 * 
	 * @param infor
	 * @return
	 */
	public static String formatBankInformation(HashMap<String, String> infor){
		StringBuffer sb=new StringBuffer();
	
			// Pair order follows HashMap iteration order, so it is not fixed. Every pair ends with
			// ";", including the last, which parseBankInformation tolerates.
			for(String key:infor.keySet()){
				sb.append(new StringBuilder(String.valueOf(key))
				.append(UserInforUtils.valueSplit)
				.append(infor.get(key)).toString());
				sb.append(UserInforUtils.paramSplit);
			}
			
			return sb.toString();
		
	}
	
	
	/**
	 * 从惟一标识中获取用户信息
	 * 
	 * @param bankInformation
	 * @return
	 */
	public static HashMap<String, String> parseBankInformation(String bankInformation){
		HashMap<String, String> params = new HashMap<String, String>();
		// Null, empty or whitespace-only input gives an empty map, never null.
		if(bankInformation==null || bankInformation.trim().length()<=0){
			return params;
		}
		String[] paramArr=bankInformation.split(UserInforUtils.paramSplit);
		for(String ust:paramArr){
			String[] uArry= ust.split(UserInforUtils.valueSplit);
			// A pair is kept only if it splits into exactly two parts. For example, "a=b=c" has
			// three parts and "a=" has one, since split drops trailing empty strings, so both are
			// skipped silently. A repeated key keeps its last value.
			if(uArry.length ==2){
				params.put(uArry[0], uArry[1]);
			}
		}
		return params;
	}
}
