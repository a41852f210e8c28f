package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.struct.EbankHXBRequest;

/**
 * Carries the HXB withdraw requests of the account not yet handled; empty when there are none.
 */
public class OP_Ebank1031 extends EbankOPFather {

	private static final long serialVersionUID = 1767050091923760230L;

	private EbankHXBRequest[] requestVec;

	public OP_Ebank1031(IPFather ip) {
		super(ip);
	}

	public EbankHXBRequest[] getRequestVec() {
		return requestVec;
	}

	public void setRequestVec(EbankHXBRequest[] requestVec) {
		this.requestVec = requestVec;
	}
}
