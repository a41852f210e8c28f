/*
 * Records one sign-in or sign-out exchange with the bank: its type and source, the bank order and
 * customer, its time, whether and how the bank answered, and a log level. Fields are entries in
 * the inherited AbstractBasicData store. Getters cast the entry and fall back to 0 or null on any
 * RuntimeException, and setters store their argument. setRequestId is the only setter that also
 * calls setPrimayKey.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

/**
 * 签到签退表
 * 
 */
public class EbankCIBSign extends AbstractBasicData {

private static final long serialVersionUID = 4805063586191395856L;

/** ID */
public static final String requestId = "requestId";
/** 签到类型 */
public static final String signType = "signType";
/** 签到签退请求来源 */
public static final String tradeSource = "tradeSource";
/** 格式账户 */
public static final String aeid = "aeid";
/** 银行订单号 */
public static final String bankOrderNo = "bankOrderNo";
/** 银行客户名称 */
public static final String bankCustName = "bankCustName";
/** 银行客户号 */
public static final String bankCustNo = "bankCustNo";
/** 签到签退时间 */
public static final String signTime = "signTime";
/** 是否银行返回 */
public static final String isBankResponse = "isBankResponse";
/** 银行处理账户流水结果 */
public static final String bankResult = "bankResult";
/** 银行处理错误码 */
public static final String bankErrCode = "bankErrCode";
/** 银行处理错误信息 */
public static final String bankErrMsg = "bankErrMsg";
/** 日志级别 */
public static final String logLevel = "logLevel";

public long getRequestId() {
	try {
		return (Long) this.getEntry(requestId);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setRequestId(long value) {
	this.setEntry(requestId, value);
	this.setPrimayKey(requestId);
}
/**
 * signType is a String entry, unlike EbankCIBRequest's int requestType, so callers compare it as
 * text.
 */
public String getSignType() {
	try {
		return (String) this.getEntry(signType);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setSignType(String value) {
	this.setEntry(signType, value);
}
public String getTradeSource() {
	try {
		return (String) this.getEntry(tradeSource);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setTradeSource(String value) {
	this.setEntry(tradeSource, value);
}
public String getAeid() {
	try {
		return (String) this.getEntry(aeid);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setAeid(String value) {
	this.setEntry(aeid, value);
}
public String getBankOrderNo() {
	try {
		return (String) this.getEntry(bankOrderNo);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setBankOrderNo(String value) {
	this.setEntry(bankOrderNo, value);
}
public String getBankCustName() {
	try {
		return (String) this.getEntry(bankCustName);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setBankCustName(String value) {
	this.setEntry(bankCustName, value);
}
public String getBankCustNo() {
	try {
		return (String) this.getEntry(bankCustNo);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setBankCustNo(String value) {
	this.setEntry(bankCustNo, value);
}
public Date getSignTime() {
	try {
		return (Date) this.getEntry(signTime);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setSignTime(Date value) {
	this.setEntry(signTime, value);
}
/**
 * isBankResponse is an Integer flag, and a result of 0 means it was either set to 0 or never set.
 */
public int getIsBankResponse() {
	try {
		return (Integer) this.getEntry(isBankResponse);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setIsBankResponse(int value) {
	this.setEntry(isBankResponse, value);
}
public int getBankResult() {
	try {
		// This is the same unboxing as the other int getters, split across a local variable. A
		// null entry throws NullPointerException on assignment and a non-Integer entry throws
		// ClassCastException; both are caught below.
		int data =(Integer) this.getEntry(bankResult);
		return data;
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setBankResult(int value) {
	this.setEntry(bankResult, value);
}
public String getBankErrCode() {
	try {
		return (String) this.getEntry(bankErrCode);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setBankErrCode(String value) {
	this.setEntry(bankErrCode, value);
}
public String getBankErrMsg() {
	try {
		return (String) this.getEntry(bankErrMsg);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setBankErrMsg(String value) {
	this.setEntry(bankErrMsg, value);
}
/**
 * logLevel reads as 0 when unset, so level 0 and a missing level look alike.
 */
public int getLogLevel() {
	try {
		return (Integer) this.getEntry(logLevel);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setLogLevel(int value) {
	this.setEntry(logLevel, value);
}


}
