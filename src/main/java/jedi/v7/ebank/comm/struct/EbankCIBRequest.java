/*
 * Holds one bank request record, covering account, amount, requester, timing, bank customer and
 * check state, as keyed entries in the inherited AbstractBasicData store. Each getter casts the
 * stored object to its declared type and falls back to 0 or null on any RuntimeException.
 * setRequestId stores the ID and also calls setPrimayKey with requestId; the other setters only
 * store their argument. The two time fields use different types: tradeDay is a String and
 * requestTime is a java.util.Date, so callers must pass and expect those types.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

/**
 * 银行请求表
 * 
 */
public class EbankCIBRequest extends AbstractBasicData {

private static final long serialVersionUID = 5317094590916348641L;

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
/** 请求的附注信息  */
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
/** 请求校验步骤 */
public static final String checkStep = "checkStep";
/** 校验消息 */
public static final String checkMsg = "checkMsg";
/** 银行客户密码 */
public static final String bankCustPwd = "bankCustPwd";

public long getRequestId() {
	try {
		// Unboxing a null entry or casting a non-Long entry throws here. The catch below turns
		// both into 0, the same value returned for an ID of 0.
		return (Long) this.getEntry(requestId);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setRequestId(long value) {
	this.setEntry(requestId, value);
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
/**
 * account is kept as a long, while aeid is a separate String entry; setting one does not update
 * the other.
 */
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
		// Only a Double stored under money passes this cast. setMoney boxes its double argument to
		// Double, so values written through it match the cast.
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
		// A requestTime stored as a String or as a long timestamp fails this cast and yields null,
		// the same as an unset time.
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
/**
 * checkStep reads as 0 when unset, so a step numbered 0 cannot be told apart from no recorded
 * step.
 */
public int getCheckStep() {
	try {
		return (Integer) this.getEntry(checkStep);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setCheckStep(int value) {
	this.setEntry(checkStep, value);
}
public String getCheckMsg() {
	try {
		return (String) this.getEntry(checkMsg);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setCheckMsg(String value) {
	this.setEntry(checkMsg, value);
}
public String getBankCustPwd() {
	try {
		return (String) this.getEntry(bankCustPwd);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setBankCustPwd(String value) {
	this.setEntry(bankCustPwd, value);
}


}
