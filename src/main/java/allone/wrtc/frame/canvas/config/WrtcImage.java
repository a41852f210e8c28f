/*
 * Holds icon file names as static state only. The private constructor rules out instances, and the
 * static block fills the fields once, when the class is first initialised, for example on the
 * first read of any field.
 */
package allone.wrtc.frame.canvas.config;

/**
 * File names of the chart's icons, loaded through IconImageFactory. They are set by
 * ClientImageCaptain.updateImage.
 */
public class WrtcImage {
	/**
	 * These fields are public and not final, so outside code can reassign them; a field that
	 * nothing assigns keeps the default null.
	 */
	public static String Icon_ActionFactory_AlertPicture;
	public static String Icon_ActionFactory_Analyze_Block;
	public static String Icon_ActionFactory_Analyze_Channel;
	public static String Icon_ActionFactory_Analyze_Fibonacci;
	public static String Icon_ActionFactory_Analyze_GanDown;
	public static String Icon_ActionFactory_Analyze_GanUp;
	public static String Icon_ActionFactory_Analyze_Golden;
	public static String Icon_ActionFactory_Analyze_Goldenarch;
	public static String Icon_ActionFactory_Analyze_HorLine;
	public static String Icon_ActionFactory_Analyze_OrdiLine;
	public static String Icon_ActionFactory_Analyze_Regression;
	public static String Icon_ActionFactory_Analyze_Tang;
	public static String Icon_ActionFactory_Analyze_TextRect;
	public static String Icon_ActionFactory_BackPicture;
	public static String Icon_ActionFactory_Crossing;
	public static String Icon_ActionFactory_Del;
	public static String Icon_ActionFactory_DownPicture;
	public static String Icon_ActionFactory_ForwardPicture;
	public static String Icon_ActionFactory_FourPicture;
	public static String Icon_ActionFactory_Gridding;
	public static String Icon_ActionFactory_Guides_RSI;
	public static String Icon_ActionFactory_HisLine_Bar;
	public static String Icon_ActionFactory_HisLine_Candle;
	public static String Icon_ActionFactory_Indent;
	public static String Icon_ActionFactory_Nail;
	public static String Icon_ActionFactory_OnePicture;
	public static String Icon_ActionFactory_RefreshPicture;
	public static String Icon_ActionFactory_SelectPicture;
	public static String Icon_ActionFactory_StopPicture;
	public static String Icon_ActionFactory_ThreePicture;
	public static String Icon_ActionFactory_Time_Day;
	public static String Icon_ActionFactory_Time_MIN30;
	public static String Icon_ActionFactory_Time_MIN5;
	public static String Icon_ActionFactory_Time_WEEK;
	public static String Icon_ActionFactory_TwoPicture;
	public static String Icon_ActionFactory_UpPicture;
	public static String Icon_ActionFactory_ZoomIn;
	public static String Icon_ActionFactory_ZoomOut;
	public static String Icon_TemplateSetting;

	static {
		// This block follows the field declarations, so it runs after them during class
		// initialisation. An initializer written on one of the fields above would run first and
		// could then be replaced here.
		ClientImageCaptain.updateImage();
	}

	private WrtcImage() {
	}
}
