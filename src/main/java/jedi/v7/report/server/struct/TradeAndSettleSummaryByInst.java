/*
 * Serializable per-instrument row that keeps two groups of totals side by side. For deals opened
 * in the period it holds the count, the buy and sell lots and the opening commission. For deals
 * closed in the period it holds the count, the lots, both commissions, the rollover and the
 * profit. The class only stores these figures; every total is filled by the report code through
 * the setters.
 */
package jedi.v7.report.server.struct;

import java.io.Serializable;

/**
 * Per instrument: the deals opened (trade) and closed (settle) in a report period.
 */
public class TradeAndSettleSummaryByInst implements Serializable {

	private static final long serialVersionUID = 3302013297859770624L;

	private String instrument;
	/**
	 * tradeNum and settleNum are ints that count deals, not lots; the lots are kept separately as
	 * doubles for each side.
	 */
	private int tradeNum;
	private double tradeBuyLots;
	private double tradeSellLots;
	/**
	 * Only the opening commission is kept for opened deals, whereas the settle group keeps the
	 * opening and closing commissions separately.
	 */
	private double tradeOpenComm;
	private int settleNum;
	private double settleBuyLots;
	private double settleSellLots;
	private double settleOpenComm;
	private double settleCloseComm;
	/**
	 * Rollover and trade profit exist only in the settle group. No net figure combining them with
	 * the commissions is stored or computed here.
	 */
	private double settleRollover;
	private double settleTradePL;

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

	public double getTradeBuyLots() {
		return tradeBuyLots;
	}

	public void setTradeBuyLots(double tradeBuyLots) {
		this.tradeBuyLots = tradeBuyLots;
	}

	public double getTradeSellLots() {
		return tradeSellLots;
	}

	public void setTradeSellLots(double tradeSellLots) {
		this.tradeSellLots = tradeSellLots;
	}

	public double getTradeOpenComm() {
		return tradeOpenComm;
	}

	public void setTradeOpenComm(double tradeOpenComm) {
		this.tradeOpenComm = tradeOpenComm;
	}

	public int getSettleNum() {
		return settleNum;
	}

	public void setSettleNum(int settleNum) {
		this.settleNum = settleNum;
	}

	public double getSettleBuyLots() {
		return settleBuyLots;
	}

	public void setSettleBuyLots(double settleBuyLots) {
		this.settleBuyLots = settleBuyLots;
	}

	public double getSettleSellLots() {
		return settleSellLots;
	}

	public void setSettleSellLots(double settleSellLots) {
		this.settleSellLots = settleSellLots;
	}

	public double getSettleOpenComm() {
		return settleOpenComm;
	}

	public void setSettleOpenComm(double settleOpenComm) {
		this.settleOpenComm = settleOpenComm;
	}

	public double getSettleCloseComm() {
		return settleCloseComm;
	}

	public void setSettleCloseComm(double settleCloseComm) {
		this.settleCloseComm = settleCloseComm;
	}

	public double getSettleRollover() {
		return settleRollover;
	}

	public void setSettleRollover(double settleRollover) {
		this.settleRollover = settleRollover;
	}

	public double getSettleTradePL() {
		return settleTradePL;
	}

	public void setSettleTradePL(double settleTradePL) {
		this.settleTradePL = settleTradePL;
	}
}
