package com.syrorex.B2B.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.syrorex.B2B.request.TrxException;

/**
 * Checks on the fields of a B2B message.
 */
public class DataVerify {
	/**
	 * A value marked "Y" must not be empty; any value may be at most maxLength characters.
	 */
	public static void checkEmptyAndLength(String value, String name, String mustHave, int maxLength)
			throws TrxException {
		if (value == null || value.trim().length() == 0) {
			if ("Y".equals(mustHave))
				throw new TrxException(TrxException.TRX_EXC_CODE_1100, TrxException.TRX_EXC_MSG_1100, name + "不可为空！");
			return;
		}
		if (value.length() > maxLength)
			throw new TrxException(TrxException.TRX_EXC_CODE_1101, TrxException.TRX_EXC_MSG_1101,
					name + "长度不可超过" + maxLength + "！");
	}

	/**
	 * True for a real date and time written as yyyyMMddHHmmss.
	 */
	public static boolean isValidDateTime(String value) {
		if (value == null || value.length() != DateUtil.DATETIME_FORMAT.length())
			return false;
		SimpleDateFormat format = new SimpleDateFormat(DateUtil.DATETIME_FORMAT);
		format.setLenient(false);
		try {
			format.parse(value);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}
}
