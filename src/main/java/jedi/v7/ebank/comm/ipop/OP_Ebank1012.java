/*
 * Reply carrying an array of EbankCIBRequestHis, laid out like OP_Ebank1004 for the other history
 * type.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.struct.EbankCIBRequestHis;

public class OP_Ebank1012 extends EbankOPFather {

	private static final long serialVersionUID = 6743061758562374022L;

	/**
	 * Stored and returned by reference. Null means never set, and an empty array means no entries.
	 */
	private EbankCIBRequestHis[] requestHisVec;

	public OP_Ebank1012(IPFather esbIPFriday) {
		super(esbIPFriday);
	}

	/**
	 * @return the requestHisVec
	 */
	public EbankCIBRequestHis[] getRequestHisVec() {
		return requestHisVec;
	}

	/**
	 * @param requestHisVec the requestHisVec to set
	 */
	public void setRequestHisVec(EbankCIBRequestHis[] requestHisVec) {
		this.requestHisVec = requestHisVec;
	}

}
