/*
 * Carries a report result with a string-keyed summary map and an array of FundAccountShares_Extra
 * rows, and passes the input it was built from to OPFather4Report.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.report.server.struct.FundAccountShares_Extra;

public class OP_REPORT2311 extends OPFather4Report
{
	private static final long serialVersionUID = -2690971707244823689L;
	
	public OP_REPORT2311(IPFather4Report ip)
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
	private FundAccountShares_Extra[] fundAccountSharesVec;

	public FundAccountShares_Extra[] getFundAccountSharesVec() {
		return fundAccountSharesVec;
	}

	public void setFundAccountSharesVec(FundAccountShares_Extra[] fundAccountSharesVec) {
		this.fundAccountSharesVec = fundAccountSharesVec;
	}

	
}
