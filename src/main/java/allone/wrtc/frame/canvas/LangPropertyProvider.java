package allone.wrtc.frame.canvas;

import java.util.Locale;
import java.util.TimeZone;

/**
 * 多语言属性提供接口.
 * 
 */
public interface LangPropertyProvider extends LangPropertyInterface {
	
	/**
	 * 获取多语言属性值.
	 * 
	 * @param tag String.
	 * @return String.
	 */
	String getLangProperty(String tag);
	
	/**
	 * 获取商品名称.
	 * 
	 * @param instName String.
	 * @return String.
	 */
	String getInstrumentName(String instName);
	
	/**
	 * 获取语言区域.
	 * 
	 * @return Locale.
	 */
	Locale getLocale();
	
	/**
	 * 获取时区属性对象.
	 * 
	 * @return TimeZone.
	 */
	TimeZone getTimeZone();
	
}
