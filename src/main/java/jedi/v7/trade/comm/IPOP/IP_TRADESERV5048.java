/*
 * Declares no fields, so it carries only what TradeServIPFather holds.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV5048 extends TradeServIPFather {

	private static final long serialVersionUID = 5562013344180728907L;
}
