package jedi.v7.ebank2.comm.ipop.aip;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Asks for the AIP sign-up of an account; answered by OP_Ebank31001.
 */
public class IP_Ebank31001 extends EbankIPFather {
	private static final long serialVersionUID = -3117650815330456389L;

	private long account;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}
}
