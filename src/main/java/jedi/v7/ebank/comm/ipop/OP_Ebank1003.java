/*
 * Reply carrying an array of EbankAbchinaRequest, built from any IPFather request.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.struct.EbankAbchinaRequest;

public class OP_Ebank1003 extends EbankOPFather {

	private static final long serialVersionUID = 7366404614737120980L;

	/**
	 * Stored and returned by reference. Null means it was never set, which differs from an empty
	 * array meaning no entries.
	 */
	private EbankAbchinaRequest[] requestVec;

	public OP_Ebank1003(IPFather esbIPFriday) {
		super(esbIPFriday);
	}

	/**
	 * @return the requestVec
	 */
	public EbankAbchinaRequest[] getRequestVec() {
		return requestVec;
	}

	/**
	 * @param requestVec the requestVec to set
	 */
	public void setRequestVec(EbankAbchinaRequest[] requestVec) {
		this.requestVec = requestVec;
	}

}
