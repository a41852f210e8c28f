/*
 * Mutable serializable record of one delivery request: order ID, ticket, account, instrument,
 * lots, an int type and state, phone, address, user comment and apply time. Every data field is
 * set and read through plain accessors. No validation runs between fields, so keeping them
 * consistent is up to whoever fills the record.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

/**
 * A physical delivery (or repurchase) request of a position.
 */
public class DeliveryOrder extends BasicDBData {

	/**
	 * Fixed serialization identifier. Changing it breaks reading instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = -2767334366357002492L;

	private long orderID;
	private long ticket;
	private long account;
	private String instrument;
	/**
	 * lots is a double, so fractional sizes such as 0.5 are stored as given.
	 */
	private double lots;
	/**
	 * type and state are raw ints whose codes are not defined here. Both read 0 until set.
	 */
	private int type;
	private int state;
	private String phone;
	private String address;
	private String userComment;
	/**
	 * applyTime stays null until set, and the setter keeps the caller's Date object rather than a
	 * copy.
	 */
	private Date applyTime;

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public long getTicket() {
		return ticket;
	}

	public void setTicket(long ticket) {
		this.ticket = ticket;
	}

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

	public double getLots() {
		return lots;
	}

	public void setLots(double lots) {
		this.lots = lots;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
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

	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	public Date getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}
}
