/*
 * Request parameters for a client export. type picks one of four TYPE_ scopes, and the fields
 * supply a group list, an ibac or an account list. All of them are stored and returned unchanged.
 */
package jedi.v7.report.server.ipop;

/**
 * <code>IP_REPORT2032.java</code>
 *客户的导出
 */
public class IP_REPORT2032 extends IPFather4Report {

	private static final long serialVersionUID = -50198594599958298L;
	
	
	
	/**
	 * The codes run 0 to 3, so a type that was never set reads as TYPE_ALL.
	 */
	public static final int TYPE_ALL = 0;
	public static final int TYPE_GROUPVEC = 1;
	public static final int TYPE_IBAC = 2;
	public static final int TYPE_ACCOUNTVEC = 3;
	
	private int type;
	
	
	private String[] groupVec;
	private long ibac;
	/**
	 * Both array fields are kept by reference. Later edits the caller makes to the array are seen
	 * here.
	 */
	private long[] accountVec;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getIbac() {
		return ibac;
	}

	public void setIbac(long ibac) {
		this.ibac = ibac;
	}

	public long[] getAccountVec() {
		return accountVec;
	}

	public void setAccountVec(long[] accountVec) {
		this.accountVec = accountVec;
	}
	

	public String[] getGroupVec() {
		return groupVec;
	}

	public void setGroupVec(String[] groupVec) {
		this.groupVec = groupVec;
	}
	
	

}
