/*
 * Describes one merchandise item by its name, with a price, a currencyName, a minimum amount and
 * free-text description; the accessors only store and return.
 */
package jedi.v7.comm.datastruct.DB;

public class Merchandise extends BasicDBData {

	private static final long serialVersionUID = -6099073875811365818L;

	private String merchandise;
	private String currencyName;
	private double price;
	/**
	 * minAmount is a double, so fractional minimums such as 0.5 fit; it starts at 0.0 until set.
	 */
	private double minAmount;
	private String description;

	public String getMerchandise() {
		return merchandise;
	}

	public void setMerchandise(String merchandise) {
		this.merchandise = merchandise;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
