/*
 * Builds the text that is signed and the HTML confirmation pages for three operations (signup,
 * signoff and order payment), and runs the signing itself. Each Info method joins header tags from
 * ABCCommInterface with their values in a fixed order, and prefixes the transaction and order
 * numbers. Each matching Message method shows the same values with localized labels, without that
 * prefix. sign hands the text to ABCNetSign and reads the certificate DN before releasing the
 * native control. It then pairs the signature with an account number.
 */
package jedi.v7.P1.client.frame.bank.banknew.abc;

import java.text.DecimalFormat;
import java.util.Date;

import jedi.v7.P1.client.frame.bank.banknew.abc.jacob.ABCCommInterface;
import jedi.v7.P1.client.frame.bank.banknew.abc.jacob.JacobStruct;
import jedi.v7.P1.client.frame.bank.banknew.abc.sign.ABCNetSign;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.banknew.other.util.BankTimeUtil;
import jedi.v7.bankserver.comm.struct.UserBankProfile;

public class ABCUtil {
	
	/***
	 * 加签
	 * @param srcSignMsg  签名字符串
	 * @param srcSignTip 签名提示信息
	 * @return
	 * @throws Exception
	 */
	public static JacobStruct sign(String srcSignMsg, String srcSignTip)
			throws Exception {
		String srcSignString = srcSignMsg;
		String tip = srcSignTip;
		String dnString = "";
		String signedStr = "";
		try {
			// ABCNetSign.sign throws SignInitFailException when initControl returns 1 or 2, and
			// SignFailException on a null or blank signature; both reach the caller through the
			// throws clause.
			signedStr = ABCNetSign.sign(srcSignString, tip);
			dnString = ABCNetSign.getSignDN();
		}
		finally {
			// destroy runs in finally, so the control is released even when signing throws; the DN
			// is read just before it, while the control is still open.
			ABCNetSign.destroy();
		}
		
		// The profile's account number wins; the DN-derived value is used only when that number is
		// null or empty, and it is null when the DN is null or empty.
		UserBankProfile userProfile = BankDoc.getInstance().getUserBankProfile();
		String bankAcctNo = userProfile.getBankAcctNo();
		if(bankAcctNo == null || bankAcctNo.isEmpty()){
			bankAcctNo = getDNString(dnString);
		}
		
		return new JacobStruct(signedStr,bankAcctNo);
	}
	
	private static String getDNString(String dnString){
		// 取第一个 "=" 与第一个 "." 之间的部分
		if( (dnString == null) || (dnString.isEmpty())){
			return null;
		}
		// Example: for "CN=12345.abc", beginIndex is 2 and endIndex is 8, so substring(3, 8)
		// yields "12345".
		int beginIndex = dnString.indexOf("=");
		int endIndex = dnString.indexOf(".");

		dnString = dnString.substring(beginIndex+1, endIndex);
		
		return dnString;
	}
	
	
	
	/**
	 * 签约签名信息
	 * @param merchantID
	 * @param merchantTrxNo
	 * @param merchantName
	 * @param custName
	 * @param signupTime
	 * @param prefix
	 * @return
	 */
	public static String createSignupInfo(String merchantID,String merchantTrxNo,
			String merchantName,String custName,Date signupTime,String prefix){
		// Order is merchant ID, prefixed transaction number, function code FUNCTION_SIGNUP,
		// merchant name, customer name, then time. With prefix "P" and number "001" the part reads
		// "[[MerchantTrxNo]]P001". A null prefix would add the text "null".
		StringBuilder sb = new StringBuilder();
		sb.append(ABCCommInterface.HEAD_MERCHANT_ID).append(merchantID);
		sb.append(ABCCommInterface.HEAD_MERCHANT_TRXNO).append(prefix+merchantTrxNo);
		sb.append(ABCCommInterface.HEAD_FUNCTION_ID).append(ABCCommInterface.FUNCTION_SIGNUP);
		sb.append(ABCCommInterface.HEAD_MERCHANT_NAME).append(merchantName);
		sb.append(ABCCommInterface.HEAD_CUST_NAME).append(custName);
		sb.append(ABCCommInterface.HEAD_TIME).append(BankTimeUtil.formatDayTime(signupTime));
		
		return sb.toString();
	}
	
