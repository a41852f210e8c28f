/*
 * Serializable message record that ties a title and content text to an order ID, an account and a
 * time.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

public class DeliveryMessage extends BasicDBData {

	private static final long serialVersionUID = -4961893589257685773L;

	/**
	 * orderID and account are primitive longs, so an unset record reports 0 rather than null.
	 */
	private long orderID;
	private long account;
	private String title;
	private String content;
	private Date time;

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public long getAccount() {
		return account;
	}

	public void setAccount(long account) {
		this.account = account;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns the stored Date object itself, so a caller that changes it also changes this record.
	 */
	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
