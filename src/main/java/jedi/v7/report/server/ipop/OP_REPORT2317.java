/*
 * Carries a report result with an array of FundCapitalDetails rows and a string-keyed summary map,
 * and passes its input to OPFather4Report.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.report.server.struct.FundCapitalDetails;

public class OP_REPORT2317 extends OPFather4Report
{
	private static final long serialVersionUID = 8236485897991253246L;
	
	public OP_REPORT2317(IPFather4Report ip)
	{ 
		super( ip );;
	}
	/**
	 * Null until the setter runs; the getter returns the stored array itself.
	 */
	private FundCapitalDetails[] fundCapitalDetailsVec;

	public FundCapitalDetails[] getFundCapitalDetailsVec() {
		return fundCapitalDetailsVec;
	}

	public void setFundCapitalDetailsVec(FundCapitalDetails[] fundCapitalDetailsVec) {
		this.fundCapitalDetailsVec = fundCapitalDetailsVec;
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
