/*
 * Carries a report result with a string-keyed summary map and an array of FundSummaryDetails rows,
 * and passes the input it was built from to OPFather4Report.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.report.server.struct.FundSummaryDetails;

public class OP_REPORT2313 extends OPFather4Report
{
	private static final long serialVersionUID = 1402800358320290879L;
	
	public OP_REPORT2313(IPFather4Report ip)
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
	private FundSummaryDetails[] fundSummaryDetailsVec;

	public FundSummaryDetails[] getFundSummaryDetailsVec() {
		return fundSummaryDetailsVec;
	}

	public void setFundSummaryDetailsVec(FundSummaryDetails[] fundSummaryDetailsVec) {
		this.fundSummaryDetailsVec = fundSummaryDetailsVec;
	}

	
}
