/*
 * Result for operation 5107, built from its request; adds no fields.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * 删除指定的预警单
 *
 */
public class OP_TRADESERV5107 extends TradeServOPFather{

	private static final long serialVersionUID = 6927418115707702436L;
	
	public OP_TRADESERV5107(IP_TRADESERV5107 ip) {
		super(ip);
	}

}
