/*
 * Formats and parses dates with SimpleDateFormat patterns, turns millisecond spans into clock
 * strings, and builds dates from numeric day and time values. getDateFormatByPattern creates each
 * pattern's formatter once and keeps it in a shared map, so every caller of the same pattern uses
 * one instance. SimpleDateFormat keeps mutable state, so each format and parse locks the formatter
 * it got for the whole call. formatYMDStr locks its own separate instance instead of a cached one.
 */
package allone.wrtc.datastore.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 	时间工具类
 */
public class TimeUtil {
	
	/**
	 * Milliseconds per minute and per hour; the long literal keeps the product and the later
	 * divisions in long arithmetic.
	 */
	public static final long MinuteGap = 1000l * 60;
	public static final long HourGap = 1000l * 3600;
	
	/**
	 * Formatters keyed by pattern string; access is guarded by locking the map itself in
	 * getDateFormatByPattern.
	 */
	private static HashMap<String, SimpleDateFormat> patternFormatMap = new HashMap<String, SimpleDateFormat>();

	private static SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Splits a millisecond span into hours, minutes and seconds and drops leftover milliseconds;
	 * 3,725,000 ms gives 1 h, the remaining 125,000 ms give 2 min, the remaining 5,000 ms give 5
	 * s, so "01:02:05".
	 */
	public static String getTimeLength(long timeGap){
		int hour = (int)(timeGap / HourGap);
		timeGap = timeGap % HourGap;
		
		int minute = (int)(timeGap / MinuteGap);
		timeGap = timeGap % MinuteGap;
		
		int second = (int)(timeGap / 1000);
		
		// Each part is zero-padded only when below 10; 100 or more hours print all their digits.
		return (hour >= 10 ? hour + "" : "0" + hour) + ":" + 
				(minute >= 10 ? minute + "" : "0" + minute) + ":" +
				(second >= 10 ? second + "" : "0" + second);
	}
	
	private static SimpleDateFormat getInstrumentExpireFormatter(){
		return getDateFormatByPattern("yyyy MMMMM");
	}
	
	public static String forReportDate(Date reportDate){
		SimpleDateFormat fomatter = TimeUtil.getDateFormatByPattern("yyyy/MM/dd HH:mm:ss");
		synchronized(fomatter){
			return fomatter.format(reportDate);
		}
	}
	
	private static SimpleDateFormat getDayTimeFormatter(){
		return getDateFormatByPattern("yyyy-MM-dd");
	}
	
	private static SimpleDateFormat getHourTimeFormatter(){
		return getDateFormatByPattern("yyyy-MM-dd HH");
	}
	
	private static SimpleDateFormat getQuoteTimeFormatter(){
		return getDateFormatByPattern("HH:mm:ss");
	}
	
	private static SimpleDateFormat getDBTimeFormatter(){
		return getDateFormatByPattern("yyyy-MM-dd HH:mm:ss");
	}
	
	private static SimpleDateFormat getBalanceDateFormatter(){
		return getDateFormatByPattern("dd MMMMM yyyy");
	}
	
	public static String formatToBalanceListDate(Date balanceDate){
		SimpleDateFormat formmater = getBalanceDateFormatter();
		synchronized(formmater){
			return formmater.format(balanceDate);
		}
	}
	
	public static String formatToInstrumentExpireTime(Date expireDate){
		SimpleDateFormat formmater = getInstrumentExpireFormatter();
		synchronized(formmater){
			return formmater.format(expireDate);
		}
	}
	
	public static String formatToDayTime(Date date){
		if(date == null){
			return "";
		}
		SimpleDateFormat formmater = getDayTimeFormatter();
		synchronized(formmater){
			return formmater.format(date);
		}
	}
	
	/**
	 * Throws when the text cannot be read as yyyy-MM-dd; getDataFromString is the variant that
	 * returns null instead.
	 */
	public static Date parseDayStr(String dayStr)throws Exception{
		SimpleDateFormat dayFormatter = getDayTimeFormatter();
		synchronized(dayFormatter){
			return dayFormatter.parse(dayStr);
		}
	}

	public static String formatToDBTime(Timestamp tradeTime) {
		// The cast picks the Date overload; without it this call would resolve to this same method
		// and recurse.
		return formatToDBTime((Date)tradeTime);
	}
	
	public static String formatToHourTime(Date date){
		SimpleDateFormat formmater = getHourTimeFormatter();
		synchronized(formmater){
			return formmater.format(date);
		}
	}
	
	public static Date parseHourTime(String hourTimeStr) throws Exception{
		SimpleDateFormat formatter = getHourTimeFormatter();
		synchronized(formatter){
			return formatter.parse(hourTimeStr);
		}
	}

