/*
 * Carries the sign, password and account of one sign-off request with no logic, so unset fields
 * read as null or 0.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.ebank.comm.struct.EbankHXBSign;

/**
 * Signs a user off from HXB.
 */
public class IP_Ebank3034 extends EbankIPFather {

	/**
	 * Must stay the same for instances serialized earlier to load again.
	 */
	private static final long serialVersionUID = 3830024158619433799L;

	private EbankHXBSign sign;
	private String password;
	private long account;

	public EbankHXBSign getSign() {
		return sign;
	}

	public void setSign(EbankHXBSign sign) {
		this.sign = sign;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}
}
