/*
 * Result for operation 7007 holding a boolean check outcome and an int level code, both filled by
 * the caller through setters.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * @see IP_TRADESERV7007
 *
 */
public class OP_TRADESERV7007 extends TradeServOPFather{

	private static final long serialVersionUID = -1751083521050279482L;
	/**
	 * Defaults to false, so a result never passed to setLegal reads as not legal.
	 */
	private boolean isLegal = false;
	/**
	 * 0代表交易员，1代表代理商，2代表子商户
	 */
	private int level = 0;
	
	public OP_TRADESERV7007(IP_TRADESERV7007 ip) {
		super(ip);
	}

	public boolean isLegal() {
		return isLegal;
	}

	public void setLegal(boolean isLegal) {
		this.isLegal = isLegal;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

}
