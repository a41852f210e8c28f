/*
 * Serializable record holding a text ID, an int level and two further ints.
 */
package jedi.v7.comm.datastruct.DB;

public class IBChargeStrategy extends BasicDBData {

	private static final long serialVersionUID = -4159211877400665666L;

	/**
	 * The ID is text spelled chargeStrategeID, so its accessors are getChargeStrategeID and
	 * setChargeStrategeID.
	 */
	private String chargeStrategeID;
	private int level;
	/**
	 * minClientNum and validClientDayGap are plain ints with no range check, and both read 0 until
	 * set.
	 */
	private int minClientNum;
	private int validClientDayGap;

	public String getChargeStrategeID() {
		return chargeStrategeID;
	}

	public void setChargeStrategeID(String chargeStrategeID) {
		this.chargeStrategeID = chargeStrategeID;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getMinClientNum() {
		return minClientNum;
	}

	public void setMinClientNum(int minClientNum) {
		this.minClientNum = minClientNum;
	}

	public int getValidClientDayGap() {
		return validClientDayGap;
	}

	public void setValidClientDayGap(int validClientDayGap) {
		this.validClientDayGap = validClientDayGap;
	}
}
