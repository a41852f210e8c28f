/*
 * Push message for one change to user data: changedAttrID picks the kind, and aeid, groupName,
 * instrumentName and accountID say what it concerns. A sender fills only what its kind needs; the
 * rest stay null or 0.
 */
package jedi.v7.trade.comm.infor;

/**
 * User data changed: changedAttrID 0 login, 1 all accounts, 2 group instrument settings,
 * 3 account instrument settings, 4 account removed.
 */
public class Info_TRADESERV1005 extends TradeServInfoFather {

	private static final long serialVersionUID = -7832969039366665144L;

	/**
	 * Defaults to 0, a login change among the listed kinds, so a message whose kind was never set
	 * reads as one.
	 */
	private int changedAttrID;
	private String aeid;
	private String groupName;
	private String instrumentName;
	private long accountID;

	public int getChangedAttrID() {
		return changedAttrID;
	}

	public void setChangedAttrID(int changedAttrID) {
		this.changedAttrID = changedAttrID;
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

	public String getInstrumentName() {
		return instrumentName;
	}

	public void setInstrumentName(String instrumentName) {
		this.instrumentName = instrumentName;
	}

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}
}
