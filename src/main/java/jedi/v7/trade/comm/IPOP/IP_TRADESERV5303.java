/*
 * Request with no fields of its own beyond TradeServIPFather's.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV5303 extends TradeServIPFather {

	private static final long serialVersionUID = -3876592953802053278L;
}
