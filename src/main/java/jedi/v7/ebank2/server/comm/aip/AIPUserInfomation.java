/*
 * Serializable record of one AIP sign-up, filled through setters and read back unchanged; nothing
 * here enforces the status values.
 */
package jedi.v7.ebank2.server.comm.aip;

import java.io.Serializable;

/**
 * An AIP sign-up: status 1 pending, 2 signed up, 4 sign-off pending.
 */
public class AIPUserInfomation implements Serializable {
	private static final long serialVersionUID = -1936121999581273623L;

	/**
	 * Starts at 0, which is none of the listed status codes, until setStatus is called; any other
	 * int is also accepted.
	 */
	private int status;
	private String bankName;
	private String bankNo;
	private String name;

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
