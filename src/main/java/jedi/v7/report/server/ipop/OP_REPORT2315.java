/*
 * Carries a report result with a string-keyed summary map and an array of FundTradeRecord rows,
 * and passes its input to OPFather4Report.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.report.server.struct.FundTradeRecord;

public class OP_REPORT2315 extends OPFather4Report
{
	private static final long serialVersionUID = 6297363971672262042L;
	
	public OP_REPORT2315(IPFather4Report ip)
	{ 
		super( ip );;
	}

	/**
	 * Starts as an empty map, not null; the setter replaces the whole map.
	 */
	private HashMap<String, Object> summaryMap = new HashMap<String, Object>();
	public HashMap<String, Object> getSummaryMap() {
		return summaryMap;
	}
	public void setSummaryMap(HashMap<String, Object> summaryMap) {
		this.summaryMap = summaryMap;
	}
	/**
	 * Null until the setter runs; the getter returns the stored array itself.
	 */
	private FundTradeRecord[] fundTradeRecordVec;

	public FundTradeRecord[] getFundTradeRecordVec() {
		return fundTradeRecordVec;
	}

	public void setFundTradeRecordVec(FundTradeRecord[] fundTradeRecordVec) {
		this.fundTradeRecordVec = fundTradeRecordVec;
	}

}
