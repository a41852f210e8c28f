/*
 * Serializable record of one month and day with a currencyNames string.
 */
package jedi.v7.comm.datastruct.DB;

public class Holidays extends BasicDBData {

	private static final long serialVersionUID = 5223518484062807390L;

	/**
	 * Month and day are separate ints with no year and no range check, so a pair such as month 2,
	 * day 31 is stored as is.
	 */
	private int h_Month;
	private int h_Day;
	/**
	 * currencyNames is one string, so any splitting into several names is up to the reader.
	 */
	private String currencyNames;

	public int getH_Month() {
		return h_Month;
	}

	public void setH_Month(int h_Month) {
		this.h_Month = h_Month;
	}

	public int getH_Day() {
		return h_Day;
	}

	public void setH_Day(int h_Day) {
		this.h_Day = h_Day;
	}

	public String getCurrencyNames() {
		return currencyNames;
	}

	public void setCurrencyNames(String currencyNames) {
		this.currencyNames = currencyNames;
	}
}