	public static String createSignupMessage(String merchantID,String merchantTrxNo,
			String merchantName,String custName,Date signupTime){
		// Shows the unprefixed transaction number, so the page and the signed text differ whenever
		// a prefix is used. Every entry ends with "<p><p>" for spacing.
		StringBuilder sb = new StringBuilder();
		sb.append("<html><body>");
		
		sb.append(BankLang.LANG1076+"<p><p>");
		sb.append(ABCCommInterface.DESC_FUNCTION_ID).append(ABCCommInterface.DESC_FUNCTION_SIGNUP+"<p><p>");
		sb.append(ABCCommInterface.DESC_MERCHANT_TRXNO).append(merchantTrxNo).append("<p><p>");
		sb.append(ABCCommInterface.DESC_MERCHANT_ID).append(merchantID).append("<p><p>");
		sb.append(ABCCommInterface.DESC_MERCHANT_NAME).append(merchantName).append("<p><p>");
		sb.append(ABCCommInterface.DESC_CUST_NAME).append(custName).append("<p><p>");
		sb.append(ABCCommInterface.DESC_SIGNUP_TIME).append(BankTimeUtil.formatDayTime(signupTime)).append("<p><p>");

		sb.append("</body></html>");
		return sb.toString();
	}
	
	
	/**
	 * 解约签名信息
	 * @param merchantID
	 * @param merchantTrxNo
	 * @param merchantName
	 * @param custName
	 * @param signoffTime
	 * @param prefix
	 * @return
	 */
	public static String createSignoffInfo(String merchantID,String merchantTrxNo,
			String merchantName,String custName,Date signoffTime,String prefix){
		// Same layout as createSignupInfo; only the function code differs (FUNCTION_SIGNOFF), and
		// the time is the signoff time.
		StringBuilder sb = new StringBuilder();
		sb.append(ABCCommInterface.HEAD_MERCHANT_ID).append(merchantID);
		sb.append(ABCCommInterface.HEAD_MERCHANT_TRXNO).append(prefix+merchantTrxNo);
		sb.append(ABCCommInterface.HEAD_FUNCTION_ID).append(ABCCommInterface.FUNCTION_SIGNOFF);
		sb.append(ABCCommInterface.HEAD_MERCHANT_NAME).append(merchantName);
		sb.append(ABCCommInterface.HEAD_CUST_NAME).append(custName);
		sb.append(ABCCommInterface.HEAD_TIME).append(BankTimeUtil.formatDayTime(signoffTime));
		
		return sb.toString();
	}
	
	public static String createSignoffMessage(String merchantID,String merchantTrxNo,
			String merchantName,String custName,Date signoffTime){
		// Mirrors createSignupMessage, using the signoff title, signoff label and signoff time
		// label.
		StringBuilder sb = new StringBuilder();
		sb.append("<html><body>");
		
		sb.append(BankLang.LANG1078+"<p><p>");
		sb.append(ABCCommInterface.DESC_FUNCTION_ID).append(ABCCommInterface.DESC_FUNCTION_SIGNOFF+"<p><p>");
		sb.append(ABCCommInterface.DESC_MERCHANT_TRXNO).append(merchantTrxNo).append("<p><p>");
		sb.append(ABCCommInterface.DESC_MERCHANT_ID).append(merchantID).append("<p><p>");
		sb.append(ABCCommInterface.DESC_MERCHANT_NAME).append(merchantName).append("<p><p>");
		sb.append(ABCCommInterface.DESC_CUST_NAME).append(custName).append("<p><p>");
		sb.append(ABCCommInterface.DESC_SIGNOFF_TIME).append(BankTimeUtil.formatDayTime(signoffTime)).append("<p><p>");

		sb.append("</body></html>");
		return sb.toString();
	}
	
	/**
	 * 订单支付签名信息
	 * @param merchantTrxNo
	 * @param amount
	 * @param orderNo
	 * @param orderTime
	 * @param prefix
	 * @return
	 */
	public static String createOrderPayInfo(String merchantTrxNo,double amount,String orderNo,Date orderTime,String prefix){
		// Order payment carries no merchant ID or names. The prefix goes on both the transaction
		// and order numbers, and the amount always has two decimals via formatMoney.
		StringBuilder sb = new StringBuilder();
		sb.append(ABCCommInterface.HEAD_MERCHANT_TRXNO).append(prefix+merchantTrxNo);
		sb.append(ABCCommInterface.HEAD_FUNCTION_ID).append(ABCCommInterface.FUNCTION_ORDERPAY);
		sb.append(ABCCommInterface.HEAD_PAY_AMOUNT).append(formatMoney(amount));
		sb.append(ABCCommInterface.HEAD_ORDER_NO).append(prefix+orderNo);
		sb.append(ABCCommInterface.HEAD_TIME).append(BankTimeUtil.formatDayTime(orderTime));
		
		return sb.toString();
	}
	
	public static String createOrderPayMessage(String merchantTrxNo,double amount,String orderNo,Date orderTime){
		// Both the page and the signed text format the amount with formatMoney, so the displayed
		// and signed amounts match.
		StringBuilder sb = new StringBuilder();
		sb.append("<html><body>");
		
		sb.append(BankLang.LANG1080+"<p><p>");
		sb.append(ABCCommInterface.DESC_FUNCTION_ID).append(ABCCommInterface.DESC_FUNCTION_ORDERPAY+"<p><p>");
		sb.append(ABCCommInterface.DESC_MERCHANT_TRXNO).append(merchantTrxNo).append("<p><p>");
		sb.append(ABCCommInterface.DESC_PAY_AMOUNT).append(formatMoney(amount)).append("<p><p>");
		sb.append(ABCCommInterface.DESC_ORDER_NO).append(orderNo).append("<p><p>");
		sb.append(ABCCommInterface.DESC_TRX_TIME).append(BankTimeUtil.formatDayTime(orderTime)).append("<p><p>");
		
		sb.append("</body></html>");
		return sb.toString();
	}
	
	public static String formatMoney(double amount){
		// Pattern "0.00" always gives two decimals: 12.5 becomes "12.50" and 3 becomes "3.00". A
		// new instance per call avoids sharing DecimalFormat, which is not thread-safe. The
		// decimal separator comes from the default locale.
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(amount);
	}

}
