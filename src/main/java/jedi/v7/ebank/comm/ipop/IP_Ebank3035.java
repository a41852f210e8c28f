/*
 * Holds one deposit request as thirteen plain fields, each moved in and out through a paired
 * getter and setter. No method validates, formats or relates the fields, so any agreement between
 * amount, currency and amoutDate has to come from the caller.
 */
package jedi.v7.ebank.comm.ipop;

/**
 * Submits an HXB deposit made from another bank.
 */
public class IP_Ebank3035 extends EbankIPFather {

	/**
	 * Java serialization checks this value on reading, so keep it fixed while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = -180210243064321417L;

	private long account;
	private String comment;
	private String currency;
	private String bankCustName;
	private String bankCustNo;
	/**
	 * A double, so a value such as 0.1 is held as the nearest binary fraction, and no rounding to
	 * cents happens in this class.
	 */
	private double amount;
	private String userName;
	private String password;
	/**
	 * A plain int with no range check here.
	 */
	private int inOutStart;
	private String personName;
	/**
	 * Kept as a String and never parsed here, so its format is whatever the caller supplies.
	 */
	private String amoutDate;
	private String bankName;
	/**
	 * A String while account is a long, so this class never compares or converts one against the
	 * other.
	 */
	private String outAccount;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getBankCustName() {
		return bankCustName;
	}

	public void setBankCustName(String bankCustName) {
		this.bankCustName = bankCustName;
	}

	public String getBankCustNo() {
		return bankCustNo;
	}

	public void setBankCustNo(String bankCustNo) {
		this.bankCustNo = bankCustNo;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getInOutStart() {
		return inOutStart;
	}

	public void setInOutStart(int inOutStart) {
		this.inOutStart = inOutStart;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getAmoutDate() {
		return amoutDate;
	}

	public void setAmoutDate(String amoutDate) {
		this.amoutDate = amoutDate;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getOutAccount() {
		return outAccount;
	}

	public void setOutAccount(String outAccount) {
		this.outAccount = outAccount;
	}
}
