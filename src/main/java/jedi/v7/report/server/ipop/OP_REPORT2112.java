/*
 * Carries money account stream rows with a summary map. The array is null until it is set, while
 * the map starts empty and its getter returns it for filling in place.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.report.server.struct.MoneyAccountStreamDetails;

public class OP_REPORT2112 extends OPFather4Report{

	public OP_REPORT2112(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = -1544577385845979453L;
	
	private MoneyAccountStreamDetails[] moneyAccountStreamVec;
	private HashMap<String, Object> summaryMap 	= new HashMap<String, Object>();

	public MoneyAccountStreamDetails[] getMoneyAccountStreamVec() {
		return moneyAccountStreamVec;
	}
	public void setMoneyAccountStreamVec(
			MoneyAccountStreamDetails[] moneyAccountStreamVec) {
		this.moneyAccountStreamVec = moneyAccountStreamVec;
	}
	public HashMap<String, Object> getSummaryMap() {
		return summaryMap;
	}
	/**
	 * Replacing the map discards any entries added earlier through getSummaryMap.
	 */
	public void setSummaryMap(HashMap<String, Object> summaryMap) {
		this.summaryMap = summaryMap;
	}
}
