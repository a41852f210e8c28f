package jedi.v7.ebank2.comm.ipop.allinpay;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Asks for the Allinpay sign-up of an account; answered by OP_Ebank30303.
 */
public class IP_Ebank30303 extends EbankIPFather {
	private static final long serialVersionUID = 3716433672842100958L;

	private long account;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}
}
