/*
 * Result for operation 5116, built from its request; no extra fields.
 */
package jedi.v7.trade.comm.IPOP;

public class OP_TRADESERV5116 extends TradeServOPFather{

	public OP_TRADESERV5116(IP_TRADESERV5116 ip) {
		super(ip);
	}

	private static final long serialVersionUID = -299583224109790082L;

}
