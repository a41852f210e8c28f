/*
 * Adds no fields to TradeServIPFather, so only its class sets it apart.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV7020 extends TradeServIPFather {

	private static final long serialVersionUID = -3779731979450651508L;
}
