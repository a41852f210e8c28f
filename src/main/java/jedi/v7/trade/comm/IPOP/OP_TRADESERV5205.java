/*
 * Result for operation 5205, built from its IP_TRADESERV5205 request; adds no fields.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * 根据持仓编号查询持仓信息
 *
 */
public class OP_TRADESERV5205 extends TradeServOPFather{

	private static final long serialVersionUID = -6167092962711101379L;
	
	public OP_TRADESERV5205(IP_TRADESERV5205 ip) {
		super(ip);
	}

}
