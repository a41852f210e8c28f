package jedi.v7.P1.client.config;

import java.awt.Font;

import jedi.v7.Unchangeable;

/**
 * 客户端字体. ClientFontCaptain sets these fields by name from config/font/<Font fileName>_<locale>;
 * the values here are used until then.
 */
public class ClientFont implements Unchangeable {
	/** about dialog notice */
	public static Font Font_About_Notice = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** account panel name */
	public static Font Font_AccountContentPanelName = ClientFontCaptain.deriveFont(Font.BOLD, 13);
	/** account status bar key */
	public static Font Font_AccountStatLabel_Key = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** account status bar value */
	public static Font Font_AccountStatLabel_Value = ClientFontCaptain.deriveFont(Font.BOLD, 12);
	/** account status buttons */
	public static Font Font_AccountStatusButton = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** trade result header */
	public static Font Font_BCTradeResultHeader = ClientFontCaptain.deriveFont(Font.BOLD, 13);
	/** table cells */
	public static Font Font_DefaultTableCellRenderer = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** dock frame titles */
	public static Font Font_DockFrameTitle = ClientFontCaptain.deriveFont(Font.BOLD, 12);
	/** gradient buttons */
	public static Font Font_GradientButton_Default = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** kick-out notice */
	public static Font Font_KickoutLabel = ClientFontCaptain.deriveFont(Font.BOLD, 13);
	/** kick-out count down */
	public static Font Font_KickoutTimeCount = ClientFontCaptain.deriveFont(Font.BOLD, 16);
	/** my account description */
	public static Font Font_MyAccount_Description = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** my account labels */
	public static Font Font_MyAccount_Label_Default = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** instrument tree */
	public static Font Font_NavigateTreeCellRenderer = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** query failed text */
	public static Font Font_QueryFailed = ClientFontCaptain.deriveFont(Font.BOLD, 12);
	/** query progress text */
	public static Font Font_QueryProgress = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** radio buttons */
	public static Font Font_RadioButton_Default = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** report header */
	public static Font Font_ReportHeader = ClientFontCaptain.deriveFont(Font.BOLD, 14);
	/** report table titles */
	public static Font Font_ReportTableTitle = ClientFontCaptain.deriveFont(Font.BOLD, 13);
	/** risk notice text */
	public static Font Font_RiskTipContext = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** risk notice title */
	public static Font Font_RiskTipTitle = ClientFontCaptain.deriveFont(Font.BOLD, 16);
	/** setting tab description */
	public static Font Font_SettingTab_Description = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** sub titles */
	public static Font Font_SubTitleLabel_Default = ClientFontCaptain.deriveFont(Font.BOLD, 12);
	/** tabs */
	public static Font Font_TabbedPanel = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** table headers */
	public static Font Font_TableHeader = ClientFontCaptain.deriveFont(Font.BOLD, 12);
	/** term explanation */
	public static Font Font_TermExplain_Explaination = ClientFontCaptain.deriveFont(Font.PLAIN, 12);
	/** explained term */
	public static Font Font_TermExplain_Term = ClientFontCaptain.deriveFont(Font.BOLD, 12);
	/** price tile picked price */
	public static Font PricePairsButton_PickPriceLabel = ClientFontCaptain.deriveFont(Font.BOLD, 12);
	/** price tile big digits */
	public static Font PricePairsButton_PriceLabel = ClientFontCaptain.deriveFont(Font.BOLD, 22);
	/** price tile last digit */
	public static Font PricePairsButton_SubscriptLabel = ClientFontCaptain.deriveFont(Font.BOLD, 11);
	/** price tile leading digits */
	public static Font PricePairsButton_SuperscriptLabel = ClientFontCaptain.deriveFont(Font.BOLD, 13);
	/** trade panel big digits */
	public static Font TradePanel_PricePairsButton_PriceLabel = ClientFontCaptain.deriveFont(Font.BOLD, 20);
	/** trade panel last digit */
	public static Font TradePanel_PricePairsButton_SubscriptLabel = ClientFontCaptain.deriveFont(Font.BOLD, 10);
	/** trade panel leading digits */
	public static Font TradePanel_PricePairsButton_SuperscriptLabel = ClientFontCaptain.deriveFont(Font.BOLD, 12);
}
