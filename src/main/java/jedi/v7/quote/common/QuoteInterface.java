/*
 * Shared constants for quote cycles: int codes naming each cycle, the base cycle names with their
 * array positions, and each cycle's length in milliseconds. Nothing here is computed at run time;
 * other code compares against these values or indexes with them.
 */
package jedi.v7.quote.common;

/**
 * <code>QuoteInterface.java</code>
 */
public interface QuoteInterface {


	/**
	 * Each cycle code is a distinct int. Most sit in 300–318, but MIN2, MIN3, MIN4, MIN20 and
	 * MIN25 are 3012–3025, so a range check on 300–318 would miss them.
	 */
	int TIK = 300;
	
	int MIN = 301;
	
	int MIN2 = 3012;
	
	int MIN3 = 3013;
	int MIN4 = 3014;
	
	int MIN5 = 302;
	
	int MIN10 = 303;
	
	int MIN15 = 304;
	
	int MIN20 = 3020;
	
	int MIN25 = 3025;
	
	int MIN30 = 305;
	
	int MIN60 = 306;
	
	int MIN90 = 307;
	
	int MIN180 = 308;
	
	int DAY = 309;
	
	int WEEK = 310;
	
	int MONTH = 311;
	
	int YEAR = 312;
	int HOUR2 = 313;
	int HOUR4 = 314;
	int HOUR6 = 315;
	int HOUR8 = 316;
	int HOUR10 = 317;
	int HOUR12 = 318;
	
	/**
	 * The order here matches the P_ indexes below: baseCycle[P_DAY] is "day" and
	 * baseCycle[P_HOUR2] is "hour2". Reordering either side breaks that pairing.
	 */
	String baseCycle[] = { "tik", "min", "min5", "min30", "day","hour2",	"week", "month" };

	
	

	/**
	 * Positions into baseCycle, running 0 to 7 without gaps, one per array element.
	 */
	int P_TIK = 0;
	
	int P_MIN = 1;
	
	int P_MIN5 = 2;
	
	int P_MIN30 = 3;
	int P_DAY = 4;
	int P_HOUR2 = 5;
	int P_WEEK = 6;
	int P_MONTH = 7;
	
	
	// 周期长度(毫秒)
	long G_M1 = 1 * 60 * 1000;
	long G_M2 = 2 * 60 * 1000;
	long G_M3 = 3 * 60 * 1000;
	long G_M4 = 4 * 60 * 1000;
	long G_M5 = 5 * 60 * 1000;
	
	long G_M10 = 10 * 60 * 1000;
	long G_M15 = 15 * 60 * 1000;
	long G_M20 = 20 * 60 * 1000;
	long G_M25 = 25 * 60 * 1000;
	
	
	/**
	 * From here the factors are long literals, for example G_M30 = 30 × 60 × 1000 = 1,800,000 ms.
	 */
	long G_M30 = 30L * 60L * 1000L;
	long G_M60 = 60L * 60L * 1000L;
	long G_M90 = 90L * 60L * 1000L;
	long G_M180 = 180L * 60L * 1000L;
	long G_DAY = 24L * 60L * 60L * 1000L;
	long G_WEEK = 24L * 60L * 60L * 1000L * 7L;
	/**
	 * A month is fixed at 31 days, so 31 × 86,400,000 = 2,678,400,000 ms. This is above the int
	 * maximum, so the long literals are needed to avoid overflow.
	 */
	long G_MONTH = 31L * 24L * 60L * 60L * 1000L;
	long G_HOUR2 = 2 * 60 * 60 * 1000;
	long G_HOUR4 = 4L * 60L * 60L * 1000L;
	long G_HOUR6 = 6L * 60L * 60L * 1000L;
	long G_HOUR8 = 8L * 60L * 60L * 1000L;
	long G_HOUR10 = 10L * 60L * 60L * 1000L;
	long G_HOUR12 = 12L * 60L * 60L * 1000L;

}
