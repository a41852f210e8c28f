/*
 * Request carrying a trade day, an index and a list of HXBAccountCheckEntry records, laid out like
 * IP_Ebank4044. tradeDay and index are strings with no format check.
 */
package jedi.v7.ebank.comm.ipop;

import java.util.ArrayList;

import jedi.v7.ebank.comm.hxb.HXBAccountCheckEntry;

public class IP_Ebank4045 extends EbankIPFather {

	private static final long serialVersionUID = -2315316082388438390L;
	private String tradeDay;
	private String index;
	/**
	 * Null until setDdzList runs, and it is stored by reference, so later edits to the caller's
	 * list are seen here.
	 */
	private ArrayList<HXBAccountCheckEntry> ddzList;

	public ArrayList<HXBAccountCheckEntry> getDdzList() {
		return ddzList;
	}

	public void setDdzList(ArrayList<HXBAccountCheckEntry> ddzList) {
		this.ddzList = ddzList;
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
