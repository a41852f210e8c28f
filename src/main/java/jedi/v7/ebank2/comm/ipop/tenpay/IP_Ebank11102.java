/*
 * Request bean holding only the account and the password; account reads 0 and password reads null
 * if the caller never sets them.
 */
package jedi.v7.ebank2.comm.ipop.tenpay;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Signs an account off from Tenpay.
 */
public class IP_Ebank11102 extends EbankIPFather {
	private static final long serialVersionUID = 3877223197989857764L;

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
