package jedi.v7.trade.comm.IPOP;

/**
 * Asks for the system data: currencies, system config, instrument types, instruments, rate gaps and trade types.
 */
public class IP_TRADESERV5030 extends TradeServIPFather {

	private static final long serialVersionUID = -7925546788952861374L;
}
