/*
 * Carries fund account stream rows and a string-keyed summary map, the same shape as
 * OP_REPORT2301. The array starts null and the map starts empty.
 */
package jedi.v7.report.server.ipop;

import java.util.HashMap;

import jedi.v7.comm.datastruct.DB.FundAccountStream;

public class OP_REPORT2302 extends OPFather4Report{

	public OP_REPORT2302(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = 6737123109157778446L;
	
	private FundAccountStream[] fundAccountStreamVec;
	private HashMap<String, Object> summaryMap 	= new HashMap<String, Object>();

	public FundAccountStream[] getFundAccountStreamVec() {
		return fundAccountStreamVec;
	}

	/**
	 * Stores the caller's array itself, so later changes the caller makes to it show up in this
	 * result.
	 */
	public void setFundAccountStreamVec(FundAccountStream[] fundAccountStreamVec) {
		this.fundAccountStreamVec = fundAccountStreamVec;
	}

	public HashMap<String, Object> getSummaryMap() {
		return summaryMap;
	}

	public void setSummaryMap(HashMap<String, Object> summaryMap) {
		this.summaryMap = summaryMap;
	}
}
