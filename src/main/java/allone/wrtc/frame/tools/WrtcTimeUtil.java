/*
 * Formats and parses dates for chart axes and quote labels through SimpleDateFormat instances
 * cached by pattern in one shared map. The helpers that format or parse lock on the formatter they
 * use, because SimpleDateFormat keeps mutable state and the cached instances are shared between
 * callers. getTimeFormater picks a short axis-label pattern for each quote cycle, and
 * calcTimeScaleData uses such a formatter to lay out long hour ticks and short ticks between them
 * on a horizontal time axis. getQuoteTimeLabel and getWholeTime build the full time text for one
 * data point, choosing by cycle between its quote day and its own timestamp.
 */
package allone.wrtc.frame.tools;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.QuoteInterface;
import allone.wrtc.datastore.util.TimeUtil;
import allone.wrtc.frame.CanvasContainerCaptain;
import allone.wrtc.frame.canvas.chart.ChartDataTypeParam;
import allone.wrtc.frame.comm.CoordinateHParam;
import allone.wrtc.frame.comm.OrdinateScaleData;

import java.awt.FontMetrics;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WrtcTimeUtil {

	/**
	 * Shared by getDateFormat and getDateFormatByPattern and keyed by pattern alone, so whichever
	 * method first builds a pattern fixes its locale and time zone for every later caller; for
	 * example, "HH:mm:ss" serves both the TIK axis label and formatHHmmSSDate.
	 */
	private static HashMap<String, SimpleDateFormat> dateFormatMap = new HashMap<String, SimpleDateFormat>();

	/**
	 * Maps a cycle to an axis-label pattern: seconds for TIK, hour and minute for MIN1 and
	 * TIMESHARE, hour with AM/PM for MIN5 to MIN30, day/month for HOUR1 to HOUR8, month name for
	 * DAY, WEEK and unknown cycles, year for MONTH and era plus year for YEAR. The shared cached
	 * formatter is returned without any lock.
	 */
	public static SimpleDateFormat getTimeFormater(int cycle) {
		SimpleDateFormat timeFormatter;
		switch (cycle) {
		case QuoteInterface.TIK:
			timeFormatter = getDateFormat("HH:mm:ss", Locale.ENGLISH);
			break;
		case QuoteInterface.MIN1:
			timeFormatter = getDateFormat("HH:mm", Locale.ENGLISH);
			break;
		case QuoteInterface.MIN5:
			timeFormatter = getDateFormat("h a", Locale.ENGLISH);
			break;
		case QuoteInterface.MIN10:
			timeFormatter = getDateFormat("h a", Locale.ENGLISH);
			break;
		case QuoteInterface.MIN15:
			timeFormatter = getDateFormat("h a", Locale.ENGLISH);
			break;
		case QuoteInterface.MIN30:
			timeFormatter = getDateFormat("h a", Locale.ENGLISH);
			break;
		case QuoteInterface.HOUR1:
			timeFormatter = getDateFormat("d/M");
			break;
		case QuoteInterface.MIN90:
			timeFormatter = getDateFormat("d/M");
			break;
		case QuoteInterface.MIN180:
		case QuoteInterface.HOUR2:
		case QuoteInterface.HOUR4:
		case QuoteInterface.HOUR6:
		case QuoteInterface.HOUR8:
			timeFormatter = getDateFormat("d/M");
			break;
		case QuoteInterface.DAY:
			timeFormatter = getDateFormat("MMM");
			break;
		case QuoteInterface.WEEK:
			timeFormatter = getDateFormat("MMM");
			break;
		case QuoteInterface.MONTH:
			timeFormatter = getDateFormat("yyyy");
			break;
		case QuoteInterface.YEAR:
			timeFormatter = getDateFormat("Gyyyy");
			break;
		case QuoteInterface.TIMESHARE:
			timeFormatter = getDateFormat("HH:mm", Locale.ENGLISH);
			break;
		default:
			timeFormatter = getDateFormat("MMM");
			break;

		}
		return timeFormatter;

	}

	/**
	 * Builds a formatter with the given locale and the current canvas time zone on first use only;
	 * on a cache hit the locale argument is ignored and the zone is not refreshed. The lock on the
	 * map keeps two threads from each storing their own instance of one pattern.
	 */
	public static SimpleDateFormat getDateFormat(String pattern, Locale locale) {
		SimpleDateFormat timeFormatter;
		synchronized (dateFormatMap) {
			timeFormatter = dateFormatMap.get(pattern);

			if (timeFormatter == null) {
				timeFormatter = new SimpleDateFormat(pattern, locale);
				timeFormatter.setTimeZone(CanvasContainerCaptain.getCurrentTimeZone());
				dateFormatMap.put(pattern, timeFormatter);

			}
		}
		return timeFormatter;
	}

	public static SimpleDateFormat getDateFormat(String pattern) {
		return getDateFormat(pattern, CanvasContainerCaptain.getCurrentLocale());

	}

	public static String formatDateToDayTime(Date date) {
		SimpleDateFormat timeFormatter = getDateFormat("yyyy-MM-dd HH:mm:ss");
		String s;
		// Locked because SimpleDateFormat keeps its parse and format state in the instance, which
		// other callers share.
		synchronized (timeFormatter) {
			s = timeFormatter.format(date);
		}
		return s;
	}

	/**
	 * Parses a yyyy-MM-dd day as midnight in the formatter's zone and adds the offset; for
	 * example, milSecInDay 3600000 yields one o'clock of that day. A string that does not match
	 * throws ParseException.
	 */
	public static long getMilTime(String milStr, int milSecInDay) throws ParseException {
		long dayMs;
		SimpleDateFormat f = getDateFormat("yyyy-MM-dd");

		synchronized (f) {
			Date d = f.parse(milStr);
			dayMs = d.getTime();
		}
		return dayMs + milSecInDay;
	}

	
	
	/**
	 * Chooses both the date and the pattern from the cycle: TIK, intraday and unknown cycles print
	 * freqDate, while DAY, WEEK, MONTH and YEAR keep wholeDate, which getQuoteTimeLabel sets to
	 * the quote day.
	 */
	public static String getWholeTime(Date wholeDate, Date freqDate, int cycle) {
		SimpleDateFormat timeFormatter = null;
		
		switch (cycle) {
			case QuoteInterface.TIK:
				// Not cached: a new instance in the default locale on every call, which gets the
				// current canvas zone below.
				timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				wholeDate = freqDate;
				break;

			case QuoteInterface.HOUR1:
			case QuoteInterface.MIN90:
				timeFormatter = 
					getDateFormat("yyyy-MM-dd HH:mm", CanvasContainerCaptain.getCurrentLocale());
				wholeDate = freqDate; 
				break;
			
			case QuoteInterface.MIN1:
			case QuoteInterface.MIN5:
			case QuoteInterface.MIN10:
			case QuoteInterface.MIN15:
			case QuoteInterface.MIN30:
			
			case QuoteInterface.MIN180:
			case QuoteInterface.HOUR2:
			case QuoteInterface.HOUR4:
			case QuoteInterface.HOUR6:
			case QuoteInterface.HOUR8:
			case QuoteInterface.TIMESHARE:
				wholeDate = freqDate;
				timeFormatter = 
					getDateFormat("yyyy-MM-dd HH:mm", CanvasContainerCaptain.getCurrentLocale());
				break;
			
			case QuoteInterface.DAY:
				timeFormatter = 
					getDateFormat("yyyy-MM-dd EE", CanvasContainerCaptain.getCurrentLocale());
				break;
			
			case QuoteInterface.WEEK:
				timeFormatter = 
					getDateFormat("yyyy-MM-dd", CanvasContainerCaptain.getCurrentLocale());
				break;
				
			case QuoteInterface.MONTH:
				timeFormatter = 
					getDateFormat("yyyy-MM", CanvasContainerCaptain.getCurrentLocale());
				break;
			case QuoteInterface.YEAR:
				timeFormatter = 
					getDateFormat("Gyyyy", CanvasContainerCaptain.getCurrentLocale());
				break;
				
			default:
				wholeDate = freqDate;
				timeFormatter = 
					getDateFormat("MM-dd", CanvasContainerCaptain.getCurrentLocale());
				break;
		}
		
		String s;
		synchronized (timeFormatter) {
			// This changes the zone on a cached formatter that other callers share, so it is done
			// under the formatter's lock.
			timeFormatter.setTimeZone(CanvasContainerCaptain.getCurrentTimeZone());
			s = timeFormatter.format(wholeDate);
		}
		return s;
	}

	public static String formatHHmmSSDate(Date date) {
		return formatDate(date, "HH:mm:ss");
	}

	public static Date parseHHmmSSString(String hhmmssStr) throws Exception {
		return parseStringToDate(hhmmssStr, "HH:mm:ss");
	}

	public static String formatDate(Date date, String format) {
		DateFormat simpleDateFormat = getDateFormatByPattern(format);
		return formatDate(simpleDateFormat, date);
	}

	/**
	 * Builds with the JVM default locale and zone and sets no canvas zone; because the map is
	 * shared, a pattern first built here keeps those settings for getDateFormat callers too.
	 */
	public static SimpleDateFormat getDateFormatByPattern(String pattern) {
		synchronized (dateFormatMap) {
			SimpleDateFormat timeFormatter = dateFormatMap.get(pattern);
			if (timeFormatter == null) {
				timeFormatter = new SimpleDateFormat(pattern);
				dateFormatMap.put(pattern, timeFormatter);
			}
			return timeFormatter;
		}
	}

	public static Date parseStringToDate(String dateStr, String format) throws Exception {
		SimpleDateFormat timeFormatter = getDateFormatByPattern(format);
		return parseDate(timeFormatter, dateStr);
	}

	/**
	 * Both private helpers lock the formatter for the single call, since cached instances are
	 * shared.
	 */
	private static Date parseDate(DateFormat timeFormatter, String timeStr) throws Exception {

		synchronized (timeFormatter) {
			return timeFormatter.parse(timeStr);
		}

	}

	private static String formatDate(DateFormat timeFormatter, Date time) {

		synchronized (timeFormatter) {
			return timeFormatter.format(time);
		}

	}

	/**
	 * The loop below relies on this ascending order so that the last level that fits is the
	 * largest.
	 */
	private static final int[] timeScaleNumLevel = { 1, 2, 4, 8, 16, 32, 64, 96 }; //数值需要从小到大排
	private static final long HourTimeGap = 60 * 60 * 1000;

	/**
	 * Builds ticks for an axis upLimitX pixels wide: long labelled ticks at whole-hour offsets
	 * from beginT's hour and short unlabelled ticks between them, spaced one day divided by the
	 * largest level whose tick count fits the width.
	 */
	public static List<OrdinateScaleData> calcTimeScaleData(Date beginT, Date endT,
			SimpleDateFormat dateFormat, int upLimitX, FontMetrics fm) throws Exception {
		List<OrdinateScaleData> hMarks = new ArrayList<OrdinateScaleData>();

		// The current time is formatted only to measure a typical label width.
		String tStr = dateFormat.format(new Date());
		int labelW = fm.stringWidth(tStr);

		int timeCellWidth = labelW + CoordinateHParam.timeGap; //宽度

		// If the axis is narrower than one label cell this is 0 and lastLevel keeps the smallest
		// level.
		int upLimitMarkMix = upLimitX / timeCellWidth;

		int currentLevel = 0;
		int lastLevel = timeScaleNumLevel[0];
		for (int i = 0; i < timeScaleNumLevel.length; i++) {
			currentLevel = timeScaleNumLevel[i];
			if (currentLevel <= upLimitMarkMix) {
				lastLevel = currentLevel;
			}
		}
		// Example: an 800-pixel axis with 90-pixel cells fits 8, so level 8 gives a three-hour
		// gap; level 32 gives 45 minutes, so every fourth step lands on an hour and gets a long
		// tick.
		long timeGap = (24 * 60 * 60 * 1000) / lastLevel;

		Date beginHourT = TimeUtil.parseHourTime(TimeUtil.formatToHourTime(beginT));
		long beginHourLong = beginHourT.getTime();
		long beginTLong = beginT.getTime();
		long endTLong = endT.getTime();

		OrdinateScaleData hParam;
		// Walks forward from the start hour to endT; long ticks before beginT are skipped, while
		// short ticks are added without that check.
		long tp = beginHourLong;
		while (tp <= endTLong) {
			if ((tp - beginHourLong) % (60 * 60 * 1000) == 0) {
				if (tp >= beginTLong) {
					//整点	
					hParam =
							new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
					hParam.scaleLinePos =
							FacesUtil.convertToFacesValue(tp, beginT.getTime(), endT.getTime(),
									0, upLimitX);

					hParam.coordinateLabel = dateFormat.format(new Date(tp));
					hMarks.add(hParam);
				}
			} else {
				hParam =
						new OrdinateScaleData(OrdinateScaleData.scaleType_shortScale);
				hParam.scaleLinePos =
						FacesUtil.convertToFacesValue(tp, beginT.getTime(), endT.getTime(), 0,
								upLimitX);

				hParam.coordinateLabel = "";

				hMarks.add(hParam);
			}

			tp += timeGap;

		}

		// Walks backward from the start hour while still after beginT, using the same long and
		// short rule.
		tp = beginHourLong;
		while (tp > beginTLong) {
			if ((tp - beginHourLong) % (60 * 60 * 1000) == 0) {
				//整点	
				hParam =
						new OrdinateScaleData(OrdinateScaleData.scaleType_longScale);
				hParam.scaleLinePos =
						FacesUtil
								.convertToFacesValue(tp, beginT.getTime(), endT.getTime(), 0, upLimitX);

				hParam.coordinateLabel = dateFormat.format(new Date(tp));
				hMarks.add(hParam);

			} else {
				hParam =
						new OrdinateScaleData(OrdinateScaleData.scaleType_shortScale);
				hParam.scaleLinePos =
						FacesUtil
								.convertToFacesValue(tp, beginT.getTime(), endT.getTime(), 0, upLimitX);

				hParam.coordinateLabel = "";

				hMarks.add(hParam);

			}

			tp -= timeGap;

		}

		return hMarks;
	}
	
	
	

	/**
	 * Uses the same cached yyyy-MM-dd formatter as getMilTime, so both lock one instance.
	 */
	public static Date parseQuoteDay(String qotedayString) throws Exception {
		SimpleDateFormat qotedayFtr = getDateFormat("yyyy-MM-dd");
		synchronized (qotedayFtr) {
			return qotedayFtr.parse(qotedayString);
		}

	}

	/**
	 * Returns an empty string for null data; for CycleData the quote day becomes the whole date,
	 * otherwise the data time serves as both, and getWholeTime then picks which to print for the
	 * cycle. A quote day that does not parse throws from parseQuoteDay.
	 */
	public static String getQuoteTimeLabel(HistoryData hisData, ChartDataTypeParam cParam) throws Exception {
		if (hisData == null) {
			return "";
		}
		Date freqDate = new Date(hisData.getDataTime());

		Date wholeDate;
		if (hisData instanceof CycleData) {
			String quoteDay = ((CycleData) hisData).getQuoteDay();
			wholeDate = WrtcTimeUtil.parseQuoteDay(quoteDay);
		} else {
			wholeDate = freqDate;
		}
		return WrtcTimeUtil.getWholeTime(wholeDate, freqDate, cParam.getCycle());
	}

}
