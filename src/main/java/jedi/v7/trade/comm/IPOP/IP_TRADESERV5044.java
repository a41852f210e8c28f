/*
 * Request with no fields of its own beyond TradeServIPFather's.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV5044 extends TradeServIPFather {

	private static final long serialVersionUID = -5326381493166651488L;
}
