/*
 * Carries one raw HashMap, null until setMap runs, and returns it as the same reference.
 */
package jedi.v7.trade.comm.IPOP;

import java.util.HashMap;

public class OP_TRADESERV5063 extends TradeServOPFather {
	

	public OP_TRADESERV5063(IP_TRADESERV5063 ipFather) {
		super(ipFather);
	}

	private HashMap map;

	public HashMap getMap() {
		return map;
	}

	public void setMap(HashMap map) {
		this.map = map;
	}

}
