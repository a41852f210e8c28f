package jedi.v7.trade.comm.IPOP;

/**
 * Asks for the merchandise on sale.
 */
public class IP_TRADESERV5603 extends TradeServIPFather {

	private static final long serialVersionUID = 3938835158058964085L;
}
