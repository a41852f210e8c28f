package com.syrorex.B2B.response.entry;

/**
 * 清算失败记录 (ResponseDZ008)
 */
public class FailedLiquidationEntry {
	/**
	 * A plain bean for one failed-liquidation record: account numbers, type, flag, remark and an
	 * amount, each set through a setter and read through a getter. No field is checked, and unset
	 * strings stay null.
	 */
	private String accountNo;
	private String merAccountNo;
	private String type;
	private String flag;
	private String remark;
	/**
	 * This stays 0.0 until setAmt is called.
	 */
	private double amt;

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getMerAccountNo() {
		return merAccountNo;
	}

	public void setMerAccountNo(String merAccountNo) {
		this.merAccountNo = merAccountNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public double getAmt() {
		return amt;
	}

	public void setAmt(double amt) {
		this.amt = amt;
	}
}
