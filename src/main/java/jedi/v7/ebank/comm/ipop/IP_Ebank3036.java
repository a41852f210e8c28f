/*
 * Holds one sign-up request that pairs the account with a linked account at another bank (the
 * relatingAcct fields), together with contact, legal-identity and notification data. Every member
 * is a plain field with a getter and a setter. Nothing here checks that the relatingAcct fields
 * are filled in together, or that notePhone is present when noteFlag is set.
 */
package jedi.v7.ebank.comm.ipop;

import jedi.v7.ebank.comm.struct.EbankHXBSign;

/**
 * Signs a user up with HXB through an account at another bank.
 */
public class IP_Ebank3036 extends EbankIPFather {

	/**
	 * Java serialization compares this value on reading, so it must stay fixed for stored
	 * instances to load.
	 */
	private static final long serialVersionUID = 2805582731441163187L;

	private EbankHXBSign sign;
	private String password;
	/**
	 * A primitive long, so the default 0 cannot be told apart from a real account 0.
	 */
	private long account;
	private String accountName;
	private int accountProp;
	/**
	 * A String, unlike the long account, so leading zeros or letters are kept exactly as given.
	 */
	private String relatingAcct;
	private String relatingAcctName;
	private String relatingAcctBank;
	private String relatingAcctBankAddr;
	private String relatingAcctBankCode;
	private String personName;
	private String officeTel;
	private String mobileTel;
	private String addr;
	private String lawName;
	/**
	 * An int with no range check, and no constant here names its values.
	 */
	private int lawType;
	private String lawNo;
	/**
	 * An int rather than a boolean, so any value is accepted, and no constant here defines what
	 * the values mean.
	 */
	private int noteFlag;
	private String notePhone;
	private String eMail;
	private String zipCode;

	public EbankHXBSign getSign() {
		return sign;
	}

	public void setSign(EbankHXBSign sign) {
		this.sign = sign;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public int getAccountProp() {
		return accountProp;
	}

	public void setAccountProp(int accountProp) {
		this.accountProp = accountProp;
	}

	public String getRelatingAcct() {
		return relatingAcct;
	}

	public void setRelatingAcct(String relatingAcct) {
		this.relatingAcct = relatingAcct;
	}

	public String getRelatingAcctName() {
		return relatingAcctName;
	}

	public void setRelatingAcctName(String relatingAcctName) {
		this.relatingAcctName = relatingAcctName;
	}

	public String getRelatingAcctBank() {
		return relatingAcctBank;
	}

	public void setRelatingAcctBank(String relatingAcctBank) {
		this.relatingAcctBank = relatingAcctBank;
	}

	public String getRelatingAcctBankAddr() {
		return relatingAcctBankAddr;
	}

	public void setRelatingAcctBankAddr(String relatingAcctBankAddr) {
		this.relatingAcctBankAddr = relatingAcctBankAddr;
	}

	public String getRelatingAcctBankCode() {
		return relatingAcctBankCode;
	}

	public void setRelatingAcctBankCode(String relatingAcctBankCode) {
		this.relatingAcctBankCode = relatingAcctBankCode;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getOfficeTel() {
		return officeTel;
	}

	public void setOfficeTel(String officeTel) {
		this.officeTel = officeTel;
	}

	public String getMobileTel() {
		return mobileTel;
	}

	public void setMobileTel(String mobileTel) {
		this.mobileTel = mobileTel;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getLawName() {
		return lawName;
	}

	public void setLawName(String lawName) {
		this.lawName = lawName;
	}

	public int getLawType() {
		return lawType;
	}

	public void setLawType(int lawType) {
		this.lawType = lawType;
	}

	public String getLawNo() {
		return lawNo;
	}

	public void setLawNo(String lawNo) {
		this.lawNo = lawNo;
	}

	public int getNoteFlag() {
		return noteFlag;
	}

	public void setNoteFlag(int noteFlag) {
		this.noteFlag = noteFlag;
	}

	public String getNotePhone() {
		return notePhone;
	}

	public void setNotePhone(String notePhone) {
		this.notePhone = notePhone;
	}

	/**
	 * Because the second letter after "get" is upper case, bean introspection keeps the property
	 * name derived from getEMail and setEMail as "EMail" rather than the field name "eMail". Tools
	 * that match by property name must use "EMail".
	 */
	public String getEMail() {
		return eMail;
	}

	public void setEMail(String eMail) {
		this.eMail = eMail;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
