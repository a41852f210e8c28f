package jedi.v7.ebank.comm.ipop;

/**
 * Asks for the CIB withdraw requests of an account not yet handled; answered by OP_Ebank1011.
 */
public class IP_Ebank1011 extends EbankIPFather {

	private static final long serialVersionUID = 4509650513414839779L;

	private long account;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}
}
