/*
 * Holds one account's per-instrument overrides of trading flags, lot limits, percentage fields and
 * closeCommision2Add, keyed by the account number and the instrument name together. Every setter
 * only stores its argument, so the fallback markers described on the class are kept by whoever
 * writes and reads these records.
 */
package jedi.v7.comm.datastruct.DB;

/**
 * An account's own settings for one instrument; -1 (or 0 for limits) leaves the group's or instrument's value.
 */
public class InstrumentsAccountCfg extends BasicDBData {

	private static final long serialVersionUID = -4267919310129898383L;

	/**
	 * account and instrument together say which record this is; a matching group record uses
	 * groupName in place of the account number.
	 */
	private long account;
	private String instrument;
	/**
	 * Example of the fallback: tradeable -1 here with tradeable 0 in the matching
	 * InstrumentsGroupCfg gives 0, and if the group also holds -1 the instrument's own value
	 * applies.
	 */
	private int tradeable;
	private int mktTradeable;
	private int isVisable;
	private int autoMkt;
	private int autoLim;
	private int autoStop;
	/**
	 * maxLots is an int while minLots is a double, so the lower limit can be fractional, such as
	 * 0.1, but the upper one only a whole number of lots.
	 */
	private int maxLots;
	private double minLots;
	/**
	 * The four percentage fields are plain doubles with no range check here, so 0 and negative
	 * values are stored as given.
	 */
	private double openMarginPercentage;
	private double marginCall1Percentage;
	private double marginCall2Percentage;
	private double liquidationMarginPercentage;
	/**
	 * closeCommision2Add holds a double; under the class rule, -1 here is read as the fallback
	 * marker and not as an amount.
	 */
	private double closeCommision2Add;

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

	public int getTradeable() {
		return tradeable;
	}

	public void setTradeable(int tradeable) {
		this.tradeable = tradeable;
	}

	public int getMktTradeable() {
		return mktTradeable;
	}

	public void setMktTradeable(int mktTradeable) {
		this.mktTradeable = mktTradeable;
	}

	public int getIsVisable() {
		return isVisable;
	}

	public void setIsVisable(int isVisable) {
		this.isVisable = isVisable;
	}

	public int getAutoMkt() {
		return autoMkt;
	}

	public void setAutoMkt(int autoMkt) {
		this.autoMkt = autoMkt;
	}

	public int getAutoLim() {
		return autoLim;
	}

	public void setAutoLim(int autoLim) {
		this.autoLim = autoLim;
	}

	public int getAutoStop() {
		return autoStop;
	}

	public void setAutoStop(int autoStop) {
		this.autoStop = autoStop;
	}

	public int getMaxLots() {
		return maxLots;
	}

	public void setMaxLots(int maxLots) {
		this.maxLots = maxLots;
	}

	public double getMinLots() {
		return minLots;
	}

	public void setMinLots(double minLots) {
		this.minLots = minLots;
	}

	public double getOpenMarginPercentage() {
		return openMarginPercentage;
	}

	public void setOpenMarginPercentage(double openMarginPercentage) {
		this.openMarginPercentage = openMarginPercentage;
	}

	public double getMarginCall1Percentage() {
		return marginCall1Percentage;
	}

	public void setMarginCall1Percentage(double marginCall1Percentage) {
		this.marginCall1Percentage = marginCall1Percentage;
	}

	public double getMarginCall2Percentage() {
		return marginCall2Percentage;
	}

	public void setMarginCall2Percentage(double marginCall2Percentage) {
		this.marginCall2Percentage = marginCall2Percentage;
	}

	public double getLiquidationMarginPercentage() {
		return liquidationMarginPercentage;
	}

	public void setLiquidationMarginPercentage(double liquidationMarginPercentage) {
		this.liquidationMarginPercentage = liquidationMarginPercentage;
	}

	public double getCloseCommision2Add() {
		return closeCommision2Add;
	}

	public void setCloseCommision2Add(double closeCommision2Add) {
		this.closeCommision2Add = closeCommision2Add;
	}
}
