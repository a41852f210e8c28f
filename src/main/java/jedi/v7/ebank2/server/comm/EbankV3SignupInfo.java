/*
 * Serializable record of one sign-up, filled through setters and read back unchanged; nothing here
 * enforces the status values.
 */
package jedi.v7.ebank2.server.comm;

import java.io.Serializable;

/**
 * A third-party sign-up: status 1 pending, 2 signed up, 4 sign-off pending.
 */
public class EbankV3SignupInfo implements Serializable {
	private static final long serialVersionUID = 2324618052602213316L;

	/**
	 * An int that starts at 0, which is none of the status codes listed above, until setStatus is
	 * called; any other int is also accepted.
	 */
	private int status;
	private String bankName;
	private String bankAcctNo;
	private String userName;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAcctNo() {
		return bankAcctNo;
	}

	public void setBankAcctNo(String bankAcctNo) {
		this.bankAcctNo = bankAcctNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
