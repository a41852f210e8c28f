package jedi.v7.trade.comm.IPOP;

/**
 * A market order: opens a position, or (toOpenNew false) closes lots of the listed positions, at price
 * if the market is within priceMoveGap points of it.
 */
public class IP_TRADESERV5101 extends TradeServIPFather {

	private static final long serialVersionUID = -4830451867512071132L;

	private long accountID;
	private String instrument;
	private boolean buy;
	private double lots;
	private double price;
	private int priceMoveGap;
	private boolean toOpenNew;
	private long[] toCloseTickets;
	/** stop of the new position, 0 for none */
	private double stopPrice;
	/** limit of the new position, 0 for none */
	private double limitPrice;
	private boolean stopGuaranteed;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public boolean isBuy() {
		return buy;
	}

	public void setBuy(boolean buy) {
		this.buy = buy;
	}

	public double getLots() {
		return lots;
	}

	public void setLots(double lots) {
		this.lots = lots;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getPriceMoveGap() {
		return priceMoveGap;
	}

	public void setPriceMoveGap(int priceMoveGap) {
		this.priceMoveGap = priceMoveGap;
	}

	public boolean isToOpenNew() {
		return toOpenNew;
	}

	public void setToOpenNew(boolean toOpenNew) {
		this.toOpenNew = toOpenNew;
	}

	public long[] getToCloseTickets() {
		return toCloseTickets;
	}

	public void setToCloseTickets(long[] toCloseTickets) {
		this.toCloseTickets = toCloseTickets;
	}

	public double getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(double stopPrice) {
		this.stopPrice = stopPrice;
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public boolean isStopGuaranteed() {
		return stopGuaranteed;
	}

	public void setStopGuaranteed(boolean stopGuaranteed) {
		this.stopGuaranteed = stopGuaranteed;
	}
}
