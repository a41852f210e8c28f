package jedi.v7.ebank.comm.ipop;

/**
 * Asks for the HXB orders that lock an account's money transfers; answered by OP_Ebank1033.
 */
public class IP_Ebank1033 extends EbankIPFather {

	private static final long serialVersionUID = -2584455518209253296L;

	private long account;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}
}
