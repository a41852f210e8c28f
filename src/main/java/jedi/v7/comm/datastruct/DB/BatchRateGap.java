package jedi.v7.comm.datastruct.DB;

/**
 * Points added to the ask and taken from the bid when an instrument's quote serves as a conversion rate.
 */
public class BatchRateGap extends BasicDBData {

	private static final long serialVersionUID = 7619548157608160268L;

	private String instrument;
	private double askPriceGap;
	private double bidPriceGap;

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public double getAskPriceGap() {
		return askPriceGap;
	}

	public void setAskPriceGap(double askPriceGap) {
		this.askPriceGap = askPriceGap;
	}

	public double getBidPriceGap() {
		return bidPriceGap;
	}

	public void setBidPriceGap(double bidPriceGap) {
		this.bidPriceGap = bidPriceGap;
	}
}
