/*
 * Request that adds no fields to TradeServIPFather; only its class differs.
 */
package jedi.v7.trade.comm.IPOP;

public class IP_TRADESERV5042 extends TradeServIPFather {

	private static final long serialVersionUID = 4421067145220857173L;
}
