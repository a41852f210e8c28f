/*
 * Describes one currency as a mutable, serializable record: two names, a digit count, an interest
 * rate and an int flag, each reached through a plain getter and setter.
 */
package jedi.v7.comm.datastruct.DB;

public class BasicCurrency extends BasicDBData {

	/**
	 * Fixed serialization identifier. Changing it breaks reading instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = -9094531895837001272L;

	private String currencyName;
	private String shortName;
	/**
	 * digit is a plain int with no range check and is 0 until set.
	 */
	private int digit;
	private double interestRate;
	/** 1 when accounts may be kept in this currency */
	private int canBeAccountCurrency;

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public int getDigit() {
		return digit;
	}

	public void setDigit(int digit) {
		this.digit = digit;
	}

	public double getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(double interestRate) {
		this.interestRate = interestRate;
	}

	public int getCanBeAccountCurrency() {
		return canBeAccountCurrency;
	}

	/**
	 * Any int is stored here. Only the field's own comment ties 1 to its meaning, so other values
	 * are not rejected.
	 */
	public void setCanBeAccountCurrency(int canBeAccountCurrency) {
		this.canBeAccountCurrency = canBeAccountCurrency;
	}
}
