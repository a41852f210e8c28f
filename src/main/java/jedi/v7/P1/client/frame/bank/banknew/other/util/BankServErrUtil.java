package jedi.v7.P1.client.frame.bank.banknew.other.util;

import jedi.v7.bankserver.comm.error.BankServErrMsgUtil;

/**
 * 银行服务端错误信息转化类
 */
public class BankServErrUtil {

	/**
	 * 获得错误提示信息。
	 * @param errCode 错误码
	 * @param errMessage 错误信息
	 * @return
	 */
	public static String getErrorMessage(String errCode, String errMessage) {
		// Keeps client code off the server-side error utility class.
		return BankServErrMsgUtil.getErrorMessage(errCode, errMessage);
	}

}
