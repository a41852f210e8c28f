/*
 * Serializable row for one account in one fund and currency, holding shares, netValue, capital and
 * profit exactly as set. No field is derived from another, so changing shares or netValue leaves
 * capital and profit as they were.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;

public class FundCapitalDetails implements Serializable {

	private static final long serialVersionUID = 4947100647366818665L;

	private long account;
	private long fundid;
	/**
	 * Unlike FundAccountShares_Extra, this row carries a currency, so the same account and fund
	 * can appear in one row per currency.
	 */
	private String currency;
	private double shares;
	private double netValue;
	private double capital;
	private double profit;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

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

	public double getShares() {
		return shares;
	}

	public void setShares(double shares) {
		this.shares = shares;
	}

	public double getNetValue() {
		return netValue;
	}

	public void setNetValue(double netValue) {
		this.netValue = netValue;
	}

	public double getCapital() {
		return capital;
	}

	public void setCapital(double capital) {
		this.capital = capital;
	}

	public double getProfit() {
		return profit;
	}

	public void setProfit(double profit) {
		this.profit = profit;
	}
}
