package jedi.v7.trade.service.doc.util;

import java.math.BigDecimal;

/**
 * Number helpers of the document model.
 */
public class DataUtil {

	/**
	 * value rounded half up to scale decimals.
	 */
	public static double roundDouble(double value, int scale) {
		return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
}
