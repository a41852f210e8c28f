/*
 * Request naming a position by accountID and ticket, plus contact details as phone and address
 * strings and a free-text comment.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * Asks for the forex delivery of a position.
 */
public class IP_TRADESERV5121 extends TradeServIPFather {

	private static final long serialVersionUID = -6490257848115364190L;

	private long accountID;
	/**
	 * The long number of the position itself, distinct from the orderID that the cancel request
	 * takes.
	 */
	private long ticket;
	private String phone;
	private String address;
	/**
	 * All three strings are stored as given; none is checked here for format or presence.
	 */
	private String comment;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public long getTicket() {
		return ticket;
	}

	public void setTicket(long ticket) {
		this.ticket = ticket;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
