package jedi.v7.ebank2.comm.ipop;

import jedi.v7.ebank2.comm.EbankIPFather;
import jedi.v7.ebank2.comm.EbankOPFather;

/**
 * Carries 1 when the user is signed up with the e-bank asked about, else 0.
 */
public class OP_Ebank10001 extends EbankOPFather {
	private static final long serialVersionUID = 3150599553592756036L;

	private int result;

	public OP_Ebank10001(EbankIPFather ip) {
		super(ip);
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
