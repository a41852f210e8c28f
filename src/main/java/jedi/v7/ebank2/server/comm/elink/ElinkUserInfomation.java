/*
 * Serializable holder of one sign-up's bank name, bank number and holder name, together with a
 * done flag; every value is set by the caller.
 */
package jedi.v7.ebank2.server.comm.elink;

import java.io.Serializable;

/**
 * An eLink sign-up; done once the bank has confirmed it.
 */
public class ElinkUserInfomation implements Serializable {
	private static final long serialVersionUID = 897137949978169922L;

	/**
	 * Defaults to false, so a freshly built record reads as not done until setDone(true) is
	 * called.
	 */
	private boolean done;
	private String bankName;
	private String bankNo;
	private String name;

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankNo() {
		return bankNo;
	}

	public void setBankNo(String bankNo) {
		this.bankNo = bankNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
