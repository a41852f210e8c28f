/*
 * Request parameters for an account market-value report. searchType picks one of three TYPE_
 * constants, and the request also carries a group list, an account and a Date range. All values
 * are stored and returned through plain accessors.
 */
package jedi.v7.report.server.ipop;

import java.util.Date;

/**
 * <code>IP_REPORT2016.java</code>
 * 帐户市值统计表
 */
public class IP_REPORT2016 extends IPFather4Report{
	private static final long serialVersionUID = 1105229114402363643L;

	
	
	/**
	 * The modes run 0 to 2, so a searchType that was never set equals TYPE_ALL.
	 */
	public static final int TYPE_ALL = 0;
	public static final int TYPE_ACCOUNT= 1;
	public static final int TYPE_GROUPVEC= 2;
	
	private int searchType;
	private String[] groupVec;
	

	public String[] getGroupVec() {
		return groupVec;
	}
	public void setGroupVec(String[] groupVec) {
		this.groupVec = groupVec;
	}


	private long account;
	/**
	 * Both Date setters keep the caller's object, so later changes to it show through the getters.
	 */
	private Date FromTime;
	private Date endTime;
	
	
	public int getSearchType() {
		return searchType;
	}
	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}
	public long getAccount() {
		return account;
	}
	public void setAccount(long account) {
		this.account = account;
	}
	public Date getFromTime() {
		return FromTime;
	}
	public void setFromTime(Date fromTime) {
		FromTime = fromTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
}
