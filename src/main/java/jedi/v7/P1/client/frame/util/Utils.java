/*
 * Holds fixed ten-colour palettes keyed by Office 2003 colour-scheme name and returns one colour
 * by index. The no-name getThemeColor asks the JIDE LookAndFeelFactory for the current style.
 * Under the Office 2003 style it reads the painter's colour-scheme name; under any other style it
 * uses "Default". The named overload then maps any name outside the six keys to "NormalColor".
 */
package jedi.v7.P1.client.frame.util;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.office2003.Office2003Painter;

import java.awt.Color;
import java.util.HashMap;

public class Utils {
	/**
	 * Maps a scheme name to a Color[] of exactly ten entries, so valid indexes run from 0 to 9;
	 * any other index throws ArrayIndexOutOfBoundsException.
	 */
	public static HashMap themeColors = new HashMap();
	
	static {
		themeColors.put("NormalColor", new Color[]{new Color(0x608CCD), new Color(0x7EA6E1), new Color(0x8CB1E5), new Color(0x9ABBE9), new Color(0xA9C5EE), new Color(0xB7D0F2), new Color(0xC5DAF6), new Color(0xD6DFF7), new Color(0xD3E5FA), new Color(0xEDF3FA)});
		themeColors.put("HomeStead", new Color[]{new Color(0x97A571), new Color(0xB7C591), new Color(0xBFCC9B), new Color(0xC7D3A6), new Color(0xD0DAB0), new Color(0xD8E1BA), new Color(0xE0E7C4), new Color(0xE9EECF), new Color(0xEDF2D4), new Color(0xEDF3FA)});
		themeColors.put("Default", new Color[]{new Color(0xA6A39E), new Color(0xADACA6), new Color(0xB7B5B0), new Color(0xC2C0BC), new Color(0xCCCAC6), new Color(0xD7D5D1), new Color(0xE1DEDB), new Color(0xEAE8E5), new Color(0xF3F2F0), new Color(0xEDF3FA)});
		// Gray holds the same ten values as Default.
		themeColors.put("Gray", new Color[]{new Color(0xA6A39E), new Color(0xADACA6), new Color(0xB7B5B0), new Color(0xC2C0BC), new Color(0xCCCAC6), new Color(0xD7D5D1), new Color(0xE1DEDB), new Color(0xEAE8E5), new Color(0xF3F2F0), new Color(0xEDF3FA)});
		themeColors.put("Metallic", new Color[]{new Color(0x787598), new Color(0x9694B2), new Color(0xA4A2BD), new Color(0xB2B0C8), new Color(0xC0BFD2), new Color(0xCDCDDD), new Color(0xDBDBE8), new Color(0xE9E9F2), new Color(0xF0F0F8), new Color(0xEDF3FA)});
		themeColors.put("Dark (O+A)", new Color[]{new Color(0x5F6779), new Color(0x8791A2), new Color(0xC2C7CE), new Color(0x9ABBE9), new Color(0xB8BCC6), new Color(0xA8AEB8), new Color(0x959BA8), new Color(0xB8BDC5), new Color(0xDCDDE0), new Color(0xDCDDE0)});
	}
	
	public static Color getThemeColor(int index){
		// 3: Office 2003 style
		if(LookAndFeelFactory.getStyle() == LookAndFeelFactory.OFFICE2003_STYLE){
			// The colour name comes from the current painter, so the result follows the active
			// Office 2003 scheme at call time.
			String colorName = ((Office2003Painter) Office2003Painter.getInstance()).getColorName();
			return getThemeColor(colorName, index);
		}
		else {
			return getThemeColor("Default", index);
		}
	}
	
	public static Color getThemeColor(String styleName, int index){
		String normalName = "NormalColor";
		// Unknown names fall back to NormalColor, e.g. getThemeColor("X", 2) returns NormalColor's
		// third entry, 0x8CB1E5, instead of failing on a missing map key.
		if(!styleName.equals(normalName) && !styleName.equals("HomeStead") && !styleName.equals("Default") && !styleName.equals("Gray") && !styleName.equals("Metallic") && !styleName.equals("Dark (O+A)"))
			return ((Color[])themeColors.get(normalName))[index];
		else
			return ((Color[])themeColors.get(styleName))[index];
	}
}
