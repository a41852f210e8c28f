package allone.wrtc.frame.canvas.config;

/**
 * Sets the chart icon file names (WrtcImage).
 */
public class ClientImageCaptain {
	private ClientImageCaptain() {
	}

	public static synchronized void updateImage() {
		WrtcImage.Icon_ActionFactory_AlertPicture = "wrtc_alert_picture.png";
		WrtcImage.Icon_ActionFactory_Analyze_Block = "wrtc_analyze_block.png";
		WrtcImage.Icon_ActionFactory_Analyze_Channel = "wrtc_analyze_channel.png";
		WrtcImage.Icon_ActionFactory_Analyze_Fibonacci = "wrtc_analyze_fibonacci.png";
		WrtcImage.Icon_ActionFactory_Analyze_GanDown = "wrtc_analyze_gan_down.png";
		WrtcImage.Icon_ActionFactory_Analyze_GanUp = "wrtc_analyze_gan_up.png";
		WrtcImage.Icon_ActionFactory_Analyze_Golden = "wrtc_analyze_golden.png";
		WrtcImage.Icon_ActionFactory_Analyze_Goldenarch = "wrtc_analyze_goldenarch.png";
		WrtcImage.Icon_ActionFactory_Analyze_HorLine = "wrtc_analyze_hor_line.png";
		WrtcImage.Icon_ActionFactory_Analyze_OrdiLine = "wrtc_analyze_ordi_line.png";
		WrtcImage.Icon_ActionFactory_Analyze_Regression = "wrtc_analyze_regression.png";
		WrtcImage.Icon_ActionFactory_Analyze_Tang = "wrtc_analyze_tang.png";
		WrtcImage.Icon_ActionFactory_Analyze_TextRect = "wrtc_analyze_text_rect.png";
		WrtcImage.Icon_ActionFactory_BackPicture = "wrtc_back_picture.png";
		WrtcImage.Icon_ActionFactory_Crossing = "wrtc_crossing.png";
		WrtcImage.Icon_ActionFactory_Del = "wrtc_del.png";
		WrtcImage.Icon_ActionFactory_DownPicture = "wrtc_down_picture.png";
		WrtcImage.Icon_ActionFactory_ForwardPicture = "wrtc_forward_picture.png";
		WrtcImage.Icon_ActionFactory_FourPicture = "wrtc_four_picture.png";
		WrtcImage.Icon_ActionFactory_Gridding = "wrtc_gridding.png";
		WrtcImage.Icon_ActionFactory_Guides_RSI = "wrtc_guides_rsi.png";
		WrtcImage.Icon_ActionFactory_HisLine_Bar = "wrtc_his_line_bar.png";
		WrtcImage.Icon_ActionFactory_HisLine_Candle = "wrtc_his_line_candle.png";
		WrtcImage.Icon_ActionFactory_Indent = "wrtc_indent.png";
		WrtcImage.Icon_ActionFactory_Nail = "wrtc_nail.png";
		WrtcImage.Icon_ActionFactory_OnePicture = "wrtc_one_picture.png";
		WrtcImage.Icon_ActionFactory_RefreshPicture = "wrtc_refresh_picture.png";
		WrtcImage.Icon_ActionFactory_SelectPicture = "wrtc_select_picture.png";
		WrtcImage.Icon_ActionFactory_StopPicture = "wrtc_stop_picture.png";
		WrtcImage.Icon_ActionFactory_ThreePicture = "wrtc_three_picture.png";
		WrtcImage.Icon_ActionFactory_Time_Day = "wrtc_time_day.png";
		WrtcImage.Icon_ActionFactory_Time_MIN30 = "wrtc_time_min30.png";
		WrtcImage.Icon_ActionFactory_Time_MIN5 = "wrtc_time_min5.png";
		WrtcImage.Icon_ActionFactory_Time_WEEK = "wrtc_time_week.png";
		WrtcImage.Icon_ActionFactory_TwoPicture = "wrtc_two_picture.png";
		WrtcImage.Icon_ActionFactory_UpPicture = "wrtc_up_picture.png";
		WrtcImage.Icon_ActionFactory_ZoomIn = "wrtc_zoom_in.png";
		WrtcImage.Icon_ActionFactory_ZoomOut = "wrtc_zoom_out.png";
		WrtcImage.Icon_TemplateSetting = "wrtc_template_setting.png";
	}
}
