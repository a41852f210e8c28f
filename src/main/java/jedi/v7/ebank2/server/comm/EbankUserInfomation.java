package jedi.v7.ebank2.server.comm;

import java.io.Serializable;

/**
 * The e-bank a user is signed up with, and the user's customer number there.
 */
public class EbankUserInfomation implements Serializable {
	private static final long serialVersionUID = -580023684695776012L;

	private String bankName;
	private String abcCustNo;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getAbcCustNo() {
		return abcCustNo;
	}

	public void setAbcCustNo(String abcCustNo) {
		this.abcCustNo = abcCustNo;
	}
}
