/*
 * Reply carrying an array of EbankCIBRequest, laid out like OP_Ebank1003 for the other request
 * type.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.struct.EbankCIBRequest;

public class OP_Ebank1011 extends EbankOPFather {

	private static final long serialVersionUID = -1481018809361775728L;

	/**
	 * Stored and returned by reference. Null means never set, and an empty array means no entries.
	 */
	private EbankCIBRequest[] requestVec;

	public OP_Ebank1011(IPFather esbIPFriday) {
		super(esbIPFriday);
	}

	/**
	 * @return the requestVec
	 */
	public EbankCIBRequest[] getRequestVec() {
		return requestVec;
	}

	/**
	 * @param requestVec the requestVec to set
	 */
	public void setRequestVec(EbankCIBRequest[] requestVec) {
		this.requestVec = requestVec;
	}

}
