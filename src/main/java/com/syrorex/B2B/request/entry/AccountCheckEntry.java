/*
 * Holds one sub-account's balance figures and validates them before use. Both account identifiers
 * are passed to DataVerify with length limits, and each amount is compared against an upper bound.
 * Any failure surfaces as a TrxException with code 1101.
 */
package com.syrorex.B2B.request.entry;

import com.syrorex.B2B.request.TrxException;
import com.syrorex.B2B.util.DataVerify;
import com.syrorex.B2B.util.XMLDocument;

public class AccountCheckEntry implements RequestEntry{
	
	private String accountNo;

	private String merAccountNo;
	
	private double amt;
	
	private double amtUse;
	
	private double interests;
	
	public static int ACCOUNTNO_LENGTH=6;
	
	public static int BOOTHNO_LENGTH=40;

	public static double AMT_MAX=9999999999999.99;

	public static double AMTUSE_MAX=9999999999999.99;
	
	public static double INTERESTS_MAX=9999999999999.99;

	/**
	 * Checks run in order and stop at the first failure. Amounts are only bounded above: an amt of
	 * 10000000000000.00 exceeds AMT_MAX and throws 1101 with the detail "金额错误！", while any value
	 * up to 9999999999999.99, including a negative one, passes.
	 */
	public void checkEntry(String requestType) throws TrxException {
		DataVerify.checkEmptyAndLength(accountNo,"子账号","Y",ACCOUNTNO_LENGTH);
		DataVerify.checkEmptyAndLength(merAccountNo,"摊位号","Y",BOOTHNO_LENGTH);
		if(this.amt>AMT_MAX){
			throw new TrxException("1101","交易市场提交的交易资料不合法","金额错误！");
		}
		if(this.amtUse>AMTUSE_MAX){
			throw new TrxException("1101","交易市场提交的交易资料不合法","金额错误！");
		}
		if(this.interests>INTERESTS_MAX){
			throw new TrxException("1101","交易市场提交的交易资料不合法","金额错误！");
		}
	}

	public XMLDocument composeEntry() {
		return null;
	}

	public double getAmt() {
		return amt;
	}

	public void setAmt(double amt) {
		this.amt = amt;
	}

	public double getAmtUse() {
		return amtUse;
	}

	public void setAmtUse(double amtUse) {
		this.amtUse = amtUse;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public double getInterests() {
		return interests;
	}

	public void setInterests(double interests) {
		this.interests = interests;
	}

	public String getMerAccountNo() {
		return merAccountNo;
	}

	public void setMerAccountNo(String merAccountNo) {
		this.merAccountNo = merAccountNo;
	}

}
