/*
 * Time gaps in milliseconds, from one minute up to a month, held as shared long constants.
 */
package allone.wrtc.frame.tools;

public interface DataTimeGapInterface {
		public static final long G_M1 = 1*60*1000L;
		public static final long G_M5 = 5*60*1000L;
		public static final long G_M10 = 10*60*1000L;
		public static final long G_M15 = 15*60*1000L;
		public static final long G_M30 = 30*60*1000L;
		public static final long G_M60 = 60*60*1000L;
		/**
		 * Written as 3*30 minutes, so this is 90 minutes, or 5,400,000 ms.
		 */
		public static final long G_M90 = 3*30*60*1000L;
		public static final long G_M180 = 3*60*60*1000L;
		
		public static final long G_DAY = 24*60*60*1000L;
		public static final long G_WEEK = G_DAY*7;
		/**
		 * A month is always taken as 31 days, which is 2,678,400,000 ms.
		 */
		public static final long G_MONTH = G_DAY*31;
		
		
		public static final long G_HOUR2 = 2*60*60*1000L;
		public static final long G_HOUR4 = 4*60*60*1000L;
		public static final long G_HOUR6 = 6*60*60*1000L;
		public static final long G_HOUR8 = 8*60*60*1000L;
	
}
