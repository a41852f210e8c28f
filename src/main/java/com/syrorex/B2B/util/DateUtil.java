/*
 * Defines the yyyyMMddHHmmss pattern that DataVerify also checks against, and formats the current
 * time with it in the JVM's default time zone.
 */
package com.syrorex.B2B.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static final String DATETIME_FORMAT = "yyyyMMddHHmmss";

	/**
	 * The time now as yyyyMMddHHmmss.
	 */
	public static String getCurrentTime() {
		// A new formatter is made on each call because SimpleDateFormat is not safe to share
		// between threads.
		return new SimpleDateFormat(DATETIME_FORMAT).format(new Date());
	}
}
