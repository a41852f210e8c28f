package jedi.v7.trade.comm.IPOP;

/**
 * Asks for the user's price alerts.
 */
public class IP_TRADESERV5109 extends TradeServIPFather {

	private static final long serialVersionUID = -4928330491565075438L;
}
