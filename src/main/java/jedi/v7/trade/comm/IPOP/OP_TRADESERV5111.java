/*
 * Result for operation 5111, built from its request; no extra fields.
 */
package jedi.v7.trade.comm.IPOP;

public class OP_TRADESERV5111 extends TradeServOPFather{

	public OP_TRADESERV5111(IP_TRADESERV5111 ip) {
		super(ip);
	}

	private static final long serialVersionUID = -772900936825079720L;

}
