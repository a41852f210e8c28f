/*
 * Formats a Date as year-month-day hours:minutes:seconds text, and returns an empty string for
 * null.
 */
package jedi.v7.P1.client.frame.bank.banknew.other.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 获得时间工具类
 */
public class BankTimeUtil {

	private static DateFormat ymdhmsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 时间格式 年:月:日 时:分:秒
     * @param date
     * @return
     */
    public static String formatDayTime(Date date){	
        if(date==null){
            return "";
        }else{
            String s;
	        // SimpleDateFormat is not thread-safe, so the shared instance is locked while it
	        // formats.
	        synchronized(ymdhmsFormat) {
	            s= ymdhmsFormat.format(date);
	        }
	        return s;
        }

    }	
	
}
