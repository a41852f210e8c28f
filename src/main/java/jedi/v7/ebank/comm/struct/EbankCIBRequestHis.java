/*
 * Holds one historical bank request. It has the request fields that EbankCIBRequest also carries,
 * plus who handled the request, from which IP address, the outcome and when. Values live as
 * entries in the inherited AbstractBasicData store, each keyed by a String constant whose text
 * equals its name. Because those key strings match EbankCIBRequest's, the same names address the
 * corresponding fields in both types. Getters cast the stored object and answer 0 or null on any
 * RuntimeException. Setters store their argument, and setRequestId also marks requestId as the
 * primary key.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

/**
 * 银行历史请求表
 * 
 */
public class EbankCIBRequestHis extends AbstractBasicData {

private static final long serialVersionUID = 3378301100823365271L;

/** ID */
public static final String requestId = "requestId";
/** 银行请求类型 */
public static final String requestType = "requestType";
/** 账户 */
public static final String account = "account";
/** 格式账户 */
public static final String aeid = "aeid";
/** 币种 */
public static final String currency = "currency";
/** 实际支付或者退款金额 */
public static final String money = "money";
/** 请求的附注信息 */
public static final String comment = "comment";
/** 请求的用户名 */
public static final String userName = "userName";
/** 请求用户的ip地址 */
public static final String ipAddress = "ipAddress";
/** 请求日期(营业日) */
public static final String tradeDay = "tradeDay";
/** 请求时间 */
public static final String requestTime = "requestTime";
/** 银行客户名称 */
public static final String bankCustName = "bankCustName";
/** 银行客户号 */
public static final String bankCustNo = "bankCustNo";
/** 处理人的用户名 */
public static final String dealerName = "dealerName";
/** 处理用户的ip地址 */
public static final String dealerIp = "dealerIp";
/** 处理结果 */
public static final String result = "result";
/** 处理日期 */
public static final String cdate = "cdate";
/** 处理时间 */
public static final String ctime = "ctime";

public long getRequestId() {
	try {
		// A null or non-Long requestId entry makes this unboxing cast throw, and the catch returns
		// 0.
		return (Long) this.getEntry(requestId);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setRequestId(long value) {
	this.setEntry(requestId, value);
	// Marks requestId as the primary key after storing it. No other setter in this class touches
	// the key.
	this.setPrimayKey(requestId);
}
public int getRequestType() {
	try {
		return (Integer) this.getEntry(requestType);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setRequestType(int value) {
	this.setEntry(requestType, value);
}
public long getAccount() {
	try {
		return (Long) this.getEntry(account);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setAccount(long value) {
	this.setEntry(account, value);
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
public String getCurrency() {
	try {
		return (String) this.getEntry(currency);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setCurrency(String value) {
	this.setEntry(currency, value);
}
public double getMoney() {
	try {
		return (Double) this.getEntry(money);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setMoney(double value) {
	this.setEntry(money, value);
}
public String getComment() {
	try {
		return (String) this.getEntry(comment);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setComment(String value) {
	this.setEntry(comment, value);
}
public String getUserName() {
	try {
		return (String) this.getEntry(userName);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setUserName(String value) {
	this.setEntry(userName, value);
}
public String getIpAddress() {
	try {
		return (String) this.getEntry(ipAddress);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setIpAddress(String value) {
	this.setEntry(ipAddress, value);
}
public String getTradeDay() {
	try {
		return (String) this.getEntry(tradeDay);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setTradeDay(String value) {
	this.setEntry(tradeDay, value);
}
public Date getRequestTime() {
	try {
		return (Date) this.getEntry(requestTime);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setRequestTime(Date value) {
	this.setEntry(requestTime, value);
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
public String getDealerName() {
	try {
		return (String) this.getEntry(dealerName);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setDealerName(String value) {
	this.setEntry(dealerName, value);
}
public String getDealerIp() {
	try {
		return (String) this.getEntry(dealerIp);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setDealerIp(String value) {
	this.setEntry(dealerIp, value);
}
/**
 * result is read as an Integer, and both an unset result and a result of 0 come back as 0.
 */
public int getResult() {
	try {
		return (Integer) this.getEntry(result);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setResult(int value) {
	this.setEntry(result, value);
}
/**
 * cdate keeps the handling date as a String while ctime holds a Date, matching how tradeDay and
 * requestTime are typed for the request side. The two values are set independently and are never
 * checked against each other.
 */
public String getCdate() {
	try {
		return (String) this.getEntry(cdate);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setCdate(String value) {
	this.setEntry(cdate, value);
}
public Date getCtime() {
	try {
		// Only a java.util.Date, or a subclass of it, stored under ctime passes this cast;
		// anything else, or no entry, yields null.
		return (Date) this.getEntry(ctime);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setCtime(Date value) {
	this.setEntry(ctime, value);
}


}
