/*
 * Result for operation 5604, built from its IP_TRADESERV5604 request; no fields of its own.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * 供系统管理或证券管理结算使用
 *
 */
public class OP_TRADESERV5604 extends TradeServOPFather{

	private static final long serialVersionUID = 3200732243610778077L;

	public OP_TRADESERV5604(IP_TRADESERV5604 ip) {
		super(ip);
	}

}
