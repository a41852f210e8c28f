/*
 * Serializable holder pairing a currency code with rollover, floating profit/loss and margin-used
 * amounts. Each setter overwrites its field and no getter computes anything, so unset amounts read
 * 0.0 and the currency reads null.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;

public class SummaryByCurr implements Serializable {

	private static final long serialVersionUID = 7210746642317737809L;
	
	private String Currency;
	private double Rollover;
	private double FloatPL;
	private double MarginUsed;
	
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
