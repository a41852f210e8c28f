/*
 * Carries a report result with a string-keyed summary map and an array of FundTradeSummary rows,
 * and passes its input to OPFather4Report.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.report.server.struct.FundTradeSummary;

public class OP_REPORT2312 extends OPFather4Report
{
	private static final long serialVersionUID = -4890178440199303425L;
	
	public OP_REPORT2312(IPFather4Report ip)
	{ 
		super( ip );;
	}
	
	/**
	 * Starts as an empty map, so reading it before any set gives no null.
	 */
	private HashMap<String, Object> summaryMap = new HashMap<>();
	/**
	 * Null until setFundTradeSummaryVec runs; the getter returns the stored array itself.
	 */
	private FundTradeSummary[] fundTradeSummaryVec;

	public HashMap<String, Object> getSummaryMap() {
		return summaryMap;
	}

	public void setSummaryMap(HashMap<String, Object> summaryMap) {
		this.summaryMap = summaryMap;
	}

	public FundTradeSummary[] getFundTradeSummaryVec() {
		return fundTradeSummaryVec;
	}

	public void setFundTradeSummaryVec(FundTradeSummary[] fundTradeSummaryVec) {
		this.fundTradeSummaryVec = fundTradeSummaryVec;
	}

	
}
