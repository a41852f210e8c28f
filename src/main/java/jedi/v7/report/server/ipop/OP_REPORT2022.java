/*
 * Carries one array of business list rows as the report result. The array is stored and returned
 * by reference and stays null until setBusinessListVec is called.
 */
package jedi.v7.report.server.ipop;

import jedi.v7.report.server.struct.BusinessListDetails;

public class OP_REPORT2022 extends OPFather4Report{

	public OP_REPORT2022(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = 8468111899501248019L;

	private BusinessListDetails[] businessListVec;

	public BusinessListDetails[] getBusinessListVec() {
		return businessListVec;
	}

	public void setBusinessListVec(BusinessListDetails[] businessListVec) {
		this.businessListVec = businessListVec;
	}
	
}
