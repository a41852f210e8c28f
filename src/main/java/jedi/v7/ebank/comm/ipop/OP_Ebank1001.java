/*
 * Reply holding one AutoLoginUser. The constructor takes any IPFather, so the type does not tie it
 * to one request class.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.comm.datastruct.IPOP.IPFather;
import jedi.v7.ebank.comm.AutoLoginUser;

public class OP_Ebank1001 extends EbankOPFather {

	private static final long serialVersionUID = -6974850445575618524L;

	/**
	 * Stays null until setUser is called.
	 */
	private AutoLoginUser user;

	public OP_Ebank1001(IPFather esbIPFriday) {
		super(esbIPFriday);
	}

	/**
	 * @return the user
	 */
	public AutoLoginUser getUser() {
		return user;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(AutoLoginUser user) {
		this.user = user;
	}
}
