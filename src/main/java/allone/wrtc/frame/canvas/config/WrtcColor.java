package allone.wrtc.frame.canvas.config;

import java.awt.Color;

/**
 * The chart's colours. They are set by WrtcColorCaptain.updateColor, which runs when the class
 * is first used and again from WrtcCaptain.init.
 */
public class WrtcColor {
	public static Color Color_CanvasArea_bg;
	public static Color Color_Canvas_FocusRectColor;
	public static Color Color_Canvas_Shadow;
	public static Color Color_Canvas_bg;
	public static Color Color_ChartTitle;
	public static Color Color_Chart_QuoteAskLine;
	public static Color Color_Chart_QuoteBidLine;
	public static Color Color_CrossLine;
	public static Color Color_CrossLineLabel_Border;
	public static Color Color_CrossLineLabel_bg;
	public static Color Color_CrossLineLabel_fg;
	public static Color Color_GriddingLine;
	public static Color Color_GuidesIndexLabel_bg;
	public static Color Color_GuidesIndexLabel_border;
	public static Color Color_GuidesIndexLabel_fg;
	public static Color Color_GuidesIndexLine;
	public static Color Color_GuidesPen_ATR;
	public static Color Color_GuidesPen_BOLL_LOW;
	public static Color Color_GuidesPen_BOLL_MID;
	public static Color Color_GuidesPen_BOLL_UP;
	public static Color Color_GuidesPen_CCI;
	public static Color Color_GuidesPen_DMI_ADX;
	public static Color Color_GuidesPen_DMI_ADXR;
	public static Color Color_GuidesPen_DMI_DM0;
	public static Color Color_GuidesPen_DMI_DM1;
	public static Color Color_GuidesPen_KDJ_D;
	public static Color Color_GuidesPen_KDJ_J;
	public static Color Color_GuidesPen_KDJ_K;
	public static Color Color_GuidesPen_MACD_DEA;
	public static Color Color_GuidesPen_MACD_DIF;
	public static Color Color_GuidesPen_MACD_NE;
	public static Color Color_GuidesPen_MACD_PO;
	public static Color Color_GuidesPen_OSMA_NE;
	public static Color Color_GuidesPen_OSMA_PO;
	public static Color Color_GuidesPen_PSY;
	public static Color Color_GuidesPen_ROC;
	public static Color Color_GuidesPen_RSI;
	public static Color Color_GuidesPen_SAR_Fall;
	public static Color Color_GuidesPen_SAR_Rise;
	public static Color Color_GuidesPen_ShortRSI;
	public static Color Color_GuidesPen_WR;
	public static Color Color_HCoordinate_Axis;
	public static Color Color_HCoordinate_Label;
	public static Color Color_HCoordinate_ScaleLine;
	public static Color Color_HCoordinate_TimeLabel_Border;
	public static Color Color_HCoordinate_TimeLabel_bg;
	public static Color Color_HCoordinate_TimeLabel_fg;
	public static Color Color_HisDataLine_Dot;
	public static Color Color_HisDataLine_Fall;
	public static Color Color_HisDataLine_Rise;
	public static Color Color_HisDataLine_Tik_Buy;
	public static Color Color_HisDataLine_Tik_Sell;
	public static Color Color_HisDataLine_TimeShare;
	public static Color Color_HisDataLine_YClosePrice;
	public static Color Color_OrdinateArea_bg;
	public static Color Color_Ordinate_Axis;
	public static Color Color_Ordinate_Label;
	public static Color Color_Ordinate_QuoteLabel_bg;
	public static Color Color_Ordinate_QuoteLabel_text;
	public static Color Color_Ordinate_ScaleLine;
	public static Color Color_Ordinate_ScaleLine_Below_YClose;
	public static Color Color_Ordinate_ScaleLine_Upper_YClose;
	public static Color Color_Ordinate_YClose_Label;
	public static Color Color_GuidesPen_MA1;
	public static Color Color_GuidesPen_MA2;
	public static Color Color_GuidesPen_MA3;
	public static Color Color_GuidesPen_MA4;
	public static Color Color_GuidesPen_MA5;
	public static Color Color_GuidesPen_AO;
	public static Color Color_GuidesPen_BIAS;
	public static Color Color_GuidesPen_MTM;

	static {
		WrtcColorCaptain.updateColor();
	}

	private WrtcColor() {
	}
}
