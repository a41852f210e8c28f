/*
 * Reply carrying an array of EbankAbchinaRequestHis, laid out like OP_Ebank1003 but for the
 * history type.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.struct.EbankAbchinaRequestHis;

public class OP_Ebank1004 extends EbankOPFather {

	private static final long serialVersionUID = -5305135711052197889L;
	
	/**
	 * Stored and returned by reference. Null means it was never set, while an empty array means no
	 * entries.
	 */
	private EbankAbchinaRequestHis[] requestHisVec;

	public OP_Ebank1004(IPFather esbIPFriday) {
		super(esbIPFriday);
	}

	/**
	 * @return the requestHisVec
	 */
	public EbankAbchinaRequestHis[] getRequestHisVec() {
		return requestHisVec;
	}

	/**
	 * @param requestHisVec the requestHisVec to set
	 */
	public void setRequestHisVec(EbankAbchinaRequestHis[] requestHisVec) {
		this.requestHisVec = requestHisVec;
	}

}
