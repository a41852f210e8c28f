package jedi.v7.ebank2.comm.ipop.chinapaysh;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Asks for the ChinaPay SH sign-up of an account; answered by OP_Ebank30701.
 */
public class IP_Ebank30701 extends EbankIPFather {
	private static final long serialVersionUID = 4260370187374303260L;

	private long account;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}
}
