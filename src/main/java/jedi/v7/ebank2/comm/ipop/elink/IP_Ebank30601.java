package jedi.v7.ebank2.comm.ipop.elink;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Asks for the eLink sign-up of an account; answered by OP_Ebank30601.
 */
public class IP_Ebank30601 extends EbankIPFather {
	private static final long serialVersionUID = 757868155833218697L;

	private long account;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}
}
