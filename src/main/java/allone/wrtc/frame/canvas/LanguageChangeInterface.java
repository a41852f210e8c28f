package allone.wrtc.frame.canvas;

import java.util.Locale;

/**
 * 语言改变接口.
 * 
 */
public interface LanguageChangeInterface {
	
	/**
	 * 语言改变后UI更新.
	 */
	void updataUIText();

	/**
	 * 改变语言
	 * @param locale
	 */
	void changeLanaguage(Locale locale);
	
}
