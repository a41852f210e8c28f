/*
 * Base reply that copies its request's hash id when built, then carries a success flag and an
 * optional error code and message.
 */
package jedi.v7.comm.datastruct.IPOP;

import java.io.Serializable;

/**
 * Base of every reply. It is built from its request and keeps that request's hash id.
 */
public class OPFather implements Serializable {

	private static final long serialVersionUID = 4418276355128806712L;

	/**
	 * Final and taken only from the request; a null request makes the constructor throw
	 * NullPointerException.
	 */
	private final String _HashID;

	/**
	 * False until set, so a reply never marked reads as failed.
	 */
	private boolean succeed;

	private String errCode;

	private String errMessage;

	public OPFather(IPFather ip) {
		this._HashID = ip.get_HashID();
	}

	public String get_HashID() {
		return _HashID;
	}

	public boolean isSucceed() {
		return succeed;
	}

	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMessage() {
		return errMessage;
	}

	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}
}
