/*
 * Holds one bank order record as keyed entries in the AbstractBasicData store the class inherits,
 * using each String constant as the entry key. Setters store their argument under its key. Getters
 * read the entry back, cast it to the declared type, and turn any RuntimeException into 0 or null.
 * setOrderId also calls setPrimayKey with orderId, and it is the only setter here that does, so a
 * record gets its key only through it.
 */
package jedi.v7.ebank.comm.struct;

/**
 * 银行订单表
 * 
 */
public class EbankCIBOrder extends AbstractBasicData {

private static final long serialVersionUID = -6536457908646229692L;

/** 订单ID */
public static final String orderId = "orderId";
/** 银行订单类型 */
public static final String bankOrderType = "bankOrderType";
/** 银行实际支付或者退款金额 */
public static final String bankPayMoney = "bankPayMoney";
/** 银行支付或退款订单号 */
public static final String bankOrderNo = "bankOrderNo";
/** 银行客户名称 */
public static final String bankCustName = "bankCustName";
/** 银行客户号 */
public static final String bankCustNo = "bankCustNo";
/** 是否银行返回结果 */
public static final String isBankResponse = "isBankResponse";
/** 银行处理账户流水结果 */
public static final String bankResult = "bankResult";
/** 银行处理错误码 */
public static final String bankErrCode = "bankErrCode";
/** 银行处理错误信息 */
public static final String bankErrMsg = "bankErrMsg";

public long getOrderId() {
	try {
		// setOrderId stores a boxed Long, so this cast matches. A null entry makes the unboxing
		// throw NullPointerException, and any other stored type throws ClassCastException; both
		// end in 0.
		return (Long) this.getEntry(orderId);
	} catch (RuntimeException ex) {
		// Zero also serves as the unset answer, so a caller cannot tell a missing order ID from
		// one set to 0.
		return 0;
	}
}
public void setOrderId(long value) {
	this.setEntry(orderId, value);
	// Names orderId as the record's primary key each time the ID is set. setBankOrderType and the
	// other setters leave the key alone.
	this.setPrimayKey(orderId);
}
public String getBankOrderType() {
	try {
		return (String) this.getEntry(bankOrderType);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setBankOrderType(String value) {
	this.setEntry(bankOrderType, value);
}
public double getBankPayMoney() {
	try {
		// A double passed to setBankPayMoney is stored as a Double. A value stored here as another
		// numeric type, such as an Integer, fails this cast, and the getter reports 0.
		return (Double) this.getEntry(bankPayMoney);
	} catch (RuntimeException ex) {
		return 0;
	}
}
public void setBankPayMoney(double value) {
	this.setEntry(bankPayMoney, value);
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
/**
 * The flag is read as an Integer, and 0 comes back both when it was set to 0 and when it was never
 * set.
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
		return (Integer) this.getEntry(bankResult);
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


}
