/*
 * Formats and parses dates for the client using shared SimpleDateFormat instances. Fixed-pattern
 * formatters are created lazily with the current client locale. Each use locks the instance and
 * first applies the configured time zone, because all threads share one instance. Formatters for
 * arbitrary patterns are cached in patternFormatMap and used under the same kind of lock. The
 * class also checks an HH:mm time window and a two-month date range, and parses RSS publication
 * dates by trying two patterns in turn.
 */
package jedi.v7.P1.client.util;

import java.io.Serializable;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.config.Configuration;

public class TimeUtil implements Serializable
	{

		private static SimpleDateFormat dbTimeFormatter;
		private static SimpleDateFormat dayTimeFormatter;
		private static SimpleDateFormat quoteTimeFormatter;
		private static SimpleDateFormat instrumentExpireFormatter;
		private static SimpleDateFormat balanceDateFormatter;
		/**
		 * orderFormat never has its time zone set, so it formats in the JVM default zone, unlike
		 * the other formatters here.
		 */
		private static SimpleDateFormat orderFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		private static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

		/**
		 * This getter, like the four below it, reads the locale only on first use. A later locale
		 * change does not affect a formatter that already exists.
		 */
		private static SimpleDateFormat getInstrumentExpireFormatter()
			{
				if (instrumentExpireFormatter == null)
					{
						instrumentExpireFormatter = new SimpleDateFormat("MMM dd \ufffd\ufffdyy", ClientLanguageCaptain
								.getCurrentLocale());
					}
				return instrumentExpireFormatter;
			}

		private static SimpleDateFormat getDayTimeFormatter()
			{
				if (dayTimeFormatter == null)
					{
						dayTimeFormatter = new SimpleDateFormat("yyyy-MM-dd", ClientLanguageCaptain
								.getCurrentLocale());
					}
				return dayTimeFormatter;
			}

		private static SimpleDateFormat getQuoteTimeFormatter()
			{
				if (quoteTimeFormatter == null)
					{
						quoteTimeFormatter = new SimpleDateFormat("HH:mm:ss", ClientLanguageCaptain
								.getCurrentLocale());
					}
				return quoteTimeFormatter;
			}

		private static SimpleDateFormat getDBTimeFormatter()
			{
				if (dbTimeFormatter == null)
					{
						dbTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", ClientLanguageCaptain
								.getCurrentLocale());
					}
				return dbTimeFormatter;
			}

		private static SimpleDateFormat getBalanceDateFormatter()
			{
				if (balanceDateFormatter == null)
					{
						balanceDateFormatter = new SimpleDateFormat("dd MMMMM yyyy", ClientLanguageCaptain
								.getCurrentLocale());
					}
				return balanceDateFormatter;

			}

		public static String formatToBalanceListDate(Date date)
			{
				if (date == null)
					{
						return "";
					}
				SimpleDateFormat balanceDateFormatter = getBalanceDateFormatter();
				synchronized (balanceDateFormatter)
					{
						// The zone is applied inside the lock on every call, so each result uses
						// the current Configuration.getTimeZone().
						balanceDateFormatter.setTimeZone(Configuration.getTimeZone());
						return balanceDateFormatter.format(date);
					}
			}

		public static String formatToInstrumentExpireTime(Date date)
			{
				if (date == null)
					{
						return "";
					}
				SimpleDateFormat instrumentExpireFormatter = getInstrumentExpireFormatter();
				synchronized (instrumentExpireFormatter)
					{
						instrumentExpireFormatter.setTimeZone(Configuration.getTimeZone());
						return instrumentExpireFormatter.format(date);
					}
			}

		public static String formatToDayTime(Date date)
			{
				if (date == null)
					{
						return "";
					}
				SimpleDateFormat dayTimeFormatter = getDayTimeFormatter();
				synchronized (dayTimeFormatter)
					{
						dayTimeFormatter.setTimeZone(Configuration.getTimeZone());
						return dayTimeFormatter.format(date);
					}
			}

		/**
		 * Throws ParseException when str does not begin with a yyyy-MM-dd date. The result is
		 * midnight of that day in the configured zone.
		 */
		public static Date parseDayStr(String str) throws ParseException
			{
				SimpleDateFormat dayTimeFormatter = getDayTimeFormatter();
				synchronized (dayTimeFormatter)
					{
						dayTimeFormatter.setTimeZone(Configuration.getTimeZone());
						return dayTimeFormatter.parse(str);
					}
			}

		public static String formatToDBTime(Timestamp date)
			{
				// The cast selects the Date overload. Without it, this method would call itself.
				return formatToDBTime((Date) date);
			}

		public static String formatToDBTime(Date date)
			{
				if (date == null)
					{
						return "";
					}
				SimpleDateFormat dbTimeFormatter = getDBTimeFormatter();
				synchronized (dbTimeFormatter)
					{
						dbTimeFormatter.setTimeZone(Configuration.getTimeZone());
						return dbTimeFormatter.format(date);
					}
			}

		public static Date parseDBDateStr(String str) throws Exception
			{
				SimpleDateFormat dbTimeFormatter = getDBTimeFormatter();
				synchronized (dbTimeFormatter)
					{
						dbTimeFormatter.setTimeZone(Configuration.getTimeZone());
						return dbTimeFormatter.parse(str);
					}
			}

		public static String formatToQuoteTime(Date date)
			{
				if (date == null)
					{
						return "";
					}
				SimpleDateFormat quoteTimeFormatter = getQuoteTimeFormatter();
				synchronized (quoteTimeFormatter)
					{
						quoteTimeFormatter.setTimeZone(Configuration.getTimeZone());
						return quoteTimeFormatter.format(date);
					}
			}

		/**
		 * Uses the cached formatter for this pattern, which is created with the default locale if
		 * none exists yet. No time zone is set here.
		 */
		public static String formatDateParam(String pattern, Date value)
			{
				SimpleDateFormat format = getDateFormatByPattern(pattern);
				synchronized (format)
					{
						return format.format(value);
					}
			}

		private static HashMap<String, SimpleDateFormat> patternFormatMap = new HashMap<String, SimpleDateFormat>();

		public static SimpleDateFormat getDateFormatByPattern(String pattern, Locale locale)
			{
				// The cache is keyed by pattern alone. The first call for a pattern fixes its
				// locale, and later calls with another locale get that same instance. Because
				// instances are shared, callers lock the returned object, as the methods here do.
				synchronized (patternFormatMap)
					{
						SimpleDateFormat cachedFormat = patternFormatMap.get(pattern);
						if (cachedFormat == null)
							{
								if (locale == null)
									{
										cachedFormat = new SimpleDateFormat(pattern);
									}
								else
									{
										cachedFormat = new SimpleDateFormat(pattern, locale);
									}
								patternFormatMap.put(pattern, cachedFormat);
							}
						return cachedFormat;
					}
			}

		public static SimpleDateFormat getDateFormatByPattern(String pattern)
			{
				return getDateFormatByPattern(pattern, null);
			}

		public static Date parseDataByPattern(String dateString, String pattern)
			{
				return parseDataByPattern(dateString, pattern, ClientLanguageCaptain.getCurrentLocale());
			}

		public static Date parseDataByPattern(String dateString, String pattern, Locale locale)
			{
				SimpleDateFormat format = getDateFormatByPattern(pattern, locale);
				synchronized (format)
					{
						try
							{
								// Parse failures are printed and returned as null instead of being
								// thrown.
								return format.parse(dateString);
							} catch (Exception e)
							{
								e.printStackTrace();
								return null;
							}
					}

			}

		public static Date parseRSSPubDate(String dateString)
			{
				// A leading "Wes," is rewritten to "Wed," before parsing. The zzz pattern, for
				// zone names, is tried first, then Z, for numeric offsets. A null result means
				// both patterns failed.
				if (dateString.startsWith("Wes,"))
					{
						dateString = dateString.replaceAll("Wes,", "Wed,");
					}
				Date pubDate = parseDataByPattern(dateString.trim(), "EEE, d MMM yyyy HH:mm:ss zzz",
						Locale.ENGLISH);
				if (pubDate == null)
					{
						pubDate = parseDataByPattern(dateString.trim(), "EEE, d MMM yyyy HH:mm:ss Z",
								Locale.ENGLISH);
					}
				return pubDate;
			}

		/**
		 * Compares times of day. Both bounds are parsed as HH:mm, and the current time is
		 * formatted to HH:mm and parsed back, so all three fall on the same base day. The bounds
		 * are exclusive: with "09:00" and "17:00", 12:30 gives true but exactly 09:00 gives false.
		 * A start later than the end, as in a window that crosses midnight, always gives false.
		 * Input that cannot be parsed is printed and gives true.
		 */
		public static boolean isLegalTime(String beginTime, String endTime)
			{

				synchronized (sdf)
					{
						try
							{
								sdf.setTimeZone(Configuration.getTimeZone());
								Date a = sdf.parse(beginTime);
								Date b = sdf.parse(sdf.format(new java.util.Date()));
								Date c = sdf.parse(endTime);
								if (a.before(b) && b.before(c))
									{
										return true;
									}
								else
									{
										return false;
									}

							} catch (ParseException e)
							{
								e.printStackTrace();
								return true;
							}
					}
			}

		public static String formatOrderPositionTime(Date date)
			{
				String localTime = "";
				synchronized (orderFormat)
					{
						localTime = orderFormat.format(date);
					}
				return localTime;

			}
		
		/**
		 * Manually runs the same window test as isLegalTime, without setting the time zone.
		 */
		public static void main(String[] args)
			{
				try
					{

						Date a = sdf.parse("13:00");
						Date b = sdf.parse(sdf.format(new java.util.Date()));
						Date c = sdf.parse("14:54");
						if (a.before(b) && b.before(c))
							{
								System.out.println("True");
							}
						else
							{
								System.out.println("FALSE");
							}
					}
				catch (ParseException e)
					{
						e.printStackTrace();
						System.out.println("exception");
					}

			}
		/**
		 * Returns false when beginTime is earlier than two calendar months before endTime, and
		 * true otherwise, including when beginTime is after endTime. Example: an endTime on day 15
		 * of month 5 gives a limit of day 15 of month 3 at the same clock time. A beginTime on day
		 * 14 of month 3 fails, and one on day 16 passes.
		 */
		public static boolean compareTimeRange(Date beginTime,Date endTime){
			Calendar beginCalendar = Calendar.getInstance();
			beginCalendar.setTime(endTime);
			beginCalendar.add(Calendar.MONTH, -2);
			if(beginTime.before(beginCalendar.getTime())){
				return false;
			}
			return true;
		}
	}
