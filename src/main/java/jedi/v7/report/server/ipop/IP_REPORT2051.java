/*
 * Request parameters for a multi-table report with the same scope and section codes as
 * IP_REPORT2018, but without an account list. type chooses the scope, the scope fields give a
 * group, an account, a group list or an ibac, and tableSet names the sections. A trade-day range
 * and stream types also travel with the request.
 */
package jedi.v7.report.server.ipop;

import java.util.HashSet;

/**
 * <code>IP_REPORT2051.java</code>
 */
public class IP_REPORT2051 extends IPFather4Report {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 653522706454344939L;

	/**
	 * Scope codes begin at 1, so the default 0 left by an unset type matches no constant here.
	 */
	public static final int TYPE_GROUP = 1;
	public static final int TYPE_ALL = 2;
	public static final int TYPE_ACCOUNT = 3;
	public static final int TYPE_GROUPVEC = 4;
	public static final int TYPE_IBAC	= 5;
	
	
	/**
	 * Section codes 1 to 8. A request names its sections by putting these values into tableSet.
	 */
	public static final int TABLE_ACCOUNTSUMMARY = 1;
	public static final int TABLE_TRADESUMMARY = 2;
	public static final int TABLE_CLOSEDPOSITION = 3;
	public static final int TABLE_OPENPOSITION = 4;
	public static final int TABLE_ACCOUNTSTREAM = 5;
	public static final int TABLE_OPENORDER = 6;
	
	public static final int TABLE_BANKINTEREST = 7;
	public static final int TABLE_BANKINTERESTSTREAM = 8;
	
	/**
	 * The data fields have package access, so code in this package can bypass the accessors.
	 */
	int type;
	String group;
	long account;
	String[] groupVec;
	String fromTradeDay;
	String toTradeDay;
	long ibac;
	
	/**
	 * 要查询的帐户流水类型
	 * */
	int[] accountStreamTypes;
	
	/**
	 * This is created empty, so getTableSet never yields null unless setTableSet(null) was called.
	 * Duplicate codes collapse to one entry.
	 */
	HashSet<Integer> tableSet = new HashSet<Integer>();
	


	/**获取fromTradeDay<br>
	 * @return the fromTradeDay
	 */
	public String getFromTradeDay() {
		return fromTradeDay;
	}


	/**设置fromTradeDay<br>
	 * @param fromTradeDay the fromTradeDay to set
	 */
	public void setFromTradeDay(String fromTradeDay) {
		this.fromTradeDay = fromTradeDay;
	}


	/**获取toTradeDay<br>
	 * @return the toTradeDay
	 */
	public String getToTradeDay() {
		return toTradeDay;
	}


	/**设置toTradeDay<br>
	 * @param toTradeDay the toTradeDay to set
	 */
	public void setToTradeDay(String toTradeDay) {
		this.toTradeDay = toTradeDay;
	}








	public int getType() {
		return type;
	}


	public void setType(int type) {
		this.type = type;
	}


	public String getGroup() {
		return group;
	}


	public void setGroup(String group) {
		this.group = group;
	}



	public long getAccount() {
		return account;
	}


	public void setAccount(long account) {
		this.account = account;
	}


	public String[] getGroupVec() {
		return groupVec;
	}


	public void setGroupVec(String[] groupVec) {
		this.groupVec = groupVec;
	}


	public long getIbac() {
		return ibac;
	}


	public void setIbac(long ibac) {
		this.ibac = ibac;
	}


	public HashSet<Integer> getTableSet() {
		return tableSet;
	}


	public void setTableSet(HashSet<Integer> tableSet) {
		this.tableSet = tableSet;
	}


	public int[] getAccountStreamTypes() {
		return accountStreamTypes;
	}


	/**
	 * The array reference is stored directly, not copied, and nothing checks it for null.
	 */
	public void setAccountStreamTypes(int[] accountStreamTypes) {
		this.accountStreamTypes = accountStreamTypes;
	}
}
