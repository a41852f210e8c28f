/*
 * Keeps the sign state and the sign-in and sign-out times for a trade day, keyed by the tradeDay
 * String that setTradeDay also names as the primary key. Values sit in the inherited
 * AbstractBasicData store, and getters return null for a null entry or one of another type.
 */
package jedi.v7.ebank.comm.struct;

import java.util.Date;

/**
 * 签到签退日志表
 * 
 */
public class EbankCIBSignInStream extends AbstractBasicData {

private static final long serialVersionUID = -8162266971692645348L;

/** 营业日 */
public static final String tradeDay = "tradeDay";
/** 签到状态 */
public static final String signState = "signState";
/** 签到时间 */
public static final String signInTime = "signInTime";
/** 签退时间 */
public static final String signOutTime = "signOutTime";

public String getTradeDay() {
	try {
		return (String) this.getEntry(tradeDay);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setTradeDay(String value) {
	this.setEntry(tradeDay, value);
	this.setPrimayKey(tradeDay);
}
public String getSignState() {
	try {
		return (String) this.getEntry(signState);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setSignState(String value) {
	this.setEntry(signState, value);
}
public Date getSignInTime() {
	try {
		return (Date) this.getEntry(signInTime);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setSignInTime(Date value) {
	this.setEntry(signInTime, value);
}
/**
 * signOutTime is a separate entry from signInTime, so a row can hold a sign-in time while this
 * getter still returns null.
 */
public Date getSignOutTime() {
	try {
		return (Date) this.getEntry(signOutTime);
	} catch (RuntimeException ex) {
		return null;
	}
}
public void setSignOutTime(Date value) {
	this.setEntry(signOutTime, value);
}


}
