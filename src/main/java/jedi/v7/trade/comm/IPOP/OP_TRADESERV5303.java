/*
 * Result for operation 5303 holding one accepted flag, which stays false unless setAccepted(true)
 * is called.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * 停止计划委托
 *
 */
public class OP_TRADESERV5303 extends TradeServOPFather{

	private static final long serialVersionUID = -8999064829006473846L;
	private boolean accepted;

	public OP_TRADESERV5303(IP_TRADESERV5303 ip) {
		super(ip);
	}

	public boolean isAccepted() {
		return accepted;
	}

	public void setAccepted(boolean accepted) {
		this.accepted = accepted;
	}

}
