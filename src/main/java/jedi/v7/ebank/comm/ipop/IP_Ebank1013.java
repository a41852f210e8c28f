package jedi.v7.ebank.comm.ipop;

/**
 * Asks for the CIB orders that lock an account's money transfers; answered by OP_Ebank1013.
 */
public class IP_Ebank1013 extends EbankIPFather {

	private static final long serialVersionUID = -3391278808724181159L;

	private long account;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}
}
