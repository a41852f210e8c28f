/*
 * Carries a report result with a string-keyed summary map and an array of FundMoneyStreamDetails
 * rows, and passes the input it was built from to OPFather4Report.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.report.server.struct.FundMoneyStreamDetails;

public class OP_REPORT2316 extends OPFather4Report
{
	private static final long serialVersionUID = -36935734031978863L;
	
	public OP_REPORT2316(IPFather4Report ip)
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
	 * Null until setFundMoneyStreamDetailsVec runs; the getter returns the stored array itself.
	 */
	private FundMoneyStreamDetails[] fundMoneyStreamDetailsVec;

	public FundMoneyStreamDetails[] getFundMoneyStreamDetailsVec() {
		return fundMoneyStreamDetailsVec;
	}

	public void setFundMoneyStreamDetailsVec(FundMoneyStreamDetails[] fundMoneyStreamDetailsVec) {
		this.fundMoneyStreamDetailsVec = fundMoneyStreamDetailsVec;
	}

}
