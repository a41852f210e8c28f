/*
 * Carries only an Info_TRADESERV1010 object, null until setInfo1010 runs after the constructor
 * forwards the IP_TRADESERV5105 request to the superclass.
 */
package jedi.v7.trade.comm.IPOP;

import jedi.v7.trade.comm.infor.Info_TRADESERV1010;

public class OP_TRADESERV5105 extends TradeServOPFather {

	private static final long serialVersionUID = 370165888711515447L;
	private Info_TRADESERV1010 info1010;

	public OP_TRADESERV5105(IP_TRADESERV5105 ipFather) {
		super(ipFather);
	}

	public Info_TRADESERV1010 getInfo1010() {
		return info1010;
	}

	public void setInfo1010(Info_TRADESERV1010 info1010) {
		this.info1010 = info1010;
	}

}
