/*
 * Holds one parsed server reply: a success flag, an error code that is never null and is empty
 * when none was given, a map of named values taken from the reply's child elements, and a notify
 * flag that this class only stores.
 */
package jedi.v7.P1.client.frame.login.reg.phonereg;

import java.util.HashMap;
import java.util.Map;

import jedi.v7.P1.client.frame.login.IUserRegister;

/**
 * 对从服务器得到的响应进行封装
 * 
 * 
 */
public class PhoneRegisterReqResult implements IUserRegister {
	// 是否成功
	private boolean succeed;
	// 错误码
	private String errorCode;
	// 读取的结果
	private Map<String, String> resultMap = new HashMap<String, String>();

	public PhoneRegisterReqResult(boolean succeed) {
		this(succeed, "");
	}

	public PhoneRegisterReqResult(boolean succeed, String errorCode) {
		this.succeed = succeed;
		// A null code is normalized to "", so callers can compare it without null checks.
		this.errorCode = (errorCode == null) ? "" : errorCode;
	}

	public void setResultParam(String key, String value) {
		resultMap.put(key, value);
	}

	/**
	 * Returns null for any name the reply did not contain.
	 */
	public String getResultParam(String key) {
		return resultMap.get(key);
	}

	public boolean isSucceed() {
		return succeed;
	}

	public String getErrorCode() {
		return errorCode;
	}
	
	/**
	 * Public and also reachable through the accessors below; it starts false and is included in
	 * toString.
	 */
	public boolean notify = false;
	public boolean isNotify() {
		return notify;
	}

	public void setNotify(boolean notify) {
		this.notify = notify;
	}
	
	@Override
	public String toString() {
		return "succeed=" + succeed + ",errorCode=" + errorCode + ",notify=" + notify;
	}

}
