/*
 * Reply carrying a single EbankUserInformation, built from any IPFather request.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.struct.EbankUserInformation;

public class OP_Ebank1002 extends EbankOPFather {

	private static final long serialVersionUID = 5157599441694122500L;

	/**
	 * Starts null and changes only through its setter, so a reply never filled returns null from
	 * the getter, and callers must allow for that.
	 */
	private EbankUserInformation ebankUserInformation;
	
	public OP_Ebank1002(IPFather esbIPFriday) {
		super(esbIPFriday);
	}

	/**
	 * @return the ebankUserInformation
	 */
	public EbankUserInformation getEbankUserInformation() {
		return ebankUserInformation;
	}

	/**
	 * @param ebankUserInformation the ebankUserInformation to set
	 */
	public void setEbankUserInformation(EbankUserInformation ebankUserInformation) {
		this.ebankUserInformation = ebankUserInformation;
	}

}
