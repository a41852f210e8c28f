package allone.wrtc.frame.tools;

import java.text.DecimalFormat;

/**
 * Number formats of the chart labels.
 */
public class MathUtil {
	private MathUtil() {
	}

	public static String formatParam(double value, String pattern) {
		return new DecimalFormat(pattern).format(value);
	}

	public static String formatParam(double value, int digits) {
		return formatParam(value, getDecimalFormatPatten(digits));
	}

	/**
	 * @return "0" for no digits, else "0." followed by that many zeros
	 */
	public static String getDecimalFormatPatten(int digits) {
		StringBuilder sb = new StringBuilder("0");
		if (digits > 0) {
			sb.append('.');
			for (int i = 0; i < digits; i++) {
				sb.append('0');
			}
		}
		return sb.toString();
	}
}
