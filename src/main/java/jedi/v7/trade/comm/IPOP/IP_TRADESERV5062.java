package jedi.v7.trade.comm.IPOP;

/**
 * Asks for one message with its text.
 */
public class IP_TRADESERV5062 extends TradeServIPFather {

	private static final long serialVersionUID = 2612642368259391447L;

	private String guid;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
}
