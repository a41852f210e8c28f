package jedi.v7.trade.service.doc.instrument;

/**
 * The interest one lot of an instrument earns or pays per rollover, for each side.
 */
public class Rollover {
	private String instrument;
	private double buyInterestPerLot;
	private double sellInterestPerLot;

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public double getBuyInterestPerLot() {
		return buyInterestPerLot;
	}

	public void setBuyInterestPerLot(double buyInterestPerLot) {
		this.buyInterestPerLot = buyInterestPerLot;
	}

	public double getSellInterestPerLot() {
		return sellInterestPerLot;
	}

	public void setSellInterestPerLot(double sellInterestPerLot) {
		this.sellInterestPerLot = sellInterestPerLot;
	}
}
