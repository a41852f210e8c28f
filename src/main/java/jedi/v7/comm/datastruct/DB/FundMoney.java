/*
 * The money state of one fund. Stored figures such as balance, shares and NAV values sit alongside
 * c_ fields that hold results like float P/L, equity and margin used. Several of the c_ fields and
 * both flags are transient, so Java serialization leaves them out and they read 0.0 or false on a
 * deserialized copy. c_floatPL, c_equity and c_marginUsedWithPending are not transient and are
 * serialized with the object.
 */
package jedi.v7.comm.datastruct.DB;

public class FundMoney extends BasicDBData {
	private static final long serialVersionUID = 367354934701650615L;
	private long fundid;

	private double balance;

	private double shares;

	private double netAssetValue;

	private double totaldividendNAV;

	private double c_floatPL;

	/**
	 * c_marginUsed is transient but c_marginUsedWithPending is not. After a serialized copy is
	 * read back, the figure that includes pending orders survives while this one reads 0.0 until
	 * it is set again.
	 */
	private transient double c_marginUsed;

	private double c_equity;
	
	private double c_marginUsedWithPending;

	private transient double c_marginCall1Used;

	private transient double c_marginCall2Used;

	private transient double c_liquidationMarginUsed;

	/**
	 * Both flags are transient, so under default Java serialization a deserialized copy reads
	 * false for each whatever the sender held.
	 */
	private transient boolean c_liquidationLocked;
	
	private transient boolean _hasBeenFixed;

	private double beginNAV;

	/**
	 * Setting both flags to false repeats the boolean field defaults, so a new object starts
	 * unlocked and not fixed either way.
	 */
	public FundMoney() {
		this.c_liquidationLocked = false;
		this._hasBeenFixed = false;
	}

	public long getFundid() {
		return this.fundid;
	}

	public void setFundid(long fundid) {
		this.fundid = fundid;
	}

	public double getShares() {
		return this.shares;
	}

	public void setShares(double shares) {
		this.shares = shares;
	}

	public double getNetAssetValue() {
		return this.netAssetValue;
	}

	public void setNetAssetValue(double netAssetValue) {
		this.netAssetValue = netAssetValue;
	}

	public double getTotaldividendNAV() {
		return this.totaldividendNAV;
	}

	public void setTotaldividendNAV(double totaldividendNAV) {
		this.totaldividendNAV = totaldividendNAV;
	}

	public double getBeginNAV() {
		return this.beginNAV;
	}

	public void setBeginNAV(double beginNAV) {
		this.beginNAV = beginNAV;
	}

	public double getC_floatPL() {
		return this.c_floatPL;
	}

	public void setC_floatPL(double c_floatpl) {
		this.c_floatPL = c_floatpl;
	}

	public double getC_marginUsed() {
		return this.c_marginUsed;
	}

	public void setC_marginUsed(double used) {
		this.c_marginUsed = used;
	}

	public double getC_equity() {
		return this.c_equity;
	}

	public void setC_equity(double c_equity) {
		this.c_equity = c_equity;
	}

	public double getC_marginCall1Used() {
		return this.c_marginCall1Used;
	}

	public void setC_marginCall1Used(double call1Used) {
		this.c_marginCall1Used = call1Used;
	}

	public double getC_marginCall2Used() {
		return this.c_marginCall2Used;
	}

	public void setC_marginCall2Used(double call2Used) {
		this.c_marginCall2Used = call2Used;
	}

	public double getC_liquidationMarginUsed() {
		return this.c_liquidationMarginUsed;
	}

	public void setC_liquidationMarginUsed(double marginUsed) {
		this.c_liquidationMarginUsed = marginUsed;
	}

	public boolean is_hasBeenFixed() {
		return this._hasBeenFixed;
	}

	public void set_hasBeenFixed(boolean beenFixed) {
		this._hasBeenFixed = beenFixed;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public double getC_marginUsedWithPending() {
		return c_marginUsedWithPending;
	}

	public void setC_marginUsedWithPending(double usedWithPending) {
		c_marginUsedWithPending = usedWithPending;
	}

	public boolean isC_liquidationLocked() {
		return c_liquidationLocked;
	}

	public void setC_liquidationLocked(boolean locked) {
		c_liquidationLocked = locked;
	}
}
