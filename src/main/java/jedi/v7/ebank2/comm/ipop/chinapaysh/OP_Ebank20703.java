package jedi.v7.ebank2.comm.ipop.chinapaysh;

import java.util.Map;
import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;

/**
 * Carries the banks ChinaPay SH works with, bank code to bank name.
 */
public class OP_Ebank20703 extends EbankOPFather {
	private static final long serialVersionUID = 1165379702686893262L;

	private Map<String, String> bankCodeMap;

	public OP_Ebank20703(EbankIPFather ip) {
		super(ip);
	}

	public Map<String, String> getBankCodeMap() {
		return bankCodeMap;
	}

	public void setBankCodeMap(Map<String, String> bankCodeMap) {
		this.bankCodeMap = bankCodeMap;
	}
}
