/*
 * Request that adds no fields to TradeServIPFather; only its class differs.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV7009 extends TradeServIPFather {

	private static final long serialVersionUID = -1261328020358941010L;
}
