/*
 * Serializable record that pairs an instrument name with a price gap and a rate, both stored as
 * doubles with plain accessors.
 */
package jedi.v7.comm.datastruct.DB;

public class DeltaPriceRate extends BasicDBData {

	private static final long serialVersionUID = 1307043860697683971L;

	private String instrument;
	/**
	 * Neither value is range-checked, and both read 0.0 until set.
	 */
	private double priceGap;
	private double rate;

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public double getPriceGap() {
		return priceGap;
	}

	public void setPriceGap(double priceGap) {
		this.priceGap = priceGap;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}
}
