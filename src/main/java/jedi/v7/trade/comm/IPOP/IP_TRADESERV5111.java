package jedi.v7.trade.comm.IPOP;

/**
 * Cancels a market order that has gone to market and is not filled yet.
 */
public class IP_TRADESERV5111 extends TradeServIPFather {

	private static final long serialVersionUID = 5729896773811884701L;

	private String messageID;

	public String getMessageID() {
		return messageID;
	}

	public void setMessageID(String messageID) {
		this.messageID = messageID;
	}
}
