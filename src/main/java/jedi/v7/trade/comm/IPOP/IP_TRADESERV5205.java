/*
 * Adds no fields to TradeServIPFather, so only its class sets it apart.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV5205 extends TradeServIPFather {

	private static final long serialVersionUID = -4727806822109845916L;
}
