/*
 * Splits pipe-delimited profile strings and takes the two-character province prefix of
 * four-character city codes.
 */
package jedi.v7.P1.client.frame.bank.banknew.cmb;

public class SplitUtil{
	
	public static String[] splitSeparator(String str) {
		return str.split("\\|");
	}
	
	public static String spiltProvCode(String cityCode){
		if(cityCode.length()==4){
			return cityCode.substring(0, 2);	
		}
		return null;
	}
	
}
