/*
 * Declares no fields, so it carries only what TradeServIPFather holds.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV7007 extends TradeServIPFather {

	private static final long serialVersionUID = 7087880374306858069L;
}
