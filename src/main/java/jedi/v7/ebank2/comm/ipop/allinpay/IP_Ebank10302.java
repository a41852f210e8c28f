/*
 * Carries the account and password of one sign-off request, stored as given, with 0 and null when
 * unset.
 */
package jedi.v7.ebank2.comm.ipop.allinpay;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Signs an account off from Allinpay.
 */
public class IP_Ebank10302 extends EbankIPFather {
	private static final long serialVersionUID = -1484795344519306968L;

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
