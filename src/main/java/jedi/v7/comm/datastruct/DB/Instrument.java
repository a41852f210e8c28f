/*
 * Holds the whole trading setup of one instrument as a flat, mutable, serializable record. It
 * covers naming and grouping text, price digits, lot sizes, margin and commission settings,
 * interest settings, trading switches, stop and order gaps, quote validity, market hours, expiry
 * and display order. Every data field has a plain getter and setter that store and return the
 * value unchanged. Codes such as marginType or interestType are therefore not interpreted here,
 * and nothing checks that related fields agree, for example that minLots does not exceed maxLots.
 */
package jedi.v7.comm.datastruct.DB;

public class Instrument extends BasicDBData {

	/**
	 * Fixed serialization identifier. Changing it breaks reading instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = -8478119664116261652L;

	/**
	 * instrument is the name text. instrumentType, merchandiseName and currencyName are separate
	 * strings that are not derived from it.
	 */
	private String instrument;
	private String instrumentType;
	private String merchandiseName;
	private String currencyName;
	/** "CASH" for a currency pair */
	private String secType;
	/**
	 * treeNodeName is stored independently of instrumentType, and keeping the two in step is up to
	 * whoever fills the record.
	 */
	private String treeNodeName;
	/**
	 * digits and extraDigit are separate ints, and no combined precision is computed here.
	 */
	private int digits;
	private int extraDigit;
	/**
	 * amountPerLot is a double with no check for zero or negative values.
	 */
	private double amountPerLot;
	/**
	 * minLots is a double but maxLots is an int, so the minimum can hold a fraction such as 0.1
	 * while the maximum cannot hold one such as 2.5.
	 */
	private double minLots;
	private int maxLots;
	/**
	 * minUptradeLots is a double kept beside minLots, and no relation between the two is enforced.
	 */
	private double minUptradeLots;
	/** 0 percentage of value, 1 fixed per lot */
	private int marginType;
	/**
	 * The four margin percentages are independent doubles. Nothing orders them, so a liquidation
	 * level above the open level is stored as given.
	 */
	private double openMarginPercentage;
	private double marginCall1Percentage;
	private double marginCall2Percentage;
	private double liquidationMarginPercentage;
	/**
	 * openCommision and closeCommision are separate doubles whose unit follows commCaculateStyle,
	 * as that field's comment lists.
	 */
	private double openCommision;
	private double closeCommision;
	/** 0 per lot, 1 by value, 2 points */
	private int commCaculateStyle;
	/**
	 * This minimum is a plain double with no check against the commission fields.
	 */
	private double minimumCommision4PerCalulate;
	/** 0 rate, 1 none, 2 fixed */
	private int interestType;
	/**
	 * The two adjust values are kept apart from the two fixed values, and which pair applies
	 * follows interestType. All four are stored whatever the type.
	 */
	private double interestAdjustBuy;
	private double interestAdjustSell;
	private double fixedInterestBuy;
	private double fixedInterestSell;
	/**
	 * isRolloverContainsHoliday and valueDayDelay are raw ints, and no values are defined or
	 * checked here.
	 */
	private int isRolloverContainsHoliday;
	private int valueDayDelay;
	/**
	 * tradeable, mktTradeable, isDead, isVisable and isHot are int switches, not booleans. Any int
	 * is accepted, and each reads 0 until set.
	 */
	private int tradeable;
	private int mktTradeable;
	private int isDead;
	private int isVisable;
	private int isHot;
	/**
	 * autoMkt, autoLim and autoStop are separate int switches with no values defined here.
	 */
	private int autoMkt;
	private int autoLim;
	private int autoStop;
	/**
	 * canUseGuaranteeStop is an int switch. The charge point and minimum price gap beside it are
	 * ints stored regardless of its value.
	 */
	private int canUseGuaranteeStop;
	private int guaranteeStopChargePoint;
	private int guaranteeStopMinPriceGap;
	/**
	 * moveStopMinGap and safeGap4OpenOrder are int gaps with no range check.
	 */
	private int moveStopMinGap;
	private int safeGap4OpenOrder;
	/** seconds a quote stays valid */
	private int priceValidTimeGap;
	/** "HH:mm-HH:mm;..." or empty for always open */
	private String marketOpenTimeInterval;
	/**
	 * foreceToUptrade keeps its own spelling, giving getForeceToUptrade and setForeceToUptrade.
	 */
	private int foreceToUptrade;
	/**
	 * expireDate is text, not a Date, so its format is whatever the writer supplies, and no
	 * parsing happens here.
	 */
	private String expireDate;
	/**
	 * sort is an int that defaults to 0, so records never given a value share the same position.
	 */
	private int sort;

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public String getInstrumentType() {
		return instrumentType;
	}

	public void setInstrumentType(String instrumentType) {
		this.instrumentType = instrumentType;
	}

	public String getMerchandiseName() {
		return merchandiseName;
	}

