package jedi.v7.trade.comm.IPOP;

/**
 * Asks for the instruments that can be delivered or repurchased.
 */
public class IP_TRADESERV5066 extends TradeServIPFather {

	private static final long serialVersionUID = -2879799523831561166L;
}
