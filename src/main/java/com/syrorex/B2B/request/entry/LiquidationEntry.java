/*
 * Holds the fields of one request entry (accountNo, merAccountNo, type, flag, remark and an
 * amount), filled through setters and validated by checkEntry. Each text field goes through
 * DataVerify.checkEmptyAndLength with its static length limit. The amount must lie in the closed
 * range from 0 to AMT_MAX.
 */
package com.syrorex.B2B.request.entry;

import com.syrorex.B2B.request.TrxException;
import com.syrorex.B2B.util.DataVerify;
import com.syrorex.B2B.util.XMLDocument;

public class LiquidationEntry implements RequestEntry {

	private String accountNo;

	private String merAccountNo;

	private String type;

	private double amt;

	private String flag;

	private String remark; 


	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public double getAmt() {
		return amt;
	}

	public void setAmt(double amt) {
		this.amt = amt;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}


	/**
	 * remark is the only field passed "N" where the others get "Y". A DataVerify call that throws
	 * ends the method before the amount is checked.
	 */
	public void checkEntry(String requestType) throws TrxException {
		DataVerify.checkEmptyAndLength(
			this.accountNo,
			"子账号",
			"Y",
			ACCOUNTNO_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.merAccountNo,
			"摊位号",
			"Y",
			BOOTHNO_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.type,
			"类别",
			"Y",
			TYPE_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.flag,
			"借贷标识",
			"Y",
			FLAG_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.remark,
			"备注",
			"N",
			REMARK_LENGTH);

		// Both ends of the range are inclusive: 0 and 9999999999999.99 pass, while -0.01 throws
		// with code "1101".
		if (this.amt < 0 || this.amt > AMT_MAX) {
			throw new TrxException(
				"1101",
				"交易市场提交的交易资料不合法",
				"金额错误！");
		}
	}

	public XMLDocument composeEntry() {
		return null;
	}
	/**
	 * Limits passed to checkEmptyAndLength; they are static, so a change applies to every
	 * instance.
	 */
	public static int ACCOUNTNO_LENGTH = 6;

	public static int BOOTHNO_LENGTH = 40;

	public static int TYPE_LENGTH = 2;

	public static double AMT_MAX = 9999999999999.99;

	public static int FLAG_LENGTH = 1;

	public static int REMARK_LENGTH = 200;

	public String getMerAccountNo() {
		return merAccountNo;
	}

	public void setMerAccountNo(String merAccountNo) {
		this.merAccountNo = merAccountNo;
	}

}
