/*
 * Request parameters for a quote-database call: an instrument, an int limit and a today flag, each
 * stored and returned unchanged by plain accessors on top of QuoteDBIPFather.
 */
package jedi.v7.quoteDB.comm.IPOP;

public class IP_QDB1004 extends QuoteDBIPFather {

	private static final long serialVersionUID = -8179788520298335040L;

	/**
	 * The name starts with a capital, so the setter assigns it without this., because the
	 * parameter name differs in case.
	 */
	private String Instrument;

	private int Limit;

	/**
	 * Defaults to false when setToday is never called.
	 */
	private boolean today;

	public String getInstrument() {
		return Instrument;
	}

	public void setInstrument(String instrument) {
		Instrument = instrument;
	}

	public int getLimit() {
		return Limit;
	}

	public void setLimit(int limit) {
		Limit = limit;
	}
	
	public boolean isToday() {
		return today;
	}

	public void setToday(boolean today) {
		this.today = today;
	}

}
