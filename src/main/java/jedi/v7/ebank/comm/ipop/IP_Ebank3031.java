/*
 * Pairs the HXB withdraw request object with a password; both are sent together and neither is
 * checked here.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.ebank.comm.struct.EbankHXBRequest;

/**
 * Submits an HXB withdraw request.
 */
public class IP_Ebank3031 extends EbankIPFather {

	private static final long serialVersionUID = 4265217223237588386L;

	/**
	 * Null until set; the getter returns the same object, so later changes to it show in this
	 * request.
	 */
	private EbankHXBRequest userRequest;
	private String password;

	public EbankHXBRequest getUserRequest() {
		return userRequest;
	}

	public void setUserRequest(EbankHXBRequest userRequest) {
		this.userRequest = userRequest;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
