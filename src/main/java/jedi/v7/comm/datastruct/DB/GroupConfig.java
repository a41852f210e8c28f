/*
 * Serializable settings record for one named group, holding three int switches and a double margin
 * value.
 */
package jedi.v7.comm.datastruct.DB;

public class GroupConfig extends BasicDBData {

	private static final long serialVersionUID = 4043350014618554287L;

	private String groupName;
	/**
	 * isTradeable, isCanOrder and isCloseTradeable are ints, not booleans, so any value is stored
	 * and callers decide which values count as on.
	 */
	private int isTradeable;
	private int isCanOrder;
	private int isCloseTradeable;
	/**
	 * margin2Partion is a double with no range check and defaults to 0.0.
	 */
	private double margin2Partion;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getIsTradeable() {
		return isTradeable;
	}

	public void setIsTradeable(int isTradeable) {
		this.isTradeable = isTradeable;
	}

	public int getIsCanOrder() {
		return isCanOrder;
	}

	public void setIsCanOrder(int isCanOrder) {
		this.isCanOrder = isCanOrder;
	}

	public int getIsCloseTradeable() {
		return isCloseTradeable;
	}

	public void setIsCloseTradeable(int isCloseTradeable) {
		this.isCloseTradeable = isCloseTradeable;
	}

	public double getMargin2Partion() {
		return margin2Partion;
	}

	public void setMargin2Partion(double margin2Partion) {
		this.margin2Partion = margin2Partion;
	}
}
