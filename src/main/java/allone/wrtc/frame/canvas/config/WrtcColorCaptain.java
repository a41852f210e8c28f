package allone.wrtc.frame.canvas.config;

import java.awt.Color;

/**
 * Sets the chart colour set (WrtcColor).
 */
public class WrtcColorCaptain {
	private WrtcColorCaptain() {
	}

	public static synchronized void updateColor() {
		WrtcColor.Color_CanvasArea_bg = new Color(255, 255, 255);
		WrtcColor.Color_Canvas_FocusRectColor = new Color(51, 102, 204);
		WrtcColor.Color_Canvas_Shadow = new Color(212, 216, 224);
		WrtcColor.Color_Canvas_bg = new Color(255, 255, 255);
		WrtcColor.Color_ChartTitle = new Color(24, 52, 131);
		WrtcColor.Color_Chart_QuoteAskLine = new Color(204, 0, 0);
		WrtcColor.Color_Chart_QuoteBidLine = new Color(0, 128, 0);
		WrtcColor.Color_CrossLine = new Color(96, 96, 96);
		WrtcColor.Color_CrossLineLabel_Border = new Color(64, 64, 64);
		WrtcColor.Color_CrossLineLabel_bg = new Color(255, 255, 204);
		WrtcColor.Color_CrossLineLabel_fg = new Color(0, 0, 0);
		WrtcColor.Color_GriddingLine = new Color(225, 225, 225);
		WrtcColor.Color_GuidesIndexLabel_bg = new Color(255, 255, 255);
		WrtcColor.Color_GuidesIndexLabel_border = new Color(128, 128, 128);
		WrtcColor.Color_GuidesIndexLabel_fg = new Color(64, 64, 64);
		WrtcColor.Color_GuidesIndexLine = new Color(160, 160, 160);
		WrtcColor.Color_GuidesPen_ATR = new Color(0, 0, 204);
		WrtcColor.Color_GuidesPen_BOLL_LOW = new Color(0, 153, 0);
		WrtcColor.Color_GuidesPen_BOLL_MID = new Color(204, 0, 204);
		WrtcColor.Color_GuidesPen_BOLL_UP = new Color(204, 0, 0);
		WrtcColor.Color_GuidesPen_CCI = new Color(255, 128, 0);
		WrtcColor.Color_GuidesPen_DMI_ADX = new Color(0, 153, 153);
		WrtcColor.Color_GuidesPen_DMI_ADXR = new Color(153, 102, 0);
		WrtcColor.Color_GuidesPen_DMI_DM0 = new Color(102, 102, 255);
		WrtcColor.Color_GuidesPen_DMI_DM1 = new Color(204, 0, 0);
		WrtcColor.Color_GuidesPen_KDJ_D = new Color(0, 153, 0);
		WrtcColor.Color_GuidesPen_KDJ_J = new Color(0, 0, 204);
		WrtcColor.Color_GuidesPen_KDJ_K = new Color(204, 0, 204);
		WrtcColor.Color_GuidesPen_MACD_DEA = new Color(255, 128, 0);
		WrtcColor.Color_GuidesPen_MACD_DIF = new Color(0, 153, 153);
		WrtcColor.Color_GuidesPen_MACD_NE = new Color(0, 153, 0);
		WrtcColor.Color_GuidesPen_MACD_PO = new Color(204, 0, 0);
		WrtcColor.Color_GuidesPen_OSMA_NE = new Color(0, 153, 0);
		WrtcColor.Color_GuidesPen_OSMA_PO = new Color(204, 0, 0);
		WrtcColor.Color_GuidesPen_PSY = new Color(153, 102, 0);
		WrtcColor.Color_GuidesPen_ROC = new Color(102, 102, 255);
		WrtcColor.Color_GuidesPen_RSI = new Color(204, 0, 0);
		WrtcColor.Color_GuidesPen_SAR_Fall = new Color(0, 153, 0);
		WrtcColor.Color_GuidesPen_SAR_Rise = new Color(204, 0, 0);
		WrtcColor.Color_GuidesPen_ShortRSI = new Color(0, 153, 0);
		WrtcColor.Color_GuidesPen_WR = new Color(0, 0, 204);
		WrtcColor.Color_HCoordinate_Axis = new Color(64, 64, 64);
		WrtcColor.Color_HCoordinate_Label = new Color(0, 0, 0);
		WrtcColor.Color_HCoordinate_ScaleLine = new Color(64, 64, 64);
		WrtcColor.Color_HCoordinate_TimeLabel_Border = new Color(64, 64, 64);
		WrtcColor.Color_HCoordinate_TimeLabel_bg = new Color(255, 255, 204);
		WrtcColor.Color_HCoordinate_TimeLabel_fg = new Color(0, 0, 0);
		WrtcColor.Color_HisDataLine_Dot = new Color(0, 0, 255);
		WrtcColor.Color_HisDataLine_Fall = new Color(0, 153, 0);
		WrtcColor.Color_HisDataLine_Rise = new Color(204, 0, 0);
		WrtcColor.Color_HisDataLine_Tik_Buy = new Color(204, 0, 0);
		WrtcColor.Color_HisDataLine_Tik_Sell = new Color(0, 153, 0);
		WrtcColor.Color_HisDataLine_TimeShare = new Color(0, 0, 204);
		WrtcColor.Color_HisDataLine_YClosePrice = new Color(128, 128, 128);
		WrtcColor.Color_OrdinateArea_bg = new Color(245, 246, 250);
		WrtcColor.Color_Ordinate_Axis = new Color(64, 64, 64);
		WrtcColor.Color_Ordinate_Label = new Color(0, 0, 0);
		WrtcColor.Color_Ordinate_QuoteLabel_bg = new Color(255, 255, 255);
		WrtcColor.Color_Ordinate_QuoteLabel_text = new Color(0, 0, 0);
		WrtcColor.Color_Ordinate_ScaleLine = new Color(64, 64, 64);
		WrtcColor.Color_Ordinate_ScaleLine_Below_YClose = new Color(0, 153, 0);
		WrtcColor.Color_Ordinate_ScaleLine_Upper_YClose = new Color(204, 0, 0);
		WrtcColor.Color_Ordinate_YClose_Label = new Color(64, 64, 64);
		WrtcColor.Color_GuidesPen_MA1 = new Color(204, 0, 204);
		WrtcColor.Color_GuidesPen_MA2 = new Color(255, 128, 0);
		WrtcColor.Color_GuidesPen_MA3 = new Color(0, 153, 153);
		WrtcColor.Color_GuidesPen_MA4 = new Color(153, 102, 0);
		WrtcColor.Color_GuidesPen_MA5 = new Color(102, 102, 255);
		WrtcColor.Color_GuidesPen_AO = new Color(204, 0, 0);
		WrtcColor.Color_GuidesPen_BIAS = new Color(204, 0, 0);
		WrtcColor.Color_GuidesPen_MTM = new Color(0, 153, 0);
	}
}
