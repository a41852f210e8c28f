/*
 * Holds one set of trading limits under strategyId, with defaults that leave an unset limit at its
 * loosest: isTradeable and autoMkt start at 1, the delays and priceMove at zero, and maxLots at
 * Double.MAX_VALUE.
 */
package jedi.v7.comm.datastruct.DB;

/**
 * Trade limits for accounts; several are merged so the strictest wins.
 */
public class TradeCtrlStrategy extends BasicDBData {

	private static final long serialVersionUID = -6033333079703068677L;

	private String strategyId;
	/**
	 * Stored as a short, so its setter takes a short and an int value needs a cast.
	 */
	private short isTradeable = 1;
	private short autoMkt = 1;
	private long delay;
	private long tradeDelay;
	private int priceMove;
	/**
	 * Double.MAX_VALUE stands for no lot cap, so any real cap is smaller than the default.
	 */
	private double maxLots = Double.MAX_VALUE;

	public String getStrategyId() {
		return strategyId;
	}

	public void setStrategyId(String strategyId) {
		this.strategyId = strategyId;
	}

	public short getIsTradeable() {
		return isTradeable;
	}

	public void setIsTradeable(short isTradeable) {
		this.isTradeable = isTradeable;
	}

	public short getAutoMkt() {
		return autoMkt;
	}

	public void setAutoMkt(short autoMkt) {
		this.autoMkt = autoMkt;
	}

	public long getDelay() {
		return delay;
	}

	public void setDelay(long delay) {
		this.delay = delay;
	}

	public long getTradeDelay() {
		return tradeDelay;
	}

	public void setTradeDelay(long tradeDelay) {
		this.tradeDelay = tradeDelay;
	}

	public int getPriceMove() {
		return priceMove;
	}

	public void setPriceMove(int priceMove) {
		this.priceMove = priceMove;
	}

	public double getMaxLots() {
		return maxLots;
	}

	public void setMaxLots(double maxLots) {
		this.maxLots = maxLots;
	}
}
