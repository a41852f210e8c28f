/*
 * Adds only a password to the inherited fields; its reply is matched back through the hash id it
 * inherits.
 */
package jedi.v7.ctrl.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * Login: the user is the request's aeid.
 */
public class IP_CTRL1001 extends IPFather {

	private static final long serialVersionUID = 1140208745712708105L;

	private String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
