/*
 * Holds a short view of one account: its id, its aeid and its group name, as a BasicDBData record.
 */
package jedi.v7.comm.datastruct.DB;

public class AccountShortInfo extends BasicDBData {

	private static final long serialVersionUID = 2798869349888331175L;

	/**
	 * Unset fields read as their Java defaults: account 0, aeid and groupName null.
	 */
	private long account;
	private String aeid;
	private String groupName;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getAeid() {
		return aeid;
	}

	public void setAeid(String aeid) {
		this.aeid = aeid;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
