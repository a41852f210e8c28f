/*
 * A package-private accumulator that the creator uses while grouping trades. There is one instance
 * per instrument, and it collects running sums for the buy side and the sell side until the
 * creator turns it into a display row. It keeps totals of price times lots rather than averages,
 * so trades can be added one at a time and averaged once at the end.
 */
package jedi.v7.P1.client.frame.openpossummary;

class OpenPosSummary_TableCellNode_midNode {
	private String instrument;
	private double buyLots;
	/**
	 * Sum of lots times open price over the buy trades. Dividing it by buyLots gives the
	 * lot-weighted average, so 4.0 over 2 lots gives 2.0.
	 */
	private double buyPriceTimesLots;
	private double buyProfitLoss;
	private double buyRollover;
	/**
	 * Sum of the opening commissions of the buy trades.
	 */
	private double buyCommission;
	private double sellLots;
	/**
	 * The same sum for the sell trades, divided by sellLots to get the sell average.
	 */
	private double sellPriceTimesLots;
	private double sellProfitLoss;
	private double sellRollover;
	private double sellCommission;
	public String getInstrument() {
		return instrument;
	}
	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}
	public double getBuyLots() {
		return buyLots;
	}
	public void setBuyLots(double buyLots) {
		this.buyLots = buyLots;
	}
	public double getBuyPriceTimesLots() {
		return buyPriceTimesLots;
	}
	public void setBuyPriceTimesLots(double buyPriceTimesLots) {
		this.buyPriceTimesLots = buyPriceTimesLots;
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
	public double getSellPriceTimesLots() {
		return sellPriceTimesLots;
	}
	public void setSellPriceTimesLots(double sellPriceTimesLots) {
		this.sellPriceTimesLots = sellPriceTimesLots;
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
	
	
}
