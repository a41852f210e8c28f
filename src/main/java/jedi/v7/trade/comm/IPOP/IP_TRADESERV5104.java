/*
 * Request naming a pending order by accountID and orderID and carrying its new lots, limit and
 * stop prices, stopMoveGap, expiry string, a second ifd limit/stop pair and a guaranteed-stop
 * flag. Unlike the new-order request it has no instrument, side, toOpenNew or ifd guaranteed
 * field, so none of those can be given here.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * Changes a pending order; stopMoveGap above 0 makes its stop trail the price.
 */
public class IP_TRADESERV5104 extends TradeServIPFather {

	private static final long serialVersionUID = 8880056293571106643L;

	private long accountID;
	private long orderID;
	private double lots;
	/**
	 * An int, so gaps are whole numbers; 0, the default when it is unset, is not above 0 and so
	 * does not turn on trailing.
	 */
	private int stopMoveGap;
	private double limitPrice;
	private double stopPrice;
	/**
	 * A plain String; this class enforces no format on it.
	 */
	private String expireTime;
	private double ifdLimitPrice;
	private double ifdStopPrice;
	private boolean stopGuaranteed;

	public long getAccountID() {
		return accountID;
	}

	public void setAccountID(long accountID) {
		this.accountID = accountID;
	}

	public long getOrderID() {
		return orderID;
	}

	public void setOrderID(long orderID) {
		this.orderID = orderID;
	}

	public double getLots() {
		return lots;
	}

	public void setLots(double lots) {
		this.lots = lots;
	}

	public int getStopMoveGap() {
		return stopMoveGap;
	}

	public void setStopMoveGap(int stopMoveGap) {
		this.stopMoveGap = stopMoveGap;
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public double getStopPrice() {
		return stopPrice;
	}

	public void setStopPrice(double stopPrice) {
		this.stopPrice = stopPrice;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public double getIfdLimitPrice() {
		return ifdLimitPrice;
	}

	public void setIfdLimitPrice(double ifdLimitPrice) {
		this.ifdLimitPrice = ifdLimitPrice;
	}

	public double getIfdStopPrice() {
		return ifdStopPrice;
	}

	public void setIfdStopPrice(double ifdStopPrice) {
		this.ifdStopPrice = ifdStopPrice;
	}

	public boolean isStopGuaranteed() {
		return stopGuaranteed;
	}

	public void setStopGuaranteed(boolean stopGuaranteed) {
		this.stopGuaranteed = stopGuaranteed;
	}
}
