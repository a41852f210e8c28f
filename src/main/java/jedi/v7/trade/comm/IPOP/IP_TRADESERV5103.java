/*
 * Request holding every field of a new pending order: account, instrument, side, lots, a limit and
 * a stop price with a guaranteed-stop flag and stopMoveGap, the toOpenNew choice and
 * correspondingTicket, an expiry string, and a second limit/stop pair named ifd with its own
 * guaranteed flag. All fields are plain values set one by one with no checks, so whatever
 * combination the caller sets is carried unchanged.
 */
package jedi.v7.trade.comm.IPOP;

/**
 * A new pending order: an entry order (toOpenNew) or the stop/limit of the position correspondingTicket.
 * A price of 0 means not set.
 */
public class IP_TRADESERV5103 extends TradeServIPFather {

	private static final long serialVersionUID = -3750943200217629424L;

	private long accountID;
	private String instrument;
	private boolean buy;
	private double lots;
	/**
	 * Since a price of 0 means not set, limitPrice 1.3 with stopPrice 0 describes a limit and no
	 * stop.
	 */
	private double limitPrice;
	private double stopPrice;
	private boolean stopGuaranteed;
	private int stopMoveGap;
	private boolean toOpenNew;
	/**
	 * Defaults to 0, like the other numeric fields, when its setter is never called.
	 */
	private long correspondingTicket;
	/** yyyy-MM-dd HH:mm:ss, null for good till cancelled */
	private String expireTime;
	/**
	 * ifdLimitPrice and ifdStopPrice form a limit/stop pair separate from limitPrice and
	 * stopPrice; with 0 meaning not set, ifdLimitPrice 0 and ifdStopPrice 1.2 give only a second
	 * stop.
	 */
	private double ifdLimitPrice;
	private double ifdStopPrice;
	private boolean ifdStopGuaranteed;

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

	public boolean isStopGuaranteed() {
		return stopGuaranteed;
	}

	public void setStopGuaranteed(boolean stopGuaranteed) {
		this.stopGuaranteed = stopGuaranteed;
	}

	public int getStopMoveGap() {
		return stopMoveGap;
	}

	public void setStopMoveGap(int stopMoveGap) {
		this.stopMoveGap = stopMoveGap;
	}

	public boolean isToOpenNew() {
		return toOpenNew;
	}

	public void setToOpenNew(boolean toOpenNew) {
		this.toOpenNew = toOpenNew;
	}

	public long getCorrespondingTicket() {
		return correspondingTicket;
	}

	public void setCorrespondingTicket(long correspondingTicket) {
		this.correspondingTicket = correspondingTicket;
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

	public boolean isIfdStopGuaranteed() {
		return ifdStopGuaranteed;
	}

	public void setIfdStopGuaranteed(boolean ifdStopGuaranteed) {
		this.ifdStopGuaranteed = ifdStopGuaranteed;
	}
}
