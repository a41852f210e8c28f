/*
 * Carries the account and password of one sign-off request, with each stored and returned as
 * given.
 */
package jedi.v7.ebank2.comm.ipop.chinapaysh;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Signs an account off from ChinaPay SH.
 */
public class IP_Ebank10702 extends EbankIPFather {
	private static final long serialVersionUID = 4610503950290418841L;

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
