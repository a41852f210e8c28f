/*
 * Summarises one instrument's open positions, keeping the buy side and the sell side in separate
 * amount, average price and P/L fields.
 */
package jedi.v7.comm.datastruct.DB;

public class OpenPositionSummary extends BasicDBData {

	private static final long serialVersionUID = -7726410024612256425L;

	private String instrument;
	/**
	 * No field nets the two sides, so an instrument with buyAmmount 3 and sellAmmount 1 keeps both
	 * numbers, and a net figure such as 2 is worked out by the caller.
	 */
	private double buyAmmount;
	private double buyAvePrice;
	private double buyPL;
	private double sellAmmount;
	private double sellAvePrice;
	/**
	 * The P/L fields are stored as given; nothing here recomputes them from the amounts or average
	 * prices.
	 */
	private double sellPL;

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public double getBuyAmmount() {
		return buyAmmount;
	}

	public void setBuyAmmount(double buyAmmount) {
		this.buyAmmount = buyAmmount;
	}

	public double getBuyAvePrice() {
		return buyAvePrice;
	}

	public void setBuyAvePrice(double buyAvePrice) {
		this.buyAvePrice = buyAvePrice;
	}

	public double getBuyPL() {
		return buyPL;
	}

	public void setBuyPL(double buyPL) {
		this.buyPL = buyPL;
	}

	public double getSellAmmount() {
		return sellAmmount;
	}

	public void setSellAmmount(double sellAmmount) {
		this.sellAmmount = sellAmmount;
	}

	public double getSellAvePrice() {
		return sellAvePrice;
	}

	public void setSellAvePrice(double sellAvePrice) {
		this.sellAvePrice = sellAvePrice;
	}

	public double getSellPL() {
		return sellPL;
	}

	public void setSellPL(double sellPL) {
		this.sellPL = sellPL;
	}
}
