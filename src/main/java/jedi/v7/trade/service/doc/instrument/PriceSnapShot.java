package jedi.v7.trade.service.doc.instrument;

/**
 * One instrument's bid and ask at one moment, with the group and account price shifts applied.
 */
public class PriceSnapShot {
	private final String instrument;
	private final double bid;
	private final double ask;
	private final double onePointPrice;
	private PriceShift groupPriceShift;
	private PriceShift accountPriceShift;

	public PriceSnapShot(String instrument, double bid, double ask, double onePointPrice) {
		this.instrument = instrument;
		this.bid = bid;
		this.ask = ask;
		this.onePointPrice = onePointPrice;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setGroupPriceShift(PriceShift groupPriceShift) {
		this.groupPriceShift = groupPriceShift;
	}

	public void setAccountPriceShift(PriceShift accountPriceShift) {
		this.accountPriceShift = accountPriceShift;
	}

	public double getAsk() {
		int points = (groupPriceShift == null ? 0 : groupPriceShift.getAskShift())
				+ (accountPriceShift == null ? 0 : accountPriceShift.getAskShift());
		return ask + points * onePointPrice;
	}

	public double getBid() {
		int points = (groupPriceShift == null ? 0 : groupPriceShift.getBidShift())
				+ (accountPriceShift == null ? 0 : accountPriceShift.getBidShift());
		return bid - points * onePointPrice;
	}

	/**
	 * The price a trade on side deals at: 0 buys at the ask, 1 sells at the bid.
	 */
	public double getTradePrice(int side) {
		return side == 0 ? getAsk() : getBid();
	}

	/**
	 * The P/L, in the instrument's currency, of amount units opened at openPrice if closed now:
	 * a buy (buySell 1) closes at the bid, a sell (0) at the ask.
	 */
	public double caculateRealPL(double amount, double openPrice, int buySell) {
		if (buySell == 1) {
			return amount * (getBid() - openPrice);
		}
		return amount * (openPrice - getAsk());
	}
}
