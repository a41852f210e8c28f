package jedi.v7.trade.comm.IPOP;

/**
 * Asks for the user's messages, without their text.
 */
public class IP_TRADESERV5061 extends TradeServIPFather {

	private static final long serialVersionUID = 7549529108610625133L;
}
