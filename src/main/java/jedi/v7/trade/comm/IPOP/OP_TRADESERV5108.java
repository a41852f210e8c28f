/*
 * Result for operation 5108, built from its request; adds no fields.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * 删除所有预警单
 *
 */
public class OP_TRADESERV5108 extends TradeServOPFather{

	private static final long serialVersionUID = -4267811389112331415L;

	public OP_TRADESERV5108(IP_TRADESERV5108 ip) {
		super(ip);
	}

}
