/*
 * Wraps one boolean outcome, set after construction from an IP_TRADESERV5046.
 */
package jedi.v7.trade.comm.IPOP;

public class OP_TRADESERV5046 extends TradeServOPFather
{

	private static final long serialVersionUID = -8768007088438997366L;
	public OP_TRADESERV5046(IP_TRADESERV5046 ipFather)
	{
		super(ipFather);
	}
	
	/**
	 * Stays false until setResult is called.
	 */
	private boolean result;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}
	
}
