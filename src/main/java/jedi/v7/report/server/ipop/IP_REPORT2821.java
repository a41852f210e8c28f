/*
 * Request parameters with the same fields as IP_REPORT2052, plus a todayAndOpen flag. type picks
 * all, an ibac or a group list, alongside a trade-day range, moreInformation and a domain name.
 * All values pass through plain accessors.
 */
package jedi.v7.report.server.ipop;

/**
 * <code>IP_REPORT2821.java</code>
 */
public class IP_REPORT2821 extends IPFather4Report {
	
	private static final long serialVersionUID = 7897137213704521211L;

	/**
	 * Scope codes start at 1, so the default type of 0 equals none of them.
	 */
	public static final int TYPE_ALL = 1;
	public static final int TYPE_IBAC = 2;
	public static final int TYPE_GROUPVEC = 3;
	
	
	private int type;

	/**
	 * The trade days are Strings that this class neither parses nor orders.
	 */
	private String fromTradeDay;
	private String toTradeDay;
	
	private long ibac;
	private boolean moreInformation;
	
	private String domainName;
	
	private String[] groupVec;
	
	/**
	 * Like moreInformation, this is false until its setter is called.
	 */
	private boolean todayAndOpen;
	

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getFromTradeDay() {
		return fromTradeDay;
	}

	public void setFromTradeDay(String fromTradeDay) {
		this.fromTradeDay = fromTradeDay;
	}

	public String getToTradeDay() {
		return toTradeDay;
	}

	public void setToTradeDay(String toTradeDay) {
		this.toTradeDay = toTradeDay;
	}

	public long getIbac() {
		return ibac;
	}

	public void setIbac(long ibac) {
		this.ibac = ibac;
	}

	public boolean isMoreInformation() {
		return moreInformation;
	}

	public void setMoreInformation(boolean moreInformation) {
		this.moreInformation = moreInformation;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public String[] getGroupVec() {
		return groupVec;
	}

	public void setGroupVec(String[] groupVec) {
		this.groupVec = groupVec;
	}

	public boolean isTodayAndOpen() {
		return todayAndOpen;
	}

	public void setTodayAndOpen(boolean todayAndOpen) {
		this.todayAndOpen = todayAndOpen;
	}

	
}
