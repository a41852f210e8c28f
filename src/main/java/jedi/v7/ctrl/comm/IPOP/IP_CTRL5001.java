/*
 * Password-change request carrying the old and new password and which one to change.
 */
package jedi.v7.ctrl.comm.IPOP;

import jedi.v7.comm.datastruct.IPOP.IPFather;

/**
 * Changes a password: passwordType 0 the login password, 1 the e-bank password.
 */
public class IP_CTRL5001 extends IPFather {

	private static final long serialVersionUID = -5216187045191187806L;

	private String oldPassword;
	private String newPassword;
	/**
	 * An int defaulting to 0, so a request whose type was never set targets the login password;
	 * other values are not rejected here.
	 */
	private int passwordType;

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

	public int getPasswordType() {
		return passwordType;
	}

	public void setPasswordType(int passwordType) {
		this.passwordType = passwordType;
	}
}
