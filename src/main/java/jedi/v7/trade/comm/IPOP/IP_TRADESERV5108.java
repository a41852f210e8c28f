package jedi.v7.trade.comm.IPOP;

/**
 * Deletes all price alerts of the user.
 */
public class IP_TRADESERV5108 extends TradeServIPFather {

	private static final long serialVersionUID = -9216451929888086904L;
}
