/*
 * Deposit request carrying the target account, amount and currency, the bank customer's name,
 * number and password, the user name and password, and a comment. Each field is a plain value with
 * a getter and setter and no checks.
 */
package jedi.v7.ebank.comm.ipop;

/**
 * Submits a CIB deposit.
 */
public class IP_Ebank3012 extends EbankIPFather {

	private static final long serialVersionUID = -2915120447767704114L;

	private long account;
	private String comment;
	private String currency;
	private String bankCustName;
	private String bankCustNo;
	/**
	 * A double with no range check here, so a zero or negative amount is passed on as given.
	 */
	private double money;
	private String userName;
	private String password;
	/**
	 * The HXB deposit request has no such field; otherwise the two requests carry the same fields.
	 */
	private String bankCustPwd;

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

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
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

	public String getBankCustPwd() {
		return bankCustPwd;
	}

	public void setBankCustPwd(String bankCustPwd) {
		this.bankCustPwd = bankCustPwd;
	}
}
