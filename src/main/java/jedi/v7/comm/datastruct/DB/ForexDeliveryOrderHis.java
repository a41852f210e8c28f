/*
 * Serializable record of a forex delivery request after it was handled. It repeats every data
 * field of ForexDeliveryOrder with the same names and types, and adds a split number plus the
 * dealer, IP address and time of delivery. Each field has a plain getter and setter. Carrying a
 * request over into this record therefore means setting each shared field one by one, and nothing
 * here performs that copy.
 */
package jedi.v7.comm.datastruct.DB;

import java.util.Date;

/**
 * A forex delivery request once it has been dealt with.
 */
public class ForexDeliveryOrderHis extends BasicDBData {

	/**
	 * Separate identifier from ForexDeliveryOrder's, since the two classes are distinct types.
	 * Changing it breaks reading instances written with the old value.
	 */
	private static final long serialVersionUID = 5017145793759883398L;

	private long orderId;
	/**
	 * splitno sits next to orderId and defaults to 0. No uniqueness of the orderId and splitno
	 * pair is enforced here.
	 */
	private int splitno;
	private long ticket;
	private long account;
	private String instrument;
	private String userName;
	private int type;
	private int optType;
	private String optName;
	private int state;
	private String buyCcy;
	private String sellCcy;
	/**
	 * buyAmount and sellAmount are stored as given and are not recomputed from quotePrice or
	 * deliveryPrice here.
	 */
	private double buyAmount;
	private double sellAmount;
	private double quotePrice;
	private double deliveryPrice;
	private double commission;
	private String currencyName;
	private String tradeDay;
	/**
	 * tradeTime and deliveryTime are independent Dates, each null until set, and no ordering
	 * between them is checked.
	 */
	private Date tradeTime;
	private String description;
	private String userComment;
	/**
	 * ipAddress and deliveryIp are separate fields, so both addresses are kept side by side.
	 */
	private String ipAddress;
	/**
	 * deliveryDealer, deliveryIp and deliveryTime exist only in this record and stay null until
	 * set.
	 */
	private String deliveryDealer;
	private String deliveryIp;
	private Date deliveryTime;

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public int getSplitno() {
		return splitno;
	}

	public void setSplitno(int splitno) {
		this.splitno = splitno;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOptType() {
		return optType;
	}

	public void setOptType(int optType) {
		this.optType = optType;
	}

	public String getOptName() {
		return optName;
	}

	public void setOptName(String optName) {
		this.optName = optName;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getBuyCcy() {
		return buyCcy;
	}

	public void setBuyCcy(String buyCcy) {
		this.buyCcy = buyCcy;
	}

	public String getSellCcy() {
		return sellCcy;
	}

	public void setSellCcy(String sellCcy) {
		this.sellCcy = sellCcy;
	}

	public double getBuyAmount() {
		return buyAmount;
	}

	public void setBuyAmount(double buyAmount) {
		this.buyAmount = buyAmount;
	}

	public double getSellAmount() {
		return sellAmount;
	}

	public void setSellAmount(double sellAmount) {
		this.sellAmount = sellAmount;
	}

	public double getQuotePrice() {
		return quotePrice;
	}

	public void setQuotePrice(double quotePrice) {
		this.quotePrice = quotePrice;
	}

	public double getDeliveryPrice() {
		return deliveryPrice;
	}

	public void setDeliveryPrice(double deliveryPrice) {
		this.deliveryPrice = deliveryPrice;
	}

	public double getCommission() {
		return commission;
	}

	public void setCommission(double commission) {
		this.commission = commission;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getTradeDay() {
		return tradeDay;
	}

	public void setTradeDay(String tradeDay) {
		this.tradeDay = tradeDay;
	}

	public Date getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(Date tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getDeliveryDealer() {
		return deliveryDealer;
	}

	public void setDeliveryDealer(String deliveryDealer) {
		this.deliveryDealer = deliveryDealer;
	}

	public String getDeliveryIp() {
		return deliveryIp;
	}

	public void setDeliveryIp(String deliveryIp) {
		this.deliveryIp = deliveryIp;
	}

	/**
	 * Returns the stored Date object, not a copy, so changes made by the caller show up in this
	 * record.
	 */
	public Date getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(Date deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
}
