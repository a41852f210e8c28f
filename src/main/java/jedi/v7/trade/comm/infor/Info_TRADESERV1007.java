package jedi.v7.trade.comm.infor;

/**
 * A market order went to market: userOperatorID is the hash id of its request.
 */
public class Info_TRADESERV1007 extends TradeServInfoFather {

	private static final long serialVersionUID = -1996074582282031764L;

	private String userOperatorID;
	private String uptradeOperatorID;

	public String getUserOperatorID() {
		return userOperatorID;
	}

	public void setUserOperatorID(String userOperatorID) {
		this.userOperatorID = userOperatorID;
	}

	public String getUptradeOperatorID() {
		return uptradeOperatorID;
	}

	public void setUptradeOperatorID(String uptradeOperatorID) {
		this.uptradeOperatorID = uptradeOperatorID;
	}
}
