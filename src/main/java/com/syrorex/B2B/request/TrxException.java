/*
 * Defines a checked exception that carries a transaction error code and a code message alongside
 * the ordinary Throwable message. Each TRX_EXC_CODE constant pairs with the TRX_EXC_MSG constant
 * that has the same suffix, and callers pass such a pair into a constructor. The two-argument
 * constructor also makes the code message the Throwable message. The three-argument one keeps a
 * separate detail message instead, so getMessage and getCodeMessage can then return different
 * text.
 */
package com.syrorex.B2B.request;

import org.apache.log4j.Logger;

public class TrxException extends Exception {

	/**
	 * Fixed so that serialized instances stay readable across builds; changing it makes Java
	 * serialization reject objects serialized earlier with an InvalidClassException.
	 */
	private static final long serialVersionUID = 5131765443177437638L;

	static Logger LOG = Logger.getLogger("TrxException");

	/**
	 * 1000 读取交易市场端配置文档失败
	 */
	public static final String TRX_EXC_CODE_1000 = "1000";

	/**
	 * 1001 交易市场端配置文档中参数设置错误
	 */
	public static final String TRX_EXC_CODE_1001 = "1001";

	/**
	 * 1002 读取证书文档失败
	 */
	public static final String TRX_EXC_CODE_1002 = "1002";

	/**
	 * 1003 读取交易市场私钥失败
	 */
	public static final String TRX_EXC_CODE_1003 = "1003";

	/**
	 * 1004 写入交易日志文档失败
	 */
	public static final String TRX_EXC_CODE_1004 = "1004";

	/**
	 * 1005 证书过期
	 */
	public static final String TRX_EXC_CODE_1005 = "1005";

	/**
	 * 1006 证书格式错误
	 */
	public static final String TRX_EXC_CODE_1006 = "1006";

	/**
	 * 1100 交易市场提交的交易资料不完整
	 */
	public static final String TRX_EXC_CODE_1100 = "1100";

	/**
	 * 1101 交易市场提交的交易资料不合法
	 */
	public static final String TRX_EXC_CODE_1101 = "1101";

	/**
	 * 1102 签名交易报文时发生错误
	 */
	public static final String TRX_EXC_CODE_1102 = "1102";

	/**
	 * 1103 无法连线签名服务器
	 */
	public static final String TRX_EXC_CODE_1103 = "1103";

	/**
	 * 1104 签名服务器返回签名错误
	 */
	public static final String TRX_EXC_CODE_1104 = "1104";

	/**
	 * 1201 无法连线网上支付平台
	 */
	public static final String TRX_EXC_CODE_1201 = "1201";

	/**
	 * 1202 提交交易时发生网络错误
	 */
	public static final String TRX_EXC_CODE_1202 = "1202";

	/**
	 * 1203 无法接收到网上支付平台的响应
	 */
	public static final String TRX_EXC_CODE_1203 = "1203";

	/**
	 * 1204 接收网上支付平台响应报文时发生网络错误
	 */
	public static final String TRX_EXC_CODE_1204 = "1204";

	/**
	 * 1205 无法辨识网上支付平台的响应报文
	 */
	public static final String TRX_EXC_CODE_1205 = "1205";

	/**
	 * 1206 网上支付平台服务暂时停止
	 */
	public static final String TRX_EXC_CODE_1206 = "1206";

	/**
	 * 1301 网上支付平台的响应报文不完整
	 */
	public static final String TRX_EXC_CODE_1301 = "1301";

	/**
	 * 1302 网上支付平台的响应报文签名验证失败
	 */
	public static final String TRX_EXC_CODE_1302 = "1302";

	/**
	 * 1303 无法辨识网上支付平台的交易结果
	 */
	public static final String TRX_EXC_CODE_1303 = "1303";

	/**
	 * 1304 无法辨识网上支付平台的证书
	 */
	public static final String TRX_EXC_CODE_1304 = "1304";

	/**
	 * 1305 网上支付平台提交的交易资料不完整
	 */
	public static final String TRX_EXC_CODE_1305 = "1305";

	/**
	 * 1306 网上支付平台交的交易资料不合法
	 */
	public static final String TRX_EXC_CODE_1306 = "1306";

	/**
	 * 1307无法辨识网上支付平台的交易请求
	 */
	public static final String TRX_EXC_CODE_1307 = "1307";

	/**
	 * 1999系统发生无法预期的错误
	 */
	public static final String TRX_EXC_CODE_1999 = "1999";

	/**
	 * 1000 读取交易市场端配置文档失败
	 */
	public static final String TRX_EXC_MSG_1000 = "无法读取交易市场端配置文件";

	/**
	 * 1001 交易市场端配置文档中参数设置错误
	 */
	public static final String TRX_EXC_MSG_1001 = "交易市场端配置文件中参数设置错误";

	/**
	 * 1002 读取证书文档失败
	 */
	public static final String TRX_EXC_MSG_1002 = "无法读取证书文档";

	/**
	 * 1003 读取交易市场私钥失败
	 */
	public static final String TRX_EXC_MSG_1003 = "无法读取交易市场私钥";

