package jedi.v7.ebank2.comm.ipop;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Asks for the third-party sign-up of an account; answered by OP_Ebank10003.
 */
public class IP_Ebank10003 extends EbankIPFather {
	private static final long serialVersionUID = 2790727115365222323L;

	private long account;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}
}
