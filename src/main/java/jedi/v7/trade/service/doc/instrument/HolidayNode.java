/*
 * Wraps one Holidays record with a month-day lookup key and the set of currency names the holiday
 * applies to. The currency names are parsed once at construction, so containsCurrency is just a
 * trimmed set lookup.
 */
package jedi.v7.trade.service.doc.instrument;

import java.util.HashSet;

import jedi.v7.comm.datastruct.DB.Holidays;

public class HolidayNode{
	public HolidayNode(Holidays holiday){
		this.holidays = holiday;
		this.key=createKey(holidays.getH_Month(),holidays.getH_Day());

		String currencyname = holiday.getCurrencyNames();
		if( currencyname == null )
			currencyname = "";
		// For "USD; EUR;;" the parts trim to USD and EUR, and the empty parts are dropped; a null
		// name list gives an empty set.
		String[] ss = currencyname.split(";");
		for(int i=0;i<ss.length;i++){
			if( ss[i].trim().length()>0)
				this.currencySet.add(ss[i].trim());
		}
	}
	public String getKey(){
		return key;
	}
	
	public boolean containsCurrency(String str){
		str = str.trim();
		return currencySet.contains(str);
	}
	
	public Holidays getHolidays(){
		return this.holidays;
	}

	private Holidays holidays;
	
	
	
	private String key;
	private HashSet currencySet = new HashSet();
	
	/**
	 * createKey(12, 25) gives "12-25" with no zero padding, so a key matches only if it is built
	 * in this same format.
	 */
	public static String createKey(int month,int day){
		return month+"-"+day;
	}
}
