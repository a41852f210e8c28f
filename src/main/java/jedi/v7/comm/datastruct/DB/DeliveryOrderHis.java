/*
 * Serializable record that keeps the identifying fields of DeliveryOrder with the same names and
 * types. It drops phone, address and user comment, and adds a price, a description and a deal
 * time.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class DeliveryOrderHis extends BasicDBData {

	private static final long serialVersionUID = 3198352998027234849L;

	private long orderID;
	private long ticket;
	private long account;
	private String instrument;
	private double lots;
	private int type;
	private int state;
	/**
	 * price defaults to 0.0, so an unset price cannot be told apart from a real zero.
	 */
	private double price;
	private String description;
	private Date applyTime;
	/**
	 * applyTime and dealTime are separate Date fields that are each null until set. No order
	 * between them is enforced here.
	 */
	private Date dealTime;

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

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getApplyTime() {
		return applyTime;
	}

	public void setApplyTime(Date applyTime) {
		this.applyTime = applyTime;
	}

	public Date getDealTime() {
		return dealTime;
	}

	public void setDealTime(Date dealTime) {
		this.dealTime = dealTime;
	}
}
