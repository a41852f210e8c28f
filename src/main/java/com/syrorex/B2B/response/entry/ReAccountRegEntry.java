/*
 * A mutable holder for one result row of the kind the Javadoc names: four text fields with plain
 * getters and setters that do no checks or conversion. Each field stays null until it is set.
 */
package com.syrorex.B2B.response.entry;

/**
 * 子账号登记结果 (ResponseDZ020)
 */
public class ReAccountRegEntry {
	private String merAccountNo;
	private String accountNo;
	private String dealerOperNo;
	private String errorInfo;

	public String getMerAccountNo() {
		return merAccountNo;
	}

	public void setMerAccountNo(String merAccountNo) {
		this.merAccountNo = merAccountNo;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getDealerOperNo() {
		return dealerOperNo;
	}

	public void setDealerOperNo(String dealerOperNo) {
		this.dealerOperNo = dealerOperNo;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
}
