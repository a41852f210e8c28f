/*
 * Only its class distinguishes this request from TradeServIPFather; it declares no fields.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV5045 extends TradeServIPFather {

	private static final long serialVersionUID = -8243984202189408502L;
}
