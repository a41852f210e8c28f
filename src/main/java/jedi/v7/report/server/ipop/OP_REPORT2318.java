/*
 * Carries a report result with an array of FundAccountStream rows and a string-keyed summary map,
 * and passes its input to OPFather4Report.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.FundAccountStream;

public class OP_REPORT2318 extends OPFather4Report
{
	private static final long serialVersionUID = -7328830861670579679L;
	
	public OP_REPORT2318(IPFather4Report ip)
	{ 
		super( ip );;
	}
	
	/**
	 * Null until the setter runs; the getter returns the stored array itself.
	 */
	private FundAccountStream[] fundAccountStreamVec;

	public FundAccountStream[] getFundAccountStreamVec() {
		return fundAccountStreamVec;
	}

	public void setFundAccountStreamVec(FundAccountStream[] fundAccountStreamVec) {
		this.fundAccountStreamVec = fundAccountStreamVec;
	}
	/**
	 * Starts as an empty map, not null; the setter replaces the whole map.
	 */
	private HashMap<String,Object> summaryMap = new HashMap<String, Object>();

	public HashMap<String, Object> getSummaryMap() {
		return summaryMap;
	}

	public void setSummaryMap(HashMap<String, Object> summaryMap) {
		this.summaryMap = summaryMap;
	}

	
}
