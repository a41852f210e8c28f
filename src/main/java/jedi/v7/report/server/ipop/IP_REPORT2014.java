/*
 * Request parameters for an account stream report. searchType chooses one of the TYPE_ constants,
 * and the other fields give an account, an account list, a group, a group list, an aeid or an
 * ibac, along with a trade-day range and the stream types to include. Each value is stored and
 * returned unchanged.
 */
package jedi.v7.report.server.ipop;

/**
 * <code>IP_REPORT2014.java</code>
 * 帐户资金流、结息流水
 */
public class IP_REPORT2014 extends IPFather4Report{

	private static final long serialVersionUID = 8810529720442642431L;


	/**
	 * The search modes run 0 through 5. Because an int field starts at 0, a request whose
	 * searchType is never set reads as TYPE_ALL.
	 */
	public static final int TYPE_ALL = 0;
	public static final int TYPE_GROUP = 1;
	public static final int TYPE_ACCOUNT = 2;
	public static final int TYPE_AEID = 3;
	public static final int TYPE_GROUPVEC = 4;
	public static final int TYPE_IBAC = 5;
	

	
	/**
	 * 查询方式, 取值为 TYPE_* 常量
	 */
	private int searchType;
	private long account;
	/**
	 * Like groupVec and types, this array is stored by reference, not copied.
	 */
	private long[] accountVec;
	private String groupName;
	private String aeid;
	/**
	 * The trade days are plain Strings. Nothing here parses them or orders them.
	 */
	private String FromTradeDay;
	private String ToTradeDay;
	
	/**
	 * 要查询的流水类型
	 * */
	
	private int[] types;
	
	
	private String[] groupVec;
	/**
	 * This is 0 unless set, which matches no real value of the long only by convention elsewhere,
	 * if at all. The class itself does not check it.
	 */
	private long ibac;
	
	public long getIbac() {
		return ibac;
	}


	public void setIbac(long ibac) {
		this.ibac = ibac;
	}


	public long getAccount() {
		return account;
	}


	public void setAccount(long account) {
		this.account = account;
	}





	public String getFromTradeDay() {
		return FromTradeDay;
	}


	public void setFromTradeDay(String fromTradeDay) {
		FromTradeDay = fromTradeDay;
	}


	public String getToTradeDay() {
		return ToTradeDay;
	}


	public void setToTradeDay(String toTradeDay) {
		ToTradeDay = toTradeDay;
	}


	public int getSearchType() {
		return searchType;
	}


	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}


	public String getGroupName() {
		return groupName;
	}


	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}


	public String getAeid() {
		return aeid;
	}


	public void setAeid(String aeid) {
		this.aeid = aeid;
	}


	public int[] getTypes() {
		return types;
	}


	public void setTypes(int[] types) {
		this.types = types;
	}

	public String[] getGroupVec() {
		return groupVec;
	}


	public void setGroupVec(String[] groupVec) {
		this.groupVec = groupVec;
	}


	public long[] getAccountVec() {
		return accountVec;
	}


	public void setAccountVec(long[] accountVec) {
		this.accountVec = accountVec;
	}
	
	
}
