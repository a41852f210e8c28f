/*
 * Carries a yes/no trading verdict together with a text reason, both set after construction.
 */
package jedi.v7.trade.comm.IPOP;

public class OP_TRADESERV5045 extends TradeServOPFather {
	private static final long serialVersionUID = -4520515261664997653L;

	public OP_TRADESERV5045(IP_TRADESERV5045 ipFather) {
		super(ipFather);
	}
	
	/**
	 * Defaults to false, so a result whose setter is never called reports that trading is not
	 * allowed.
	 */
	private boolean canTrade;// 是否可以交易，true 代表可以交易
	private String description; // 如果不能交易说明原因

	public boolean isCanTrade() {
		return canTrade;
	}

	public void setCanTrade(boolean canTrade) {
		this.canTrade = canTrade;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	
}
