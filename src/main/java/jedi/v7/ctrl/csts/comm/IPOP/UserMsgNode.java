/*
 * Holds one on-line session record, made of aeid, IP address and login time, each stored and
 * returned unchanged.
 */
package jedi.v7.ctrl.csts.comm.IPOP;

import java.io.Serializable;
import java.util.Date;

/**
 * A user (or introducing broker) on line.
 */
public class UserMsgNode implements Serializable {

	private static final long serialVersionUID = 9072987299454139030L;

	private String aeid;
	private String ipAddress;
	/**
	 * The getter returns this Date object itself, not a copy.
	 */
	private Date loginTime;

	public String getAeid() {
		return aeid;
	}

	public void setAeid(String aeid) {
		this.aeid = aeid;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Date getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(Date loginTime) {
		this.loginTime = loginTime;
	}
}
