/*
 * Pairs the CIB withdraw request object with a password; both are sent together and neither is
 * checked here.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.ebank.comm.struct.EbankCIBRequest;

/**
 * Submits a CIB withdraw request.
 */
public class IP_Ebank3011 extends EbankIPFather {

	private static final long serialVersionUID = -1425740153793657841L;

	/**
	 * Null until set; the getter returns the same object, so later changes to it show in this
	 * request.
	 */
	private EbankCIBRequest userRequest;
	private String password;

	public EbankCIBRequest getUserRequest() {
		return userRequest;
	}

	public void setUserRequest(EbankCIBRequest userRequest) {
		this.userRequest = userRequest;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
