/*
 * Carries an array of risk control snapshots as the report result. The array is null until
 * setRiskVec is called and is returned by reference.
 */
package jedi.v7.report.server.ipop;

import jedi.v7.report.server.struct.RiskControlSnapshot;

public class OP_REPORT2024 extends OPFather4Report{

	public OP_REPORT2024(IPFather4Report ip) {
		super(ip);
	}

	private static final long serialVersionUID = 3079240305275608644L;

	private RiskControlSnapshot[] riskVec;

	public RiskControlSnapshot[] getRiskVec() {
		return riskVec;
	}

	public void setRiskVec(RiskControlSnapshot[] riskVec) {
		this.riskVec = riskVec;
	}
}
