/*
 * Request naming an account and one instrument, with two arrays of position tickets, one for each
 * side, for the positions to be set against each other.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * Hedges: closes buy positions against sell positions of one instrument.
 */
public class IP_TRADESERV5102 extends TradeServIPFather {

	private static final long serialVersionUID = -1120726416512823910L;

	private long accountID;
	private String instrument;
	/**
	 * Arrays are stored by reference, so later changes to a passed array show through; nothing
	 * here requires the two arrays to be the same length or non-null.
	 */
	private long[] sellTickets;
	private long[] buyTickets;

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

	public long[] getSellTickets() {
		return sellTickets;
	}

	public void setSellTickets(long[] sellTickets) {
		this.sellTickets = sellTickets;
	}

	public long[] getBuyTickets() {
		return buyTickets;
	}

	public void setBuyTickets(long[] buyTickets) {
		this.buyTickets = buyTickets;
	}
}
