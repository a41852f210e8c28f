/*
 * Reply carrying an array of EbankUserInformation, where OP_Ebank1002 carries just one.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.struct.EbankUserInformation;

public class OP_Ebank1008 extends EbankOPFather {

	private static final long serialVersionUID = -488868850852548942L;
	
	/**
	 * Null until setEbankUserVec runs. The array is returned as stored, so null and empty mean
	 * different things to a reader.
	 */
	private EbankUserInformation[] ebankUserVec; 

	public OP_Ebank1008(IPFather esbIPFriday) {
		super(esbIPFriday);
	}

	/**
	 * @return the ebankUserVec
	 */
	public EbankUserInformation[] getEbankUserVec() {
		return ebankUserVec;
	}

	/**
	 * @param ebankUserVec the ebankUserVec to set
	 */
	public void setEbankUserVec(EbankUserInformation[] ebankUserVec) {
		this.ebankUserVec = ebankUserVec;
	}
}
