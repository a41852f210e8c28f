/*
 * Holds one display row of the open-position summary for a single instrument. A row has
 * net-position figures, overall totals, and, for the buy side and the sell side separately, the
 * lots, average open price, profit/loss, rollover and commission. It is a plain mutable bean. The
 * creator fills it from the aggregated trades, the fixer overwrites its buy, sell and net floating
 * P/L, and the comparator reads it to sort columns.
 */
package jedi.v7.P1.client.frame.openpossummary;

public class OpenPosSummary_TableCellNode {

	
	private String instrument;
	/**
	 * Net direction: 1 means the buy side dominates and 0 means the sell side does, following the
	 * trade buy/sell flag. When buy and sell lots are equal, the creator also sets 1.
	 */
	private int netBuySell;
	/**
	 * Unsigned difference between buy lots and sell lots. The direction is held in netBuySell
	 * instead.
	 */
	private double netLots;
	/**
	 * Floating P/L of the net position. The fixer recomputes it from the live price snapshot when
	 * that succeeds.
	 */
	private double netFloatPL;
	/**
	 * Buy floating P/L plus sell floating P/L as summed from the trades. It is set before the
	 * fixer runs and the fixer leaves it unchanged.
	 */
	private double floatSum;
	/**
	 * P/L fixed by the matched lots: (sell average minus buy average) times the smaller side's
	 * lots times the amount per lot.
	 */
	private double netFixedPL;
	/**
	 * Average open price of the dominant side, or 0 when buy and sell lots are equal.
	 */
	private double netPrice;
	private double totalRollover;
	private double totalCommission;
	/**
	 * Set to 0 when the summed buy lots are below 0.0001.
	 */
	private double buyLots;
	private double buyAveragePrice;
	private double buyProfitLoss;
	private double buyRollover;
	private double buyCommission;
	private double sellLots;
	/**
	 * Lot-weighted average open price of the sell trades. It is 0 when sell lots are below 0.0001.
	 */
	private double sellAgaragePrice;
	private double sellProfitLoss;
	private double sellRollover;
	private double sellCommission;
	
	public String getInstrument() {
		return instrument;
	}
	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}
	public int getNetBuySell() {
		return netBuySell;
	}
	public void setNetBuySell(int netBuySell) {
		this.netBuySell = netBuySell;
	}
	public double getNetLots() {
		return netLots;
	}
	public void setNetLots(double netLots) {
		this.netLots = netLots;
	}
	public double getNetFloatPL() {
		return netFloatPL;
	}
	public void setNetFloatPL(double netFloatPL) {
		this.netFloatPL = netFloatPL;
	}
	public double getNetFixedPL() {
		return netFixedPL;
	}
	public void setNetFixedPL(double netFixedPL) {
		this.netFixedPL = netFixedPL;
	}
	public double getNetPrice() {
		return netPrice;
	}
	public void setNetPrice(double netPrice) {
		this.netPrice = netPrice;
	}
	public double getTotalRollover() {
		return totalRollover;
	}
	public void setTotalRollover(double totalRollover) {
		this.totalRollover = totalRollover;
	}
	public double getTotalCommission() {
		return totalCommission;
	}
	public void setTotalCommission(double totalCommission) {
		this.totalCommission = totalCommission;
	}
	public double getBuyLots() {
		return buyLots;
	}
	public void setBuyLots(double buyLots) {
		this.buyLots = buyLots;
	}
	public double getBuyAveragePrice() {
		return buyAveragePrice;
	}
	public void setBuyAveragePrice(double buyAveragePrice) {
		this.buyAveragePrice = buyAveragePrice;
	}
	public double getBuyProfitLoss() {
		return buyProfitLoss;
	}
	public void setBuyProfitLoss(double buyProfitLoss) {
		this.buyProfitLoss = buyProfitLoss;
	}
	public double getBuyRollover() {
		return buyRollover;
	}
	public void setBuyRollover(double buyRollover) {
		this.buyRollover = buyRollover;
	}
	public double getBuyCommission() {
		return buyCommission;
	}
	public void setBuyCommission(double buyCommission) {
		this.buyCommission = buyCommission;
	}
	public double getSellLots() {
		return sellLots;
	}
	public void setSellLots(double sellLots) {
		this.sellLots = sellLots;
	}
	public double getSellAgaragePrice() {
		return sellAgaragePrice;
	}
	public void setSellAgaragePrice(double sellAgaragePrice) {
		this.sellAgaragePrice = sellAgaragePrice;
	}
	public double getSellProfitLoss() {
		return sellProfitLoss;
	}
	public void setSellProfitLoss(double sellProfitLoss) {
		this.sellProfitLoss = sellProfitLoss;
	}
	public double getSellRollover() {
		return sellRollover;
	}
	public void setSellRollover(double sellRollover) {
		this.sellRollover = sellRollover;
	}
	public double getSellCommission() {
		return sellCommission;
	}
	public void setSellCommission(double sellCommission) {
		this.sellCommission = sellCommission;
	}
	public double getFloatSum() {
		return floatSum;
	}
	public void setFloatSum(double floatSum) {
		this.floatSum = floatSum;
	}
	
	
}
