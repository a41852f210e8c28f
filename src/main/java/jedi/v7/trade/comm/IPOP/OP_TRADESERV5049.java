/*
 * Gathers strings into two raw lists, one through addMatch and one through addNotMatch. Both lists
 * keep insertion order and duplicates.
 */
package jedi.v7.trade.comm.IPOP;

import java.util.ArrayList;

public class OP_TRADESERV5049 extends TradeServOPFather {
	private static final long serialVersionUID = 4498838727643898244L;

	public OP_TRADESERV5049(IP_TRADESERV5049 ipFather) {
		super(ipFather);
	}

	/**
	 * Both lists start empty and are never reassigned, so the getters never return null; they hand
	 * out the live lists.
	 */
	private ArrayList matchList = new ArrayList();
	private ArrayList unmatchList = new ArrayList();

	public void addMatch(String data) {
		matchList.add(data);
	}
	public void addNotMatch(String data) {
		unmatchList.add(data);
	}
	public ArrayList getMatchList() {
		return matchList;
	}
	public ArrayList getNotMatchList() {
		return unmatchList;
	}
}
