/*
 * Holds the details of an account registration request as bean properties and validates them in
 * checkEntry. Callers fill the fields through the setters and then call checkEntry. It runs
 * DataVerify.checkEmptyAndLength on each field against a static length limit and rejects amounts
 * above their ceilings with a TrxException. Some fields are checked only when a flag holds a given
 * value: the relaAcctBank fields when isOtherBank is "1", the contact fields from linkMan to
 * checkFlag when prop is "0", and notePhone when noteFlag is "1". The static limits at the end of
 * the class are shared by every instance.
 */
package com.syrorex.B2B.request.entry;

import com.syrorex.B2B.request.TrxException;
import com.syrorex.B2B.util.DataVerify;
import com.syrorex.B2B.util.XMLDocument;

public class AccountRegInfoEntry implements RequestEntry {

	private String merAccountNo;

	private String accountName;

	/**
	 * Compared with AMT_MAX in checkEntry; a value above it fails the whole entry.
	 */
	private double amt;

	/**
	 * Compared with AMTUSE_MAX in checkEntry, independently of amt.
	 */
	private double amtUse;

	/**
	 * One-character flag, since ACCOUNTPROP_LENGTH is 1; the value "0" makes checkEntry require
	 * the fields from linkMan through checkFlag.
	 */
	private String prop;

	private String relaAcct;

	private String relaAcctName;

	/**
	 * The value "1" makes checkEntry also require relaAcctBank, relaAcctBankAddr and
	 * relaAcctBankCode; any other value leaves those three unchecked.
	 */
	private String isOtherBank;

	private String relaAcctBank;

	private String relaAcctBankAddr;

	private String relaAcctBankCode;

	private String eMail;

	private String zipCode;

	private String lawName;

	private String lawType;

	private String lawNo;

	/**
	 * The value "1" makes checkEntry require notePhone.
	 */
	private String noteFlag;

	private String notePhone;

	private String checkFlag;

	private String linkMan;

	private String phone;

	private String mobile;

