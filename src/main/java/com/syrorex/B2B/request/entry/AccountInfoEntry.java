/*
 * Holds a sub-account's descriptive details and balances, and validates them in checkEntry before
 * use. Each string field is checked through DataVerify against its matching length constant, and
 * then the two amounts are checked against their upper bounds. The first failure throws a
 * TrxException, and the remaining fields are not examined.
 */
package com.syrorex.B2B.request.entry;

import com.syrorex.B2B.request.TrxException;
import com.syrorex.B2B.util.DataVerify;
import com.syrorex.B2B.util.XMLDocument;

public class AccountInfoEntry  implements RequestEntry{
	
	private String accountNo;

	private String merAccountNo;
	
	private String accountName;
	
	private double amt;
	
	private double amtUse;
	
	private String prop;
	
	private String linkMan;
	
	private String phone;
	
	private String mobile;
	
	
	private String addr;
	
	
	/**
	 * Limits read by checkEntry; ACCOUNTPROP_LENGTH holds prop to a single character. These fields
	 * are static and shared, so a change to one alters what checkEntry accepts for every instance.
	 */
	public static int ACCOUNTNO_LENGTH=6;
	
	public static int BOOTHNO_LENGTH=40;
	
	public static int ACCOUNTNAME_LENGTH=60;
	
	public static int ACCOUNTPROP_LENGTH=1;
	
	public static double AMT_MAX=9999999999999.99;

	public static double AMTUSE_MAX=9999999999999.99;
	
	public static int LINKMAN_LENGTH=20;
	
	public static int PHONE_LENGTH=20;
	
	public static int MOBILE_LENGTH=20;
	
	public static int ADDR_LENGTH=100;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public double getAmt() {
		return amt;
	}

	public void setAmt(double amt) {
		this.amt = amt;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Unlike AccountCheckEntry, only merAccountNo is passed with the "Y" flag here; every other
	 * string field, accountNo included, goes with "N". Reordering these calls changes which error
	 * a caller sees when several fields are bad, because only the first failing check is reported.
	 */
	public void checkEntry(String requestType) throws TrxException {
		
		DataVerify.checkEmptyAndLength(accountNo,"子账号","N",ACCOUNTNO_LENGTH);
		DataVerify.checkEmptyAndLength(merAccountNo,"摊位号","Y",BOOTHNO_LENGTH);
		DataVerify.checkEmptyAndLength(accountName,"子账户名称","N",ACCOUNTNAME_LENGTH);
		DataVerify.checkEmptyAndLength(prop,"子账户性质","N",ACCOUNTPROP_LENGTH);
		DataVerify.checkEmptyAndLength(linkMan,"联系人","N",LINKMAN_LENGTH);
		DataVerify.checkEmptyAndLength(phone,"办公电话","N",PHONE_LENGTH);
		DataVerify.checkEmptyAndLength(mobile,"移动电话","N",MOBILE_LENGTH);
		DataVerify.checkEmptyAndLength(addr,"联系地址","N",ADDR_LENGTH);
		// amt and amtUse are tested after all the string fields, so a bad amount is reported only
		// once every string passes. A value of exactly 9999999999999.99 is accepted because the
		// comparison is strict.
		if(this.amt>AMT_MAX){
			throw new TrxException("1101","交易市场提交的交易资料不合法","金额错误！");
		}
		if(this.amtUse>AMTUSE_MAX){
			throw new TrxException("1101","交易市场提交的交易资料不合法","金额错误！");
		}	
		
	}

	public XMLDocument composeEntry() {
		return null;
	}

	public double getAmtUse() {
		return amtUse;
	}

	public void setAmtUse(double amtUse) {
		this.amtUse = amtUse;
	}

	public String getProp() {
		return prop;
	}

	public void setProp(String prop) {
		this.prop = prop;
	}

	public String getMerAccountNo() {
		return merAccountNo;
	}

	public void setMerAccountNo(String merAccountNo) {
		this.merAccountNo = merAccountNo;
	}



}
