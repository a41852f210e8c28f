/*
 * Holds one withdrawal application: the account and its name, the amount and currency, the
 * destination bank details, a free description, a numeric type and a timestamp. It is a plain
 * serializable record whose getters and setters store and return values unchanged, with no checks
 * on amount, currency or bank fields.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class WithdrawApplication extends BasicDBData {

	private static final long serialVersionUID = -5178592523434112947L;

	private long account;
	private String accountName;
	/**
	 * A double with no sign or range check here, so a zero or negative amount is passed on as
	 * given.
	 */
	private double amount;
	private String bankAccount;
	private String bankAddress;
	private String bankName;
	private String currency;
	private String description;
	private String internationalCode;
	/**
	 * A plain int code; its values are neither defined nor checked in this class.
	 */
	private int type;
	/**
	 * The getter returns this Date object itself, so changing it changes the application.
	 */
	private Date time;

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

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getBankAddress() {
		return bankAddress;
	}

	public void setBankAddress(String bankAddress) {
		this.bankAddress = bankAddress;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getInternationalCode() {
		return internationalCode;
	}

	public void setInternationalCode(String internationalCode) {
		this.internationalCode = internationalCode;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
