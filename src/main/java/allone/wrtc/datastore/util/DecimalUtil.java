/*
 * Number-formatting helpers that reuse cached java.text formats and synchronize on each one around
 * format calls, since those format objects are not thread-safe.
 */
package allone.wrtc.datastore.util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.concurrent.ConcurrentHashMap;

public class DecimalUtil {

	/**
	 * One cached format per digit count, created on first use.
	 */
	private static ConcurrentHashMap<Integer, DecimalFormat> digitsFormatHashMap = new ConcurrentHashMap<Integer, DecimalFormat>();
	private static NumberFormat profitLossPercentFormat;
	private static NumberFormat tradeUnitFormat = NumberFormat.getNumberInstance();

	static{
		tradeUnitFormat.setMaximumFractionDigits(1);
	}

	public static String formatTradeUnits(double units) {
		String s;
		synchronized (tradeUnitFormat) {
			s = tradeUnitFormat.format(units);
		}
		return s;
	}

	/**
	 * Builds a pattern with a required integer digit and exactly digit fraction zeros. For digit 2
	 * the pattern is "#0.00", so 3.14159 prints as "3.14"; digit 0 or less gives "#0".
	 */
	public static DecimalFormat createDecimalFormat(int digit) {
		StringBuffer sb = new StringBuffer();
		sb.append("#0");
		if (digit > 0) {
			sb.append(".");
			for (int i = 0; i < digit; i++) {
				sb.append("0");
			}
		}
		return new DecimalFormat(sb.toString());
	}

	public static String getProfitLossPercent(double pl) {
		// Lazy creation under the class lock, so only one percent format is ever built.
		synchronized (DecimalUtil.class) {
			if(profitLossPercentFormat == null){
				profitLossPercentFormat = NumberFormat.getPercentInstance();
				// The percent format multiplies by 100, so 0.1234 prints as 12.34 percent in the
				// default locale's percent style.
				profitLossPercentFormat.setMaximumIntegerDigits(3);
				profitLossPercentFormat.setMaximumFractionDigits(2);
			}
		}
		String s;
		synchronized (profitLossPercentFormat) {
			s = profitLossPercentFormat.format(pl);
		}
		return s;
	}

	public static String formatDoubleParam(double value, int digit) {
		DecimalFormat deciFormat = digitsFormatHashMap.get(digit);
		// Two threads may both miss and build a format; each builds an equivalent one, and the
		// later put replaces the earlier.
		if (deciFormat == null) {
			deciFormat = createDecimalFormat(digit);
			digitsFormatHashMap.put(digit, deciFormat);
		}
		String s;
		synchronized (deciFormat) {
			s = deciFormat.format(value);
		}
		return s;
	}
	
	private static ConcurrentHashMap<Integer, DecimalFormat> pozFormatMap = new ConcurrentHashMap<Integer, DecimalFormat>();
	public static String formatPOZDoubleParam(double value, int digit) {
		DecimalFormat deciFormat = pozFormatMap.get(digit);
		if (deciFormat == null) {
			deciFormat = createPOZDecimalFormat(digit);
			pozFormatMap.put(digit, deciFormat);
		}
		String s;
		synchronized (deciFormat) {
			s = deciFormat.format(value);
		}
		return s;
	}

	/**
	 * Unlike createDecimalFormat, every digit is optional. For digit 2 the pattern is "#.##": 1.50
	 * prints "1.5", 2.0 prints "2", and 0.5 prints ".5".
	 */
	public static DecimalFormat createPOZDecimalFormat(int digit) {
		StringBuffer sb = new StringBuffer();
		sb.append("#");
		if (digit > 0) {
			sb.append(".");
			for (int i = 0; i < digit; i++) {
				sb.append("#");
			}
		
		}
		return new DecimalFormat(sb.toString());
	}
	
	
}
