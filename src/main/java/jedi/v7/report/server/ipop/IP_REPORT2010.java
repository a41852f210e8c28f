/*
 * Request parameters for a report query. It holds an account, several string identifiers, int type
 * and action codes, an operator role, an ip, a string time range and group filters. Each value is
 * kept as given and returned through plain accessors. The class adds no checks of its own on top
 * of IPFather4Report.
 */
package jedi.v7.report.server.ipop;

/**
 * <code>IP_REPORT2010.java</code>
 * 帐户历史交易表
 */
public class IP_REPORT2010 extends IPFather4Report {
	private static final long serialVersionUID = 2562527672407319481L;
	
	/**
	 * These fields have package access, so classes in this package can read them directly as well
	 * as through the accessors.
	 */
	long Account;
	String Aeid;
	int Type;
	int Action;
	String Orderid;
	String Operator;
	/**
	 * This is the only field with a non-default start value. A request that never calls
	 * setOperatorRoleType carries -1 rather than 0.
	 */
	int operatorRoleType = -1;
	String ip;
	/**
	 * Both ends of the range are plain Strings. Nothing here parses them or checks that fromTime
	 * comes before toTime.
	 */
	String fromTime;
	String toTime;
	
	/**
	 * The setter stores the array reference, so changes the caller makes to it later are visible
	 * here.
	 */
	String[] groupVec;
	
	String groupName;
	
	

	/**获取groupName<br>
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**设置groupName<br>
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**获取groupVec<br>
	 * @return the groupVec
	 */
	public String[] getGroupVec() {
		return groupVec;
	}

	/**设置groupVec<br>
	 * @param groupVec the groupVec to set
	 */
	public void setGroupVec(String[] groupVec) {
		this.groupVec = groupVec;
	}

	public long getAccount() {
		return Account;
	}

	public void setAccount(long account) {
		Account = account;
	}

	public String getAeid() {
		return Aeid;
	}

	public void setAeid(String aeid) {
		Aeid = aeid;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getAction() {
		return Action;
	}

	public void setAction(int action) {
		Action = action;
	}

	public String getOrderid() {
		return Orderid;
	}

	public void setOrderid(String orderid) {
		Orderid = orderid;
	}

	public String getOperator() {
		return Operator;
	}

	public void setOperator(String operator) {
		Operator = operator;
	}

	public int getOperatorRoleType() {
		return operatorRoleType;
	}

	public void setOperatorRoleType(int operatorRoleType) {
		this.operatorRoleType = operatorRoleType;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getFromTime() {
		return fromTime;
	}

	public void setFromTime(String fromTime) {
		this.fromTime = fromTime;
	}

	public String getToTime() {
		return toTime;
	}

	public void setToTime(String toTime) {
		this.toTime = toTime;
	}

	
	

}
