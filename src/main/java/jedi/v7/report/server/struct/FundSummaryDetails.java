/*
 * Serializable summary for one fund in one currency, holding opening and closing capital, total
 * shares, netValue and profit as the report code sets them. Nothing here computes profit from the
 * two capital figures, or netValue from capital and shares; each is a separate stored double.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;

public class FundSummaryDetails implements Serializable {

	private static final long serialVersionUID = -7844729179421810574L;

	private long fundid;
	private String currency;
	private double beginCapital;
	private double endCapital;
	private double totalShares;
	private double netValue;
	/**
	 * Starts at 0.0 like the other doubles, so a row whose setter was skipped reads as zero profit
	 * rather than missing.
	 */
	private double profit;

	public long getFundid() {
		return fundid;
	}

	public void setFundid(long fundid) {
		this.fundid = fundid;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getBeginCapital() {
		return beginCapital;
	}

	public void setBeginCapital(double beginCapital) {
		this.beginCapital = beginCapital;
	}

	public double getEndCapital() {
		return endCapital;
	}

	public void setEndCapital(double endCapital) {
		this.endCapital = endCapital;
	}

	public double getTotalShares() {
		return totalShares;
	}

	public void setTotalShares(double totalShares) {
		this.totalShares = totalShares;
	}

	public double getNetValue() {
		return netValue;
	}

	public void setNetValue(double netValue) {
		this.netValue = netValue;
	}

	public double getProfit() {
		return profit;
	}

	public void setProfit(double profit) {
		this.profit = profit;
	}
}
