/*
 * Request adding nothing but its class to TradeServIPFather.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV7004 extends TradeServIPFather {

	private static final long serialVersionUID = 3375902535084455407L;
}