	private String addr;


	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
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
	 * Each DataVerify call gets the field value, its display label, "Y" and the field's static
	 * length limit. The calls run in sequence and the method declares TrxException, so the first
	 * call that throws ends the method and later fields go unchecked.
	 */
	public void checkEntry(String requestType) throws TrxException {
		DataVerify.checkEmptyAndLength(
			this.merAccountNo,
			"摊位号",
			"Y",
			BOOTHNO_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.accountName,
			"子账户名称",
			"Y",
			ACCOUNTNAME_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.prop,
			"子账户性质",
			"Y",
			ACCOUNTPROP_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.relaAcct,
			"关联账号",
			"Y",
			RELATINGACCT_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.relaAcctName,
			"关联账户名",
			"Y",
			RELATINGACCTNAME_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.isOtherBank,
			"跨行标识",
			"Y",
			INTERBANKFLAG_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.lawType,
			"证件类型",
			"Y",
			LAWTYPE_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.lawNo,
			"证件号码",
			"Y",
			LAWNO_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.eMail,
			"eMail",
			"Y",
			EMAIL_LENGTH);
		DataVerify.checkEmptyAndLength(
			this.noteFlag,
			"短信通知标识",
			"Y",
			NOTEFLAG_LENGTH);
		// "1".equals(...) is false for null, so a null isOtherBank skips this block instead of
		// causing a NullPointerException here.
		if ("1".equals(this.isOtherBank)) {
			DataVerify.checkEmptyAndLength(
				this.relaAcctBank,
				"关联账户开户行",
				"Y",
				RELATINGACCTBANK_LENGTH);
			DataVerify.checkEmptyAndLength(
				this.relaAcctBankAddr,
				"关联账户开户行地址",
				"Y",
				RELATINGACCTBANKADDR_LENGTH);
			DataVerify.checkEmptyAndLength(
				this.relaAcctBankCode,
				"关联账户开户行联行号",
				"Y",
				RELATINGACCTBANKCODE_LENGTH);
		}
		// Only prop equal to "0" adds these seven checks; zipCode and lawName are required in no
		// other case.
		if ("0".equals(this.prop)) {
			DataVerify.checkEmptyAndLength(
				this.linkMan,
				"联系人",
				"Y",
				LINKMAN_LENGTH);
			DataVerify.checkEmptyAndLength(
				this.phone,
				"办公电话",
				"Y",
				PHONE_LENGTH);
			DataVerify.checkEmptyAndLength(
				this.mobile,
				"移动电话",
				"Y",
				MOBILE_LENGTH);
			DataVerify.checkEmptyAndLength(
				this.addr,
				"联系地址",
				"Y",
				ADDR_LENGTH);
			DataVerify.checkEmptyAndLength(
				this.zipCode,
				"邮政编码",
				"Y",
				ZIPCODE_LENGTH);
			DataVerify.checkEmptyAndLength(
				this.lawName,
				"法人名称",
				"Y",
				LAWNAME_LENGTH);
			DataVerify.checkEmptyAndLength(
				this.checkFlag,
				"复核标识",
				"Y",
				CHECKFLAG_LENGTH);
		}
		// notePhone is limited to NOTEPHONE_LENGTH (11) and is checked only when noteFlag is "1".
		if ("1".equals(this.noteFlag)) {
			DataVerify.checkEmptyAndLength(
				this.notePhone,
				"短信通知手机号码",
				"Y",
				NOTEPHONE_LENGTH);
		}
		// Only strictly greater values fail: 9999999999999.99 passes, while 10000000000000.00
		// throws with code "1101".
		if (this.amt > AMT_MAX) {
			throw new TrxException(
				"1101",
				"交易市场提交的交易资料不合法",
				"金额错误！");
		}
		// Uses the same error code and message as the amt check, so the exception does not say
		// which of the two amounts failed.
		if (this.amtUse > AMTUSE_MAX) {
			throw new TrxException(
				"1101",
				"交易市场提交的交易资料不合法",
				"金额错误！");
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

	public String getCheckFlag() {
		return checkFlag;
	}

	public void setCheckFlag(String checkFlag) {
		this.checkFlag = checkFlag;
	}

	public String getEMail() {
		return eMail;
	}

	public void setEMail(String mail) {
		eMail = mail;
	}

	public String getIsOtherBank() {
		return isOtherBank;
	}

	public void setIsOtherBank(String isOtherBank) {
		this.isOtherBank = isOtherBank;
	}

	public String getLawName() {
		return lawName;
	}

	public void setLawName(String lawName) {
		this.lawName = lawName;
	}

	public String getLawNo() {
		return lawNo;
	}

	public void setLawNo(String lawNo) {
		this.lawNo = lawNo;
	}

	public String getLawType() {
		return lawType;
	}

	public void setLawType(String lawType) {
		this.lawType = lawType;
	}

	public String getNoteFlag() {
		return noteFlag;
	}

	public void setNoteFlag(String noteFlag) {
		this.noteFlag = noteFlag;
	}

	public String getNotePhone() {
		return notePhone;
	}

	public void setNotePhone(String notePhone) {
		this.notePhone = notePhone;
	}

	public String getRelaAcct() {
		return relaAcct;
	}

	public void setRelaAcct(String relaAcct) {
		this.relaAcct = relaAcct;
	}

	public String getRelaAcctBank() {
		return relaAcctBank;
	}

	public void setRelaAcctBank(String relaAcctBank) {
		this.relaAcctBank = relaAcctBank;
	}

	public String getRelaAcctBankAddr() {
		return relaAcctBankAddr;
	}

	public void setRelaAcctBankAddr(String relaAcctBankAddr) {
		this.relaAcctBankAddr = relaAcctBankAddr;
	}

	public String getRelaAcctBankCode() {
		return relaAcctBankCode;
	}

	public void setRelaAcctBankCode(String relaAcctBankCode) {
		this.relaAcctBankCode = relaAcctBankCode;
	}

	public String getRelaAcctName() {
		return relaAcctName;
	}

	public void setRelaAcctName(String relaAcctName) {
		this.relaAcctName = relaAcctName;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	/**
	 * Upper bound for amt in checkEntry. Near 1e13 adjacent doubles are about 0.002 apart, so
	 * values with two decimal places still compare as expected.
	 */
	public static double AMT_MAX = 9999999999999.99;

	public static double AMTUSE_MAX = 9999999999999.99;

	/**
	 * Length limits passed as the last argument of each checkEmptyAndLength call. They are static,
	 * so changing one changes checkEntry for every instance.
	 */
	public static int ACCOUNTPROP_LENGTH = 1;

	public static int BOOTHNO_LENGTH = 40;

	public static int ACCOUNTNAME_LENGTH = 60;

	public static int RELATINGACCT_LENGTH = 32;

	public static int RELATINGACCTNAME_LENGTH = 60;

	public static int INTERBANKFLAG_LENGTH = 1;

	public static int RELATINGACCTBANK_LENGTH = 60;

	public static int RELATINGACCTBANKADDR_LENGTH = 60;

	public static int RELATINGACCTBANKCODE_LENGTH = 12;

	public static int LINKMAN_LENGTH = 20;

	public static int PHONE_LENGTH = 20;

	public static int MOBILE_LENGTH = 20;

	public static int ADDR_LENGTH = 100;

	public static int ZIPCODE_LENGTH = 6;

	public static int LAWNAME_LENGTH = 20;

	public static int LAWTYPE_LENGTH = 1;

	public static int LAWNO_LENGTH = 32;

	public static int NOTEFLAG_LENGTH = 1;

	public static int NOTEPHONE_LENGTH = 11;

	public static int EMAIL_LENGTH = 64;

	public static int CHECKFLAG_LENGTH = 1;
}
