/*
 * Builds client error codes as EEv7, a bank code, a two-character operation code and a
 * category-plus-number tail, and turns such codes back into messages. The static desc table must
 * be loaded through one of the init methods first; otherwise every valid code falls back to the
 * caller's message.
 */
package jedi.v7.ebank2.comm.util;

import java.io.File;
import java.io.InputStream;

import jedi.v7.ebank2.comm.BankId;

public class EbankCodeForClient {
	public static final String PUBLIC = "00";  // ebank

	public static final String SIGNUP = "11";

	public static final String SIGNOFF = "12";

	public static final String DEPOSIT = "21";

	public static final String WITHDRAW = "22";

	public static final String ERROR_CODE_HEAD = "EEv7";

	/**
	 * Unlike the helpers below, this adds no operation code, so the caller's code must include it.
	 */
	public static String createFullCode(BankId bankId, String code) {
		return ERROR_CODE_HEAD + bankId.getCode() + code;
	}

	/**
	 * 参数错误等未知错误 eg.  e013
	 */
	public static String publicErrCode(String code) {
		// For code e013 this yields EEv7, the GENERAL bank code, 00, then e013.
		return ERROR_CODE_HEAD + BankId.GENERAL.getCode() + PUBLIC + code;
	}
	
	/**
	 * eg. c012
	 */
	public static String signUpErrCode(BankId bankId, String code) {
		return ERROR_CODE_HEAD + bankId.getCode() + SIGNUP + code;
	}

	/**
	 * eg. e013
	 */
	public static String signOffErrCode(BankId bankId, String code) {
		return ERROR_CODE_HEAD + bankId.getCode() + SIGNOFF + code;
	}
	
	/**
	 * eg. c022
	 */
	public static String depositErrCode(BankId bankId, String code) {
		return ERROR_CODE_HEAD + bankId.getCode() + DEPOSIT + code;
	}
	
	/**
	 * eg. e023
	 */
	public static String withdrawErrCode(BankId bankId, String code) {
		return ERROR_CODE_HEAD + bankId.getCode() + WITHDRAW + code;
	}
	
	public static boolean init(String errCodeFile){
		File file = new File(errCodeFile);
		return desc.init(file);
	}
	
	public static boolean init(){
		InputStream is = EbankCodeForClient.class.getResourceAsStream("error_code.xml");
		return desc.init(is);
	}

	public static void destroy() {
		desc.destroy();
	}

	/**
	 * Shared by all callers; each init call adds to the same map.
	 */
	private static EbankCodeDesc desc = new EbankCodeDesc();

	/**
	 * Checks at least 12 characters, the EEv7 prefix, characters 4 to 5 accepted by
	 * BankId.getBankIdByCode without throwing, and a known category letter at index 8.
	 */
	private static boolean isValidateErrorCode(String errCode) {
		if(errCode==null) return false;
		if(errCode.length() < 12) return false;
		if(!errCode.startsWith(ERROR_CODE_HEAD)) return false;
		
		String bankIdStr = errCode.substring(4, 6);
		try {
			BankId.getBankIdByCode(bankIdStr);
		} catch (Exception e) {
			return false;
		}
		
		char type = errCode.charAt(8);
		
		if(!EbankCodeDesc.isKnownType(type)) return false;

		return true;
	}

	public static String getErrorMessage(String errCode, String errMessage) {
		if(!isValidateErrorCode(errCode)) return formatMessage(errCode, EbankCodeDesc.UNKNOWN_ERROR_DESC);
		
		// From index 8 on, for example a000 in EEv70000a000, which matches the key form built by
		// resolveXML.
		String ec = errCode.substring(8);
		
		// Bank rejections keep the caller's own message instead of the table text.
		if( EbankCodeDesc.isEbankReject(ec) ) {
			return formatMessage(errCode,errMessage);
		}
		String em = desc.errorMsg(ec);
		
		if(em==null) return formatMessage(errCode, errMessage);
		
		return formatMessage(errCode,em);
	}

	/**
	 * The code argument is ignored; the message is returned unchanged.
	 */
	private static String formatMessage(String errCode, String errMsg) {
		return errMsg;
	}
	
	/**
	 * Loads the bundled table and prints the message for a general e013 code.
	 */
	public static void main(String [] args ){
		init();
		String ec = publicErrCode("e013");
		System.out.println(getErrorMessage(ec,"[rt:1000]不正确的PIN"));
		
	}
}
