/*
 * Formats numbers as text. Fixed-decimal, optional-decimal and percent formats are built per digit
 * count, cached in static maps and reused. The map is locked while a format is looked up or
 * created, and each cached format is locked while it formats, because format objects hold mutable
 * state. Prices take their digit count from the instrument looked up by name.
 */
package allone.wrtc.frame.tools;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.orig.OrigDataCaptain;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

public class DecimalUtil {
	private static HashMap digitsFormatHashMap = new HashMap();
	
	private static HashMap moneyFormatHashMap = new HashMap();
	
	private static HashMap<Integer,NumberFormat> percentFormatMap = new HashMap<Integer,NumberFormat>();
	private static NumberFormat profitLossPercentFormat;
	private static  NumberFormat tradeUnitFormat;
	static{
		 tradeUnitFormat = NumberFormat.getNumberInstance();
		tradeUnitFormat.setMaximumFractionDigits(1);
	}
	public static String formatTradeUnits(double units){
		synchronized(tradeUnitFormat){
			return tradeUnitFormat.format(units);
		}
	}
	
	/**
	 * Builds "#0" plus one zero per digit after a point, so 3 gives "#0.000" and 1.5 prints as
	 * 1.500. A zero or negative digit gives no fraction at all.
	 */
	public static DecimalFormat createDecimalFormat(final int digit) {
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
		synchronized (DecimalUtil.class) {
		if (profitLossPercentFormat == null) {
			NumberFormat format = NumberFormat.getPercentInstance();
			// Percent formatting multiplies by 100, so with two fraction digits 0.1234 prints as
			// 12.34%.
			format.setMaximumIntegerDigits(3);
			format.setMaximumFractionDigits(2);
			profitLossPercentFormat = format;

		}
		}
		synchronized(profitLossPercentFormat){
			return profitLossPercentFormat.format(pl);
		}
		
	}

	public static String formatDoubleParam(double value, int digit) {
		DecimalFormat deciFormat;
		synchronized (digitsFormatHashMap) {
			deciFormat = (DecimalFormat) digitsFormatHashMap
					.get(digit);
			if (deciFormat == null) {
				deciFormat = createDecimalFormat(digit);
				digitsFormatHashMap.put(digit, deciFormat);
			}
		}
		synchronized (deciFormat) {
			return deciFormat.format(value);
		}
	}
	
	public static String formatPOZDoubleParam(double value, int digit) {
		DecimalFormat deciFormat;
		synchronized (pozFormatMap) {
			deciFormat = (DecimalFormat) pozFormatMap
					.get(digit);
			if (deciFormat == null) {
				deciFormat = createPOZDecimalFormat(digit);
				pozFormatMap.put(digit, deciFormat);
			}
		}
		synchronized (deciFormat) {
			return deciFormat.format(value);
		}
	}
	
	

	private static HashMap pozFormatMap = new HashMap();
	/**
	 * Uses only '#' signs, so trailing zeros are dropped: 2 gives "#.##", 1.50 prints as 1.5, and
	 * 0.5 prints as .5 with no leading zero.
	 */
	public static DecimalFormat createPOZDecimalFormat(final int digit) {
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
	
	
	
	
	
	
	
	
	
	/**
	 * Setting both the minimum and maximum fraction digits fixes the places shown, so digit 1
	 * turns 0.25 into 25.0%.
	 */
	public static NumberFormat createPercentFormat(final int digit){
		NumberFormat format = NumberFormat.getPercentInstance();
		format.setMaximumFractionDigits(digit);
		format.setMinimumFractionDigits(digit);
		return format;
	}
	
	public static NumberFormat getPercentFormat(final int digit){
		synchronized (percentFormatMap) {
			NumberFormat format = percentFormatMap.get(digit);
			if(format == null){
				format = createPercentFormat(digit);
				percentFormatMap.put(digit, format);
			}
			// The shared format is returned without a lock on it, so callers must synchronise on
			// it, as formatNumberToPercent does.
			return format;
		}
			
	}
	
	public static String formatNumberToPercent(double value,int digit){
		NumberFormat format = getPercentFormat(digit);
		synchronized (format) {
			return format.format(value);
		}
	}
	
	
	
	public static String formatPrice(String instrument,double price){
		int fraction = 2;
		try{
			Instrument instru =OrigDataCaptain.getInstance().getInstrument(instrument);
			// Uses the instrument's digit plus its extra digit. A missing instrument, or any
			// exception during lookup, keeps the default of two.
			fraction = instru == null?2:instru.getDigit() + instru.getExtraDigit();
		}catch(Exception e){
			
		}
		return DecimalUtil.formatDoubleParam(price, fraction);
	}

}
