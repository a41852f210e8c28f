/*
 * Serializable total for one fund and one instrument: the number of trades, the lots, the profit
 * or loss and the commission, each set by the caller.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;

public class FundTradeSummary implements Serializable {

	private static final long serialVersionUID = 6591164061999835854L;

	private long fundid;
	private String instrument;
	/**
	 * An int that defaults to 0; nothing here counts FundTradeRecord objects to fill it.
	 */
	private int tradeNum;
	private double lots;
	private double profitLoss;
	/**
	 * The field keeps the spelling commision, and renaming it would change the serialized form.
	 */
	private double commision;

	public long getFundid() {
		return fundid;
	}

	public void setFundid(long fundid) {
		this.fundid = fundid;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public int getTradeNum() {
		return tradeNum;
	}

	public void setTradeNum(int tradeNum) {
		this.tradeNum = tradeNum;
	}

	public double getLots() {
		return lots;
	}

	public void setLots(double lots) {
		this.lots = lots;
	}

	public double getProfitLoss() {
		return profitLoss;
	}

	public void setProfitLoss(double profitLoss) {
		this.profitLoss = profitLoss;
	}

	public double getCommision() {
		return commision;
	}

	public void setCommision(double commision) {
		this.commision = commision;
	}
}