	public void setMerchandiseName(String merchandiseName) {
		this.merchandiseName = merchandiseName;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public String getSecType() {
		return secType;
	}

	public void setSecType(String secType) {
		this.secType = secType;
	}

	public String getTreeNodeName() {
		return treeNodeName;
	}

	public void setTreeNodeName(String treeNodeName) {
		this.treeNodeName = treeNodeName;
	}

	public int getDigits() {
		return digits;
	}

	public void setDigits(int digits) {
		this.digits = digits;
	}

	public int getExtraDigit() {
		return extraDigit;
	}

	public void setExtraDigit(int extraDigit) {
		this.extraDigit = extraDigit;
	}

	public double getAmountPerLot() {
		return amountPerLot;
	}

	public void setAmountPerLot(double amountPerLot) {
		this.amountPerLot = amountPerLot;
	}

	public double getMinLots() {
		return minLots;
	}

	public void setMinLots(double minLots) {
		this.minLots = minLots;
	}

	public int getMaxLots() {
		return maxLots;
	}

	public void setMaxLots(int maxLots) {
		this.maxLots = maxLots;
	}

	public double getMinUptradeLots() {
		return minUptradeLots;
	}

	public void setMinUptradeLots(double minUptradeLots) {
		this.minUptradeLots = minUptradeLots;
	}

	public int getMarginType() {
		return marginType;
	}

	public void setMarginType(int marginType) {
		this.marginType = marginType;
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

	public double getOpenCommision() {
		return openCommision;
	}

	public void setOpenCommision(double openCommision) {
		this.openCommision = openCommision;
	}

	public double getCloseCommision() {
		return closeCommision;
	}

	public void setCloseCommision(double closeCommision) {
		this.closeCommision = closeCommision;
	}

	public int getCommCaculateStyle() {
		return commCaculateStyle;
	}

	public void setCommCaculateStyle(int commCaculateStyle) {
		this.commCaculateStyle = commCaculateStyle;
	}

	public double getMinimumCommision4PerCalulate() {
		return minimumCommision4PerCalulate;
	}

	public void setMinimumCommision4PerCalulate(double minimumCommision4PerCalulate) {
		this.minimumCommision4PerCalulate = minimumCommision4PerCalulate;
	}

	public int getInterestType() {
		return interestType;
	}

	public void setInterestType(int interestType) {
		this.interestType = interestType;
	}

	public double getInterestAdjustBuy() {
		return interestAdjustBuy;
	}

	public void setInterestAdjustBuy(double interestAdjustBuy) {
		this.interestAdjustBuy = interestAdjustBuy;
	}

	public double getInterestAdjustSell() {
		return interestAdjustSell;
	}

	public void setInterestAdjustSell(double interestAdjustSell) {
		this.interestAdjustSell = interestAdjustSell;
	}

	public double getFixedInterestBuy() {
		return fixedInterestBuy;
	}

	public void setFixedInterestBuy(double fixedInterestBuy) {
		this.fixedInterestBuy = fixedInterestBuy;
	}

	public double getFixedInterestSell() {
		return fixedInterestSell;
	}

	public void setFixedInterestSell(double fixedInterestSell) {
		this.fixedInterestSell = fixedInterestSell;
	}

	public int getIsRolloverContainsHoliday() {
		return isRolloverContainsHoliday;
	}

	public void setIsRolloverContainsHoliday(int isRolloverContainsHoliday) {
		this.isRolloverContainsHoliday = isRolloverContainsHoliday;
	}

	public int getValueDayDelay() {
		return valueDayDelay;
	}

	public void setValueDayDelay(int valueDayDelay) {
		this.valueDayDelay = valueDayDelay;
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

	public int getIsDead() {
		return isDead;
	}

	public void setIsDead(int isDead) {
		this.isDead = isDead;
	}

	public int getIsVisable() {
		return isVisable;
	}

	public void setIsVisable(int isVisable) {
		this.isVisable = isVisable;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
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

	public int getCanUseGuaranteeStop() {
		return canUseGuaranteeStop;
	}

	public void setCanUseGuaranteeStop(int canUseGuaranteeStop) {
		this.canUseGuaranteeStop = canUseGuaranteeStop;
	}

	public int getGuaranteeStopChargePoint() {
		return guaranteeStopChargePoint;
	}

	public void setGuaranteeStopChargePoint(int guaranteeStopChargePoint) {
		this.guaranteeStopChargePoint = guaranteeStopChargePoint;
	}

	public int getGuaranteeStopMinPriceGap() {
		return guaranteeStopMinPriceGap;
	}

	public void setGuaranteeStopMinPriceGap(int guaranteeStopMinPriceGap) {
		this.guaranteeStopMinPriceGap = guaranteeStopMinPriceGap;
	}

	public int getMoveStopMinGap() {
		return moveStopMinGap;
	}

	public void setMoveStopMinGap(int moveStopMinGap) {
		this.moveStopMinGap = moveStopMinGap;
	}

	public int getSafeGap4OpenOrder() {
		return safeGap4OpenOrder;
	}

	public void setSafeGap4OpenOrder(int safeGap4OpenOrder) {
		this.safeGap4OpenOrder = safeGap4OpenOrder;
	}

	public int getPriceValidTimeGap() {
		return priceValidTimeGap;
	}

	public void setPriceValidTimeGap(int priceValidTimeGap) {
		this.priceValidTimeGap = priceValidTimeGap;
	}

	/**
	 * Returns the interval text unparsed. Any splitting on ';' and '-' as the field comment
	 * describes happens outside this class.
	 */
	public String getMarketOpenTimeInterval() {
		return marketOpenTimeInterval;
	}

	public void setMarketOpenTimeInterval(String marketOpenTimeInterval) {
		this.marketOpenTimeInterval = marketOpenTimeInterval;
	}

	public int getForeceToUptrade() {
		return foreceToUptrade;
	}

	public void setForeceToUptrade(int foreceToUptrade) {
		this.foreceToUptrade = foreceToUptrade;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
