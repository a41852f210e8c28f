/*
 * Serializable holder of the bank name, bank account number and holder name of one sign-up. Unlike
 * the other sign-up records in this package tree it has no status field, and each value stays null
 * until it is set.
 */
package jedi.v7.ebank2.server.comm.chinapaysh;

import java.io.Serializable;

/**
 * A ChinaPay SH sign-up.
 */
public class ChinapayshUserInfomation implements Serializable {
	private static final long serialVersionUID = -1096731871417501735L;

	private String bankName;
	private String bankAcctNo;
	private String name;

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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
