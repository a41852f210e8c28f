/*
 * Request holding a purchase: the paying account, a merchandise name, price and amount as doubles,
 * a marginMoney figure and a free-text userComment, each with a plain getter and setter.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * Buys merchandise with an account's money.
 */
public class IP_TRADESERV5601 extends TradeServIPFather {

	private static final long serialVersionUID = 4732928220576544089L;

	private long accountID;
	private String merchandise;
	private double price;
	private double amount;
	/**
	 * Set on its own and not derived here from price or amount; this class does no arithmetic on
	 * any field.
	 */
	private double marginMoney;
	private String userComment;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public String getMerchandise() {
		return merchandise;
	}

	public void setMerchandise(String merchandise) {
		this.merchandise = merchandise;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getMarginMoney() {
		return marginMoney;
	}

	public void setMarginMoney(double marginMoney) {
		this.marginMoney = marginMoney;
	}

	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}
}
