/*
 * Result for operation 5115, built from its request; no extra fields.
 */
package jedi.v7.trade.comm.IPOP;

public class OP_TRADESERV5115 extends TradeServOPFather{

	public OP_TRADESERV5115(IP_TRADESERV5115 ip) {
		super(ip);
	}

	private static final long serialVersionUID = 735981666347016553L;

}
