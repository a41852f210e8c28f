/*
 * Returns the bank list as a map from code to name. The getter hands back the same Map object that
 * was set, so changes made through either reference are seen through both, and an unset map reads
 * as null.
 */
package jedi.v7.ebank2.comm.ipop.aip;

import java.util.Map;
import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;

/**
 * Carries the banks AIP works with, bank code to bank name.
 */
public class OP_Ebank21003 extends EbankOPFather {
	private static final long serialVersionUID = 1904972748890371601L;

	private Map<String, String> bankCodeMap;

	public OP_Ebank21003(EbankIPFather ip) {
		super(ip);
	}

	public Map<String, String> getBankCodeMap() {
		return bankCodeMap;
	}

	public void setBankCodeMap(Map<String, String> bankCodeMap) {
		this.bankCodeMap = bankCodeMap;
	}
}
