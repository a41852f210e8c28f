/*
 * Carries a report result with a string-keyed summary map and an array of FundOpenPositionRecord
 * rows, and passes the input it was built from to OPFather4Report.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.FundOpenPositionRecord;

public class OP_REPORT2314 extends OPFather4Report
{
	private static final long serialVersionUID = 1717081282261854087L;
	
	public OP_REPORT2314(IPFather4Report ip)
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
	 * Null until setFundOpenPositionRecordVec runs; the getter returns the stored array itself.
	 */
	private FundOpenPositionRecord[] fundOpenPositionRecordVec;

	public FundOpenPositionRecord[] getFundOpenPositionRecordVec() {
		return fundOpenPositionRecordVec;
	}

	public void setFundOpenPositionRecordVec(FundOpenPositionRecord[] fundOpenPositionRecordVec) {
		this.fundOpenPositionRecordVec = fundOpenPositionRecordVec;
	}

	
}
