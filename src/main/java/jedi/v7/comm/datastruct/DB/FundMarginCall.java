/*
 * Records one margin call for a fund: the fund ID, the trading day as a String, the call level,
 * when it happened and the margin ratio at that moment. Values pass through the setters and
 * getters unchanged, and callTime is held by reference.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class FundMarginCall extends BasicDBData{
	
	private static final long serialVersionUID = 5872156411818408647L;
	
	private long fundId;
	private String tradeDay;
	/**
	 * The level is a plain int with no range check; any value passed to the setter is stored as
	 * given.
	 */
	private int MarginCallLevel;
	private Date callTime;
	private double marginPerc; //触发MC时的保证金比率
	
	public long getFundId() {
		return fundId;
	}
	public void setFundId(long fundId) {
		this.fundId = fundId;
	}
	public String getTradeDay() {
		return tradeDay;
	}
	public void setTradeDay(String tradeDay) {
		this.tradeDay = tradeDay;
	}
	public int getMarginCallLevel() {
		return MarginCallLevel;
	}
	public void setMarginCallLevel(int marginCallLevel) {
		MarginCallLevel = marginCallLevel;
	}
	public Date getCallTime() {
		return callTime;
	}
	public void setCallTime(Date callTime) {
		this.callTime = callTime;
	}
	public double getMarginPerc() {
		return marginPerc;
	}
	public void setMarginPerc(double marginPerc) {
		this.marginPerc = marginPerc;
	}

	

}
