/*
 * Request carrying a trade day, an index and a list of HXBLiquidationEntry records, each a plain
 * field with a getter and setter. tradeDay and index are strings with no format check.
 */
package jedi.v7.ebank.comm.ipop;

import java.util.ArrayList;

import jedi.v7.ebank.comm.hxb.HXBLiquidationEntry;

public class IP_Ebank4044 extends EbankIPFather {

	private static final long serialVersionUID = -3670830652734774018L;
	private String tradeDay;
	private String index;
	/**
	 * Null until setDqsList runs, and it is stored by reference, so later edits to the caller's
	 * list are seen here.
	 */
	private ArrayList<HXBLiquidationEntry> dqsList;

	public ArrayList<HXBLiquidationEntry> getDqsList() {
		return dqsList;
	}

	public void setDqsList(ArrayList<HXBLiquidationEntry> dqsList) {
		this.dqsList = dqsList;
	}

	public String getTradeDay() {
		return tradeDay;
	}

	public void setTradeDay(String tradeDay) {
		this.tradeDay = tradeDay;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}
}
