/*
 * Serializable per-instrument summary of lots, currency, rollover, floating profit/loss and
 * margin, with buy and sell margin kept apart. Most setters overwrite their field, but the buy and
 * sell margin setters accumulate.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;

public class SummaryByInst implements Serializable {

	private static final long serialVersionUID = -5320828592306328423L;

	private String Instrument;
	private double Lots;
	private String Currency;
	private double Rollover;
	private double FloatPL;
	private double MarginUsed;
	private double MarginUsedBuy;
	private double MarginUsedSell;
	
	
	public double getMarginUsedBuy() {
		return MarginUsedBuy;
	}
	public void setMarginUsedBuy(double marginUsedBuy) {
		// Adds to the stored value instead of replacing it: calls with 5.0 and then 3.0 leave
		// getMarginUsedBuy at 8.0. MarginUsed is not touched here, and its own setter overwrites.
		MarginUsedBuy += marginUsedBuy;
	}
	public double getMarginUsedSell() {
		return MarginUsedSell;
	}
	public void setMarginUsedSell(double marginUsedSell) {
		// Accumulates the same way as the buy side, starting from 0.0.
		MarginUsedSell += marginUsedSell;
	}
	public String getInstrument() {
		return Instrument;
	}
	public void setInstrument(String instrument) {
		Instrument = instrument;
	}
	public double getLots() {
		return Lots;
	}
	public void setLots(double lots) {
		Lots = lots;
	}
	public String getCurrency() {
		return Currency;
	}
	public void setCurrency(String currency) {
		Currency = currency;
	}
	public double getRollover() {
		return Rollover;
	}
	public void setRollover(double rollover) {
		Rollover = rollover;
	}
	public double getFloatPL() {
		return FloatPL;
	}
	public void setFloatPL(double floatPL) {
		FloatPL = floatPL;
	}
	public double getMarginUsed() {
		return MarginUsed;
	}
	public void setMarginUsed(double marginUsed) {
		MarginUsed = marginUsed;
	}

}
