package jedi.v7.trade.comm.infor;

/**
 * System data changed: changedAttrID names what (0 system config, 1 instruments, 2 trade types, 5 rate gaps,
 * 6 group config, 9 instrument removed, 31 delivery instruments); attriName the one changed, null for all.
 */
public class Info_TRADESERV1004 extends TradeServInfoFather {

	private static final long serialVersionUID = -6284724473582191406L;

	private int changedAttrID;
	private String attriName;

	public int getChangedAttrID() {
		return changedAttrID;
	}

	public void setChangedAttrID(int changedAttrID) {
		this.changedAttrID = changedAttrID;
	}

	public String getAttriName() {
		return attriName;
	}

	public void setAttriName(String attriName) {
		this.attriName = attriName;
	}
}