	public static String formatHMSTime(Date hmsTime){
		SimpleDateFormat formatter = TimeUtil.getDateFormatByPattern("HH:mm:ss");
		synchronized(formatter){
			return formatter.format(hmsTime);
		}
	}
	
	public static Date parseHMSTime(String valueStr)throws Exception{
		SimpleDateFormat formatter = TimeUtil.getDateFormatByPattern("HH:mm:ss");
		synchronized(formatter){
			return formatter.parse(valueStr);
		}
	}
	
	public static String formatToDBTime(Date date) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat formmater = getDBTimeFormatter();
		synchronized(formmater){
			return formmater.format(date);
		}
	}
	
	public static Date parseDBDateStr(String dateTimeStr) throws Exception{
		SimpleDateFormat formatter = getDBTimeFormatter();
		synchronized(formatter){
			return formatter.parse(dateTimeStr);
		}
	}
	
	public static String formatToQuoteTime(Date date){
		SimpleDateFormat formatter = getQuoteTimeFormatter();
		synchronized(formatter){
			return formatter.format(date);
		}
	}
	
	public static SimpleDateFormat getDateFormatByPattern(String datePattern){
		// Lookup and insert run under one lock, so two threads asking for a new pattern cannot
		// both create and store a formatter.
		synchronized(patternFormatMap){
			SimpleDateFormat formater = patternFormatMap.get(datePattern);
			if(formater == null){
				formater = new SimpleDateFormat(datePattern);
				patternFormatMap.put(datePattern, formater);
			}
			
			return formater;
		}
	}
	
	public static String formatDateParam(String pramPattern, Date date){
		SimpleDateFormat formater = getDateFormatByPattern(pramPattern);
		synchronized(formater){
			return formater.format(date);
		}
	}
	
	public static Date parseTimeStr(String pattern, String valueStr)throws ParseException{
		SimpleDateFormat formater = getDateFormatByPattern(pattern);
		synchronized(formater){
			return formater.parse(valueStr);
		}
	}

	public static void main(String[] args) {
		System.out.println(formatToInstrumentExpireTime(new Date()));
	}
	
	/**
	 * Any exception from parsing, including one from a null argument, is caught and turned into a
	 * null result.
	 */
	public static Date getDataFromString(String string) {
		SimpleDateFormat sdf = TimeUtil.getDayTimeFormatter();
		Date time = null;
		synchronized (sdf) {
			try {
				time = sdf.parse(string);
			} catch (Exception e) {
				time = null;
			}
		}
		return time;
	}
	
	/**
	 * Fixed offset that parseToTime adds to the year part of its day number.
	 */
	public static int getYear_FoundState_TW() {

		return 1911;
	}

	/**
	 * day_fundstate_tw is read as year*10000 + month*100 + day, and time as milliseconds since
	 * midnight; 1120315 gives year 112, month 3 and day 15, so the calendar year becomes 2023 and
	 * the zero-based month 2.
	 */
	public static Date parseToTime(long day_fundstate_tw, long time) {
		int year_fundstate_tw = (int) (day_fundstate_tw / 10000);
		int month = (int) ((day_fundstate_tw - (year_fundstate_tw * 10000)) / 100);
		int day = (int) (day_fundstate_tw - (year_fundstate_tw * 10000) - (month * 100));

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year_fundstate_tw
				+ getYear_FoundState_TW());
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DATE, day);

		// Each unit subtracts the larger units already taken; 34,200,500 ms gives 9 h, then 570 −
		// 540 = 30 min, then 34,200 − 32,400 − 1,800 = 0 s, and 500 ms.
		int hour = (int) (time / (1000 * 60 * 60));
		int minute = (int) ((time / (1000 * 60)) - (hour * 60));
		int second = (int) ((time / 1000) - (hour * 60 * 60) - (minute * 60));
		int millSec = (int) (time - (hour * 60 * 60 * 1000)
				- (minute * 60 * 1000) - (second * 1000));
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, second);
		calendar.set(Calendar.MILLISECOND, millSec);

		return calendar.getTime();
	}
	
	public static String formatYMDStr(Date date) {
		synchronized (ymdFormat) {
			return ymdFormat.format(date);
		}
	}

	public static Date calcTimeByDayGap(Date baseDate, int dayGap) {
		Calendar beginCale = Calendar.getInstance();
		beginCale.setTime(baseDate);

		// Calendar is lenient by default, so a day past the month's end rolls into the next month;
		// January 30 plus 5 gives February 4, and a negative gap moves back the same way.
		beginCale.set(Calendar.DATE, beginCale.get(Calendar.DATE) + dayGap);

		return beginCale.getTime();
	}
}
