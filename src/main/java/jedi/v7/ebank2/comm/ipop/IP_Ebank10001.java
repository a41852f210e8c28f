package jedi.v7.ebank2.comm.ipop;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Asks whether the user named by aeid is signed up with the e-bank ebankName; answered by OP_Ebank10001.
 */
public class IP_Ebank10001 extends EbankIPFather {
	private static final long serialVersionUID = 2655235047971385627L;

	private String ebankName;

	public String getEbankName() {
		return ebankName;
	}

	public void setEbankName(String ebankName) {
		this.ebankName = ebankName;
	}
}
