/*
 * Request that adds no fields to TradeServIPFather; only its class differs.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV5049 extends TradeServIPFather {

	private static final long serialVersionUID = 8553362505657271517L;
}
