/*
 * Carries fund capital detail rows and a string-keyed summary map. The array is null until it is
 * set, while the map starts empty so callers can fill it through getSummaryMap.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.report.server.struct.FundCapitalDetails;

public class OP_REPORT2301 extends OPFather4Report{

	public OP_REPORT2301(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = -7450989310089822224L;
	
	private FundCapitalDetails[] fundCapitalDetailsVec;
	private HashMap<String, Object> summaryMap 	= new HashMap<String, Object>();

	public FundCapitalDetails[] getFundCapitalDetailsVec() {
		return fundCapitalDetailsVec;
	}

	public void setFundCapitalDetailsVec(
			FundCapitalDetails[] fundCapitalDetailsVec) {
		this.fundCapitalDetailsVec = fundCapitalDetailsVec;
	}

	public HashMap<String, Object> getSummaryMap() {
		return summaryMap;
	}

	/**
	 * Replaces the map, dropping any entries added earlier through the getter.
	 */
	public void setSummaryMap(HashMap<String, Object> summaryMap) {
		this.summaryMap = summaryMap;
	}
}
