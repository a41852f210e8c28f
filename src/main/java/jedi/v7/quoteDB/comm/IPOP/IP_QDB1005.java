/*
 * Request parameters for a quote-database call. It holds the same instrument, limit and today
 * values as IP_QDB1004, plus two long starting values, beginNum and beginTime. Each accessor
 * stores or returns its field as given.
 */
package jedi.v7.quoteDB.comm.IPOP;

public class IP_QDB1005 extends QuoteDBIPFather {

	private static final long serialVersionUID = 8506254874360545048L;
	
	private String Instrument;

	private int Limit;
	
	/**
	 * Like beginTime, this is 0 unless set. The class itself never checks either value against the
	 * other.
	 */
	private long beginNum;
	
	private long beginTime;
	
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

	public long getBeginNum() {
		return beginNum;
	}

	public void setBeginNum(long beginNum) {
		this.beginNum = beginNum;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public boolean isToday() {
		return today;
	}

	public void setToday(boolean today) {
		this.today = today;
	}	

}
