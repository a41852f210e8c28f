/*
 * Result for operation 5122; accepts any TradeServIPFather request, no extra fields.
 */
package jedi.v7.trade.comm.IPOP;

public class OP_TRADESERV5122 extends TradeServOPFather{

	private static final long serialVersionUID = -1008266415939790000L;

	public OP_TRADESERV5122(TradeServIPFather ip) {
		super(ip);
	}

}
