/*
 * Pool of cycle codes that implementing classes, such as DefaultCycleTransferUtil, use by their
 * bare names.
 */
package allone.wrtc.datastore.comm;

import java.io.Serializable;

/**
 * Cycle codes of the chart library. 317 is the time-share (one-minute) view.
 */
public interface QuoteInterface extends Serializable {
	/**
	 * Codes are consecutive from TIK 300 to TIMESHARE 317 but not ordered by period length: HOUR2
	 * 313 comes after YEAR 312.
	 */
	public static final int TIK = 300;
	public static final int MIN1 = 301;
	public static final int MIN5 = 302;
	public static final int MIN10 = 303;
	public static final int MIN15 = 304;
	public static final int MIN30 = 305;
	public static final int HOUR1 = 306;
	public static final int MIN90 = 307;
	public static final int MIN180 = 308;
	public static final int DAY = 309;
	public static final int WEEK = 310;
	public static final int MONTH = 311;
	public static final int YEAR = 312;
	public static final int HOUR2 = 313;
	public static final int HOUR4 = 314;
	public static final int HOUR6 = 315;
	public static final int HOUR8 = 316;
	public static final int TIMESHARE = 317;
}
