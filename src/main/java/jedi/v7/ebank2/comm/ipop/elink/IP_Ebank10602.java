/*
 * Carries the account and password of one sign-off request, stored as given, reading 0 and null
 * when unset.
 */
package jedi.v7.ebank2.comm.ipop.elink;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Signs an account off from eLink.
 */
public class IP_Ebank10602 extends EbankIPFather {
	private static final long serialVersionUID = -1678584270228486832L;

	private long account;
	private String password;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
