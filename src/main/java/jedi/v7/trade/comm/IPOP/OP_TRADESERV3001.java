/*
 * Reply to IP_TRADESERV3001, built from that request through the superclass constructor, holding
 * an int resultStatus code and a double value that are filled in afterwards through setters.
 */
package jedi.v7.trade.comm.IPOP;

public class OP_TRADESERV3001 extends TradeServOPFather {

	private static final long serialVersionUID = 8688877884671377363L;

	private int resultStatus;
	private double value;

	public OP_TRADESERV3001(IP_TRADESERV3001 ip) {
		super(ip);
	}

	public int getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(int resultStatus) {
		this.resultStatus = resultStatus;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