	/**
	 * 1004 写入交易日志文档失败
	 */
	public static final String TRX_EXC_MSG_1004 = "无法写入交易日志文档";

	/**
	 * 1005 证书过期
	 */
	public static final String TRX_EXC_MSG_1005 = "证书过期";

	/**
	 * 1006 证书格式错误
	 */
	public static final String TRX_EXC_MSG_1006 = "证书格式错误";

	/**
	 * 1100 交易市场提交的交易资料不完整
	 */
	public static final String TRX_EXC_MSG_1100 = "交易市场提交的交易资料不完整";

	/**
	 * 1101 交易市场提交的交易资料不合法
	 */
	public static final String TRX_EXC_MSG_1101 = "交易市场提交的交易资料不合法";

	/**
	 * 1102 签名交易报文时发生错误
	 */
	public static final String TRX_EXC_MSG_1102 = "签名交易报文时发生错误";

	/**
	 * 1103 无法连线签名服务器
	 */
	public static final String TRX_EXC_MSG_1103 = "无法连线签名服务器";

	/**
	 * 1104 签名服务器返回签名错误
	 */
	public static final String TRX_EXC_MSG_1104 = "签名服务器返回签名错误";

	/**
	 * 1201 无法连线网上支付平台
	 */
	public static final String TRX_EXC_MSG_1201 = "无法连线网上支付平台";

	/**
	 * 1202 提交交易时发生网络错误
	 */
	public static final String TRX_EXC_MSG_1202 = "提交交易时发生网络错误";

	/**
	 * 1203 无法接收到网上支付平台的响应
	 */
	public static final String TRX_EXC_MSG_1203 = "无法接收到网上支付平台的响应";

	/**
	 * 1204 接收网上支付平台响应报文时发生网络错误
	 */
	public static final String TRX_EXC_MSG_1204 = "接收网上支付平台响应报文时发生网络错误";

	/**
	 * 1205 无法辨识网上支付平台的响应报文
	 */
	public static final String TRX_EXC_MSG_1205 = "无法辨识网上支付平台的响应报文";

	/**
	 * 1206 网上支付平台服务暂时停止
	 */
	public static final String TRX_EXC_MSG_1206 = "网上支付平台服务暂时停止";

	/**
	 * 1301 网上支付平台的响应报文不完整
	 */
	public static final String TRX_EXC_MSG_1301 = "网上支付平台的响应报文不完整";

	/**
	 * 1302 网上支付平台的响应报文签名验证失败
	 */
	public static final String TRX_EXC_MSG_1302 = "网上支付平台的响应报文签名验证失败";

	/**
	 * 1303 无法辨识网上支付平台的交易结果
	 */
	public static final String TRX_EXC_MSG_1303 = "无法辨识网上支付平台的交易结果";

	/**
	 * 1304 无法辨识网上支付平台的证书
	 */
	public static final String TRX_EXC_MSG_1304 = "无法辨识网上支付平台的证书";

	/**
	 * 1305 网上支付平台提交的交易资料不完整
	 */
	public static final String TRX_EXC_MSG_1305 = "网上支付平台提交的交易资料不完整";

	/**
	 * 1306 网上支付平台交的交易资料不合法
	 */
	public static final String TRX_EXC_MSG_1306 = "网上支付平台交的交易资料不合法";

	/**
	 * 1307无法辨识网上支付平台的交易请求
	 */
	public static final String TRX_EXC_MSG_1307 = "无法辨识网上支付平台的交易请求";

	/**
	 * 1999系统发生无法预期的错误
	 */
	public static final String TRX_EXC_MSG_1999 = "系统发生无法预期的错误";

	/**
	 * Starts as an empty string, but both constructors overwrite it with the trimmed code, so
	 * after construction it holds whatever the caller passed minus surrounding whitespace.
	 */
	protected String iCode = "";

	protected String iMessage = "";

	/**
	 * Both arguments must be non-null because trim() is called on each. The code message reaches
	 * Throwable untrimmed while iMessage keeps the trimmed copy. For a codeMessage of " x ",
	 * getMessage returns " x " with its spaces and getCodeMessage returns "x".
	 */
	public TrxException(String code, String codeMessage) {
		super(codeMessage);
		iCode = code.trim();
		iMessage = codeMessage.trim();
	}

	/**
	 * For a caller that wants a specific detail next to the standard pair. For example, new
	 * TrxException("1101", the 1101 message text, "金额错误！") gives getCode() "1101",
	 * getCodeMessage() the standard text and getMessage() "金额错误！". Only code and codeMessage are
	 * trimmed and must be non-null; aMessage is passed through unchanged.
	 */
	public TrxException(String code, String codeMessage, String aMessage) {
		super(aMessage);
		iCode = code.trim();
		iMessage = codeMessage.trim();
	}

	public String getCode() {
		return iCode;
	}

	/**
	 * Returns the message handed to the superclass constructor: the code message for the
	 * two-argument form, the separate detail for the three-argument form.
	 */
	public String getMessage() {
		return super.getMessage();
	}

	/**
	 * Always the trimmed code message, whichever constructor was used, so a caller that wants the
	 * standard text for a code should read this rather than getMessage.
	 */
	public String getCodeMessage() {
		return iMessage;
	}
}
