package jedi.v7.ebank.comm.ipop;

/**
 * Asks for the HXB withdraw requests of an account not yet handled; answered by OP_Ebank1031.
 */
public class IP_Ebank1031 extends EbankIPFather {

	private static final long serialVersionUID = -4063161544386161964L;

	private long account;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}
}
