/*
 * Request carrying the message as two plain strings, a title and a body in content, with no length
 * or null checks in this class.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * A message from the user to the dealers.
 */
public class IP_TRADESERV5115 extends TradeServIPFather {

	private static final long serialVersionUID = -5490535340913137284L;

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
