/*
 * Request with no fields of its own beyond TradeServIPFather's.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV5052 extends TradeServIPFather {

	private static final long serialVersionUID = -3591428862041467924L;
}
