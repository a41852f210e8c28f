/*
 * Request adding nothing but its class to TradeServIPFather.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV5065 extends TradeServIPFather {

	private static final long serialVersionUID = -7742728675431869044L;
}
