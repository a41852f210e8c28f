package jedi.v7.ebank2.comm.ipop;

import jedi.v7.ebank2.comm.EbankIPFather;

/**
 * Asks which e-bank the user named by aeid is signed up with; answered by OP_Ebank10002.
 */
public class IP_Ebank10002 extends EbankIPFather {
	private static final long serialVersionUID = 2123934262296834200L;

	private String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
