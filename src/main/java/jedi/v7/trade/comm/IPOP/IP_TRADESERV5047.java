/*
 * Request adding nothing but its class to TradeServIPFather.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV5047 extends TradeServIPFather {

	private static final long serialVersionUID = -391728930377230810L;
}
