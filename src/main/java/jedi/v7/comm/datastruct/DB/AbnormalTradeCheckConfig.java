/*
 * Stores the settings for three separate abnormal-trade checks. Each check has its own group of
 * fields: a sensitivity String, its own numeric thresholds, a strategy ID and an int auto-use
 * flag. The class only stores and returns values through plain getters and setters, and no method
 * derives one group from another, so code that evaluates a trade must read the group for the check
 * it runs. Nothing here enforces that a sensitivity field holds one of the SENSITIVETYPE
 * constants, so any String, including null, can be stored.
 */
package jedi.v7.comm.datastruct.DB;

public class AbnormalTradeCheckConfig extends BasicDBData{

	private static final long serialVersionUID = 4070483165629939707L;

	/**
	 * Each constant's value equals its own name, so a stored sensitivity String can be compared
	 * with equals against these constants. On a new object all three sensitivity fields are null,
	 * and null matches none of them.
	 */
	public static final String SENSITIVETYPE_NO = "SENSITIVETYPE_NO";
	public static final String SENSITIVETYPE_LOW = "SENSITIVETYPE_LOW";
	public static final String SENSITIVETYPE_MID = "SENSITIVETYPE_MID";
	public static final String SENSITIVETYPE_HIGH = "SENSITIVETYPE_HIGH";

	//交易异动判断
	private String Cspike_sensitiveType;
	/**
	 * The thresholds of the first check are primitives, so an unset threshold reads as 0 or 0.0
	 * rather than null, and a reader cannot tell "not configured" from a real zero.
	 */
	private long Cspike_SafeTimeGap;
	private int Cspike_RecordHourGap;
	private int Cspike_UnsafeTradeTimes;
	private double Cspike_MarginRate;
	private double Cspike_PLRate;
	private String Cspike_StrategyID;
	/**
	 * The AutoUseStrategy flags are ints, not booleans, so each value's meaning is decided by the
	 * code that reads them. A fresh object holds 0 in all three.
	 */
	private int Cspike_AutoUseStrategy;
	
	//报单时可用资金判断
	private String Copen_sensitiveType;
	/**
	 * The second check has two double ratios and an int gap, each defaulting to zero on a new
	 * object, while its sensitivity String just above starts as null.
	 */
	private double Copen_SafeMR;
	private int Copen_CheckTimeGap;
	private double Copen_MRGap;
	private String Copen_StrategyID;
	private int Copen_AutoUseStrategy;

	//平仓浮亏判断
	private String Cclose_sensitiveType;
	/**
	 * The third check has only one numeric threshold, a double, next to its strategy ID and flag.
	 */
	private double Cclose_PLPerHourLot;
	private String Cclose_StrategyID;
	private int Cclose_AutoUseStrategy;
	
	public long getCspike_SafeTimeGap() {
		return Cspike_SafeTimeGap;
	}
	public void setCspike_SafeTimeGap(long cspike_SafeTimeGap) {
		Cspike_SafeTimeGap = cspike_SafeTimeGap;
	}
	public int getCspike_RecordHourGap() {
		return Cspike_RecordHourGap;
	}
	public void setCspike_RecordHourGap(int cspike_RecordHourGap) {
		Cspike_RecordHourGap = cspike_RecordHourGap;
	}
	public int getCspike_UnsafeTradeTimes() {
		return Cspike_UnsafeTradeTimes;
	}
	public void setCspike_UnsafeTradeTimes(int cspike_UnsafeTradeTimes) {
		Cspike_UnsafeTradeTimes = cspike_UnsafeTradeTimes;
	}
	public double getCspike_MarginRate() {
		return Cspike_MarginRate;
	}
	public void setCspike_MarginRate(double cspike_MarginRate) {
		Cspike_MarginRate = cspike_MarginRate;
	}
	public double getCspike_PLRate() {
		return Cspike_PLRate;
	}
	public void setCspike_PLRate(double cspike_PLRate) {
		Cspike_PLRate = cspike_PLRate;
	}
	public String getCspike_StrategyID() {
		return Cspike_StrategyID;
	}
	public void setCspike_StrategyID(String cspike_StrategyID) {
		Cspike_StrategyID = cspike_StrategyID;
	}
	public int getCspike_AutoUseStrategy() {
		return Cspike_AutoUseStrategy;
	}
	public void setCspike_AutoUseStrategy(int cspike_AutoUseStrategy) {
		Cspike_AutoUseStrategy = cspike_AutoUseStrategy;
	}
	public double getCopen_SafeMR() {
		return Copen_SafeMR;
	}
	public void setCopen_SafeMR(double copen_SafeMR) {
		Copen_SafeMR = copen_SafeMR;
	}
	public int getCopen_CheckTimeGap() {
		return Copen_CheckTimeGap;
	}
	public void setCopen_CheckTimeGap(int copen_CheckTimeGap) {
		Copen_CheckTimeGap = copen_CheckTimeGap;
	}
	public double getCopen_MRGap() {
		return Copen_MRGap;
	}
	public void setCopen_MRGap(double copen_MRGap) {
		Copen_MRGap = copen_MRGap;
	}
	public String getCopen_StrategyID() {
		return Copen_StrategyID;
	}
	public void setCopen_StrategyID(String copen_StrategyID) {
		Copen_StrategyID = copen_StrategyID;
	}
	public int getCopen_AutoUseStrategy() {
		return Copen_AutoUseStrategy;
	}
	public void setCopen_AutoUseStrategy(int copen_AutoUseStrategy) {
		Copen_AutoUseStrategy = copen_AutoUseStrategy;
	}
	public double getCclose_PLPerHourLot() {
		return Cclose_PLPerHourLot;
	}
	public void setCclose_PLPerHourLot(double cclose_PLPerHourLot) {
		Cclose_PLPerHourLot = cclose_PLPerHourLot;
	}
	public String getCclose_StrategyID() {
		return Cclose_StrategyID;
	}
	public void setCclose_StrategyID(String cclose_StrategyID) {
		Cclose_StrategyID = cclose_StrategyID;
	}
	public int getCclose_AutoUseStrategy() {
		return Cclose_AutoUseStrategy;
	}
	public void setCclose_AutoUseStrategy(int cclose_AutoUseStrategy) {
		Cclose_AutoUseStrategy = cclose_AutoUseStrategy;
	}
	/**
	 * The sensitivity accessors are listed apart from the rest but follow the same pattern: they
	 * store whatever String is passed without checking it against the SENSITIVETYPE constants.
	 */
	public String getCspike_sensitiveType() {
		return Cspike_sensitiveType;
	}
	public void setCspike_sensitiveType(String cspike_sensitiveType) {
		Cspike_sensitiveType = cspike_sensitiveType;
	}
	public String getCopen_sensitiveType() {
		return Copen_sensitiveType;
	}
	public void setCopen_sensitiveType(String copen_sensitiveType) {
		Copen_sensitiveType = copen_sensitiveType;
	}
	public String getCclose_sensitiveType() {
		return Cclose_sensitiveType;
	}

	public void setCclose_sensitiveType(String cclose_sensitiveType) {
		Cclose_sensitiveType = cclose_sensitiveType;
	}

}
