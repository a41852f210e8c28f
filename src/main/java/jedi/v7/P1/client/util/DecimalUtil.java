package jedi.v7.P1.client.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jedi.v7.comm.datastruct.DB.BasicCurrency;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;
import jedi.v7.trade.service.doc.system.SystemDoc;

/**
 * Number formats of the client: prices by the instrument's digits, money by the currency's digits,
 * trade units, percentages.
 */
public class DecimalUtil {
	private static final DecimalFormatSymbols SYMBOLS = DecimalFormatSymbols.getInstance(Locale.US);

	private DecimalUtil() {
	}

	/** A plain format with exactly <code>digits</code> decimals, rounded half up. */
	public static DecimalFormat createDecimalFormat(int digits) {
		return createFormat("0", digits);
	}

	private static DecimalFormat createFormat(String intPart, int digits) {
		StringBuilder sb = new StringBuilder(intPart);
		if (digits > 0) {
			sb.append('.');
			for (int i = 0; i < digits; i++) sb.append('0');
		}
		DecimalFormat format = new DecimalFormat(sb.toString(), SYMBOLS);
		format.setRoundingMode(java.math.RoundingMode.HALF_UP);
		return format;
	}

	private static double round(double value, int digits) {
		if (Double.isNaN(value) || Double.isInfinite(value)) return value;
		return new BigDecimal(Double.toString(value)).setScale(Math.max(digits, 0), BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public static String formatDoubleParam(double value, int digits) {
		return createDecimalFormat(digits).format(round(value, digits));
	}

	/** Formats with a DecimalFormat pattern (report templates). */
	public static String formatDoubleParam(String pattern, double value) {
		return new DecimalFormat(pattern, SYMBOLS).format(value);
	}

	/** At least <code>intDigits</code> integer digits (zero padded) and <code>fracDigits</code> decimals. */
	public static String formateDoubleParam(double value, int intDigits, int fracDigits) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < Math.max(intDigits, 1); i++) sb.append('0');
		return createFormat(sb.toString(), fracDigits).format(round(value, fracDigits));
	}

	public static String formatDouble(double value) {
		return formatDoubleParam(value, 2);
	}

	/** A signed amount: positive values get a "+". */
	public static String formatPOZDoubleParam(double value, int digits) {
		String text = formatDoubleParam(value, digits);
		return value > 0 ? "+" + text : text;
	}

	/** Money in the given currency, grouped, with the currency's decimals (2 when unknown). */
	public static String formatMoney(double value, String currency) {
		int digits = 2;
		BasicCurrency bc = currency == null ? null : SystemDoc.getSystemDoc().getBasicCurrency(currency);
		if (bc != null) digits = bc.getDigit();
		return createFormat("#,##0", digits).format(round(value, digits));
	}

	public static String formatMoenyToSysCurrency(double value) {
		return formatMoney(value, SystemDoc.getSystemDoc().getSystemBasicCurrencyName());
	}

	/** A price with the instrument's digits and extra digits. */
	public static String formatPrice(double price, String instrument) {
		Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instrument);
		if (instru == null) return formatDoubleParam(price, 5);
		return formatDoubleParam(price, instru.getDigits() + instru.getExtraDigit());
	}

	/** Trade units (lots): up to two decimals, trailing zeros dropped. */
	public static String formatTradeUnits(double units) {
		DecimalFormat format = new DecimalFormat("0.##", SYMBOLS);
		return format.format(round(units, 2));
	}

	/** A ratio as a percentage with two decimals, e.g. 0.0123 -> "1.23%". */
	public static String getProfitLossPercent(double ratio) {
		return formatDoubleParam(ratio * 100, 2) + "%";
	}

	public static String formatUpDownFormat(double ratio) {
		return getProfitLossPercent(ratio);
	}

	/** Equity over used margin, as a percentage. */
	public static String formatAccountState(double ratio) {
		return getProfitLossPercent(ratio);
	}
}
