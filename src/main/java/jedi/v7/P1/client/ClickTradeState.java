package jedi.v7.P1.client;

/**
 * One-click trading state of one instrument: whether a click on a price trades at once, and the
 * units it trades.
 */
public class ClickTradeState {
	private final String instrument;
	private boolean clickTrade;
	private double tradeUnits;

	public ClickTradeState(String instrument) {
		this.instrument = instrument;
	}

	public String getInstrument() {
		return instrument;
	}

	public boolean isClickTrade() {
		return clickTrade;
	}

	public void setClickTrade(boolean clickTrade) {
		this.clickTrade = clickTrade;
	}

	public double getTradeUnits() {
		return tradeUnits;
	}

	public void setTradeUnits(double tradeUnits) {
		this.tradeUnits = tradeUnits;
	}
}
