/*
 * Shared string identifiers for dockable frames and for the content panels inside them. Extending
 * `TableConstant` puts table IDs and report template names in the same namespace for implementers.
 */
package jedi.v7.P1.client.frame;

public interface Frames extends TableConstant
{
	/**
	 * Frame IDs are what `FramePanel.getFrameKey` returns and `JEDIDockFrame` passes as the
	 * `DockableFrame` key, so two frames sharing one would share a key in the docking manager.
	 */
	public static final String FRAMEID_PRICE = "PriceFrame";
	public static final String FRAMEID_MESSAGE = "MessageFrame";
	public static final String FRAMEID_POSITION = "PositionFrame";
	public static final String FRAMEID_ORDER = "OrderFrame";
	public static final String FRAMEID_RECENTTRADE = "RecentTradeFrame";
	public static final String FRAMEID_FOCUSMKT = "FocusMKTFrame";
	public static final String FRAMEID_HOTMKT = "HotMKTFrame";
	public static final String FRAMEID_CHART = "ChartFrame";
	public static final String FRAMEID_TRADE = "TradeFrame";
	public static final String FRAMEID_ACCACTIVITY = "AccActivityFrame";
	public static final String FRAMEID_OPENPOSSUMMARY = "OpenPosSummaryFrame";
	public static final String FRAMEID_CLOSEDPOSITION = "ClosedPositionFrame";
	public static final String FRAMEID_FOREIGNREQUEST = "ForeignRequestFrame";
	/**
	 * Only the string value counts as the ID; use the constant instead of retyping the text.
	 */
	public final static String FRAMEID_FOREIGNHISTROY = "ForeignHistroyFrame";
	
	
	/**
	 * Content panel IDs name the panels added to a `FramePanel` and picked with
	 * `changeCurentContentPanel`. They overlap textually with table IDs, for example "order", but
	 * are a separate set.
	 */
	public static final String ContentPanelID_Search = "search";
	public static final String ContentPanelID_Order = "order";
	public static final String ContentPanelID_Position = "position";
	public static final String ContentPanelID_AccActivity = "accactivity";
	public static final String ContentPanelID_Trade = "trade";
	public static final String ContentPanelID_Message = "message";
	public static final String ContentPanelID_PricePairs = "pricepairs";
	public static final String ContentPanelID_RecentTrade = "recenttrade";
	public static final String ContentPanelID_FocusMkt = "focusmkt";
	public static final String ContentPanelID_PriceTable = "pricetable";
	public static final String ContentPanelID_PriceWarning = "pricewarning";
	public static final String ContentPanelID_News = "news";
	/**
	 * Despite sitting among the content panel IDs, this is a frame ID by prefix and value.
	 */
	public final static String FRAMEID_NEWS = "NewsFrame";
	public static final String ContentPanelID_ClosedPosition = "ClosedPosition";
	public static final String ContentPanelID_OpenPosSummary = "OpenPosSummary";
}
