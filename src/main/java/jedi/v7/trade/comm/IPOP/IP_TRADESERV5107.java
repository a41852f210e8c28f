/*
 * Carries only a guid string and no account ID, so the alert is named by guid alone.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * Deletes a price alert.
 */
public class IP_TRADESERV5107 extends TradeServIPFather {

	private static final long serialVersionUID = 4015210834938447593L;

	private String guid;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
