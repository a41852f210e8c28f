package jedi.v7.P1.client.frame.login;

import java.util.HashMap;
import java.util.Map;

public class RegisterReqResult implements IUserRegister
{
	private boolean			succeed;
	private String			errorCode;
	private Map<String, String> resultMap	= new HashMap();

	/**
	 * Creates a new <code>RegisterReqResult</code> instance.
	 * 
	 * @param succeed
	 *            true on success, false on failure
	 */
	public RegisterReqResult(boolean succeed)
	{
		this(succeed, "");
	}

	/**
	 * Creates a new <code>RegisterReqResult</code> instance.
	 * 
	 * @param succeed
	 *            true on success, false on failure
	 * @param errorCode
	 */
	public RegisterReqResult(boolean succeed, String errorCode)
	{
		this.succeed = succeed;
		this.errorCode = errorCode == null ? "" : errorCode;
	}

	/**
	 * 
	 * @param key
	 * @param value
	 */
	public void setResultParam(String key, String value)
	{
		resultMap.put(key, value);
	}

	/**
	 * 
	 * @param key
	 * @return the value stored for the key
	 */
	public String getResultParam(String key)
	{
		return resultMap.get(key);
	}

	/**
	 * @return the succeed
	 */
	public boolean isSucceed()
	{
		return succeed;
	}

	/**
	 * @return the errorCode
	 */
	public String getErrorCode()
	{
		return errorCode;
	}
	
	public boolean notify = false;

	public boolean isNotify() {
		return notify;
	}

	public void setNotify(boolean notify) {
		this.notify = notify;
	}

	@Override
    public String toString()
	{
		return "succeed=" + succeed + ",errorCode=" + errorCode + ",notify="+notify;
	}
}
