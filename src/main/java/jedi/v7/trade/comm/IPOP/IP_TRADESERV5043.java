/*
 * Adds no fields to TradeServIPFather, so only its class sets it apart.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV5043 extends TradeServIPFather {

	private static final long serialVersionUID = 493515169076161987L;
}
