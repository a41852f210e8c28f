/*
 * Result for operation 5118; accepts any TradeServIPFather request and adds no fields.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * 品种涨跌幅调整
 *
 */
public class OP_TRADESERV5118 extends TradeServOPFather{

	private static final long serialVersionUID = 6562922735104469468L;

	public OP_TRADESERV5118(TradeServIPFather ip) {
		super(ip);
	}

}
