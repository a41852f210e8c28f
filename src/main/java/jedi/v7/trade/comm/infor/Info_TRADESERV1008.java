/*
 * Push message naming an account and, by attrID, what changed in it; both are 0 until set, so an
 * unset attrID reads as the listed money-or-fund change.
 */
package jedi.v7.trade.comm.infor;

/**
 * An account's money or fund changed (attrID 0).
 */
public class Info_TRADESERV1008 extends TradeServInfoFather {

	private static final long serialVersionUID = 6047478372012150533L;

	private int attrID;
	private long account;

	public int getAttrID() {
		return attrID;
	}

	public void setAttrID(int attrID) {
		this.attrID = attrID;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}
}
