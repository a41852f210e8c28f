/*
 * Serializable holder of one user's account row: an aeid string, real name, long account number,
 * group name, currency and open time, each with a plain getter and setter.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;
import java.util.Date;

public class UserInformationDetails implements Serializable {

	/**
	 * A fixed ID stops Java from deriving one from the class shape, so compatible edits keep older
	 * serialized forms readable.
	 */
	private static final long serialVersionUID = -2274000233161889393L;

	private String aeid;
	private String realName;
	private long account;
	private String groupName;
	private String currency;
	/**
	 * Kept by reference, so changing the passed Date later changes this value too.
	 */
	private Date openTime;

	public String getAeid() {
		return aeid;
	}

	public void setAeid(String aeid) {
		this.aeid = aeid;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getOpenTime() {
		return openTime;
	}

	public void setOpenTime(Date openTime) {
		this.openTime = openTime;
	}
}
