/*
 * Mutable holder for the parameters of one market CFD trade. It is filled through setters and read
 * by TradeConfirmDialog both to show the trade and to build the open, partial-close or
 * n-ticket-close request.
 */
package jedi.v7.P1.client.frame.price;

public class TradeDetail {
	private long account;
	private String instrument;
	/**
	 * Both isBuyNotSell/setBuyNotSell and isIsbuyNotSell/setIsbuyNotSell read and write this one
	 * flag.
	 */
	private boolean isbuyNotSell;
	private double lots;
	private double price;
	/**
	 * Passed unchanged into each trade request TradeConfirmDialog builds.
	 */
	private int mktPriceGap;
	private boolean toOpenNew;
	/**
	 * Ids of the trades closed together by the n-ticket close. Its length is the count shown in
	 * the confirm dialog.
	 */
	private long[] toCloseTickets;
	
	/**
	 * The three IFD values are sent only when a position is opened.
	 */
	private double IFDStopPrice;
	private double IFDLimitPrice;
	private boolean IFDIsGuarateed;
	
	/**
	 * A single id, passed as the close-ticket argument when part of one trade is closed; it is
	 * separate from toCloseTickets.
	 */
	private long closeTickets;

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public boolean isBuyNotSell() {
		return isbuyNotSell;
	}

	public void setBuyNotSell(boolean isbuyNotSell) {
		this.isbuyNotSell = isbuyNotSell;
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

	public int getMktPriceGap() {
		return mktPriceGap;
	}

	public void setMktPriceGap(int mktPriceGap) {
		this.mktPriceGap = mktPriceGap;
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

	public double getIFDStopPrice() {
		return IFDStopPrice;
	}

	public void setIFDStopPrice(double stopPrice) {
		IFDStopPrice = stopPrice;
	}

	public double getIFDLimitPrice() {
		return IFDLimitPrice;
	}

	public void setIFDLimitPrice(double limitPrice) {
		IFDLimitPrice = limitPrice;
	}

	public boolean isIFDIsGuarateed() {
		return IFDIsGuarateed;
	}

	public void setIFDIsGuarateed(boolean isGuarateed) {
		IFDIsGuarateed = isGuarateed;
	}

	public boolean isIsbuyNotSell() {
		return isbuyNotSell;
	}

	public void setIsbuyNotSell(boolean isbuyNotSell) {
		this.isbuyNotSell = isbuyNotSell;
	}

	public long getCloseTickets() {
		return closeTickets;
	}

	public void setCloseTickets(long closeTickets) {
		this.closeTickets = closeTickets;
	}
}
