/*
 * Carries the account and password of one sign-off request, both stored and returned as given, so
 * unset values read as 0 and null.
 */
package jedi.v7.ebank2.comm.ipop.aip;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Signs an account off from AIP.
 */
public class IP_Ebank11002 extends EbankIPFather {
	private static final long serialVersionUID = 2511525226508144103L;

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
