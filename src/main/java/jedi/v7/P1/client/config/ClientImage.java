/*
 * Holds the client UI's image file names as public static, non-final String fields that serve as
 * defaults. ClientImageCaptain overwrites any field whose name matches a key in the image config
 * file, so each field name is a config key. Renaming a field, or making it final or non-public,
 * stops it from being overridden. The alias fields near the end copy another field's value once,
 * when the class is initialized. A later config override of Icon_Login_TOP therefore does not
 * change Icon_UserName, Icon_Password, Icon_LoginButton or Icon_LoginClick.
 */
package jedi.v7.P1.client.config;

import jedi.v7.Unchangeable;

public class ClientImage implements Unchangeable {
	//登录窗口Progress图片文件名
	public static String Icon_Login_Progress = "login_progress.gif";
	//登录框中央图片文件名
	public static String Icon_Login_TOP = "login_top.jpg";
	//登录框下部图片文件名
	public static String Icon_Login_BOTTOM = "login_bottom.jpg";
	//登录框关闭按钮图标文件名
	public static String Icon_Login_CLOSE = "close.png";

	//工具栏区域图标文件名 start
	//退出图标
	public static String Icon_ToolBarIcon_Exit = "exit.gif";
	//Help图标
	public static String Icon_ToolBarIcon_Help = "help.gif";

	
	//疑问?图标
	public static String Icon_ToolBarIcon_OnlineCall = "onlineCall.gif";

	//窗口选择图标
	public static String Icon_ToolBarIcon_WinStyle = "winStyle.gif";

	//系统公告图标
	public static String Icon_ToolBarIcon_SysMsg = "sysMsg.gif";

	//委托信息图标
	public static String Icon_ToolBarIcon_Orders = "orders.gif";

	//当前持仓图标
	public static String Icon_ToolBarIcon_Openposition = "openposition.gif";

	//曲线分析图标
	public static String Icon_ToolBarIcon_GraphWin = "graphWin.gif";

	//买卖盘图标
	public static String Icon_ToolBarIcon_QuoteWin = "quoteWin.gif";
	
	// 价格预警图标
	public static String Icon_ToolBarIcon_PriceWarning = "Palert.gif";
	
	// 委托行动图标
	public static String Icon_ToolBarIcon_WTXD = "Order.gif";
	
	// 市价行动图标
	public static String Icon_ToolBarIcon_SJXD = "Mkt.gif";
	
	//工具栏区域图标文件名 end

	//浮动Block图标文件 start
	public static String Icon_FloatBlockBtn_close = "close.png";
	//浮动Block图标文件 end

	//买卖盘图标文件 start
	public static String Icon_PricePairs_Header_Tradable = "ok_small.png";
	/**
	 * Untradable and ForbidTrade headers point to different images, so the two states stay
	 * visually distinct.
	 */
	public static String Icon_PricePairs_Header_Untradable = "forbid_small.png";
	public static String Icon_PricePairs_Header_ForbidTrade = "err_small.png";
	/**
	 * Each _MouseIn field is a separate key from its base field, so the config can override the
	 * normal and hover images independently.
	 */
	public static String Icon_PricePairs_Header_MenuButton = "combobox_1.png";
	public static String Icon_PricePairs_Header_MenuButton_MouseIn = "combobox_1_mouseIn.png";
	
	/**
	 * The buy and sell buttons use the "_2" image series, while the rise and fall quote markers
	 * below use the "_1" series.
	 */
	public static String Icon_PricePairs_Button_Buy = "up_small_2.png";
	public static String Icon_PricePairs_Button_Buy_MouseIn = "up_small_2_mouseIn.png";
	/**
	 * Quote markers are separate keys from the buttons even though their file names follow the
	 * same up/down naming.
	 */
	public static String Icon_PricePairs_QuoteRise ="up_small_1.png";
	public static String Icon_PricePairs_QuoteFall ="down_small_1.png";
	public static String Icon_PricePairs_Button_Sell = "down_small_2.png";
	public static String Icon_PricePairs_Button_Sell_MouseIn = "down_small_2_mouseIn.png";
	
	//买卖盘图标文件 end

	//买卖盘品种列表图标文件 start
	public static String Icon_PriceTableCell_Tradable = "ok_small.png";
	/**
	 * This uses the same file name as Icon_PricePairs_Header_Untradable, but it is a separate key,
	 * so the list cell and the header can be given different images.
	 */
	public static String Icon_PriceTableCell_Untradable = "forbid_small.png";
	/**
	 * The chart cell image has no header counterpart.
	 */
	public static String Icon_PriceTableCell_Chart = "chart_small.png";
	//买卖盘品种列表图标文件 end

	public static String Icon_PageDown = "pageDown.png";
	/**
	 * The page-up and page-down images are independent keys.
	 */
	public static String Icon_PageUp = "pageUp.png";

	/**
	 * Success and failure trade-result images use the large "_big" variants of the small status
	 * icons.
	 */
	public static String Icon_TradeResult_Succeed = "ok_big.png";
	/**
	 * The field name is spelled as it stands, and the config key must match that exact spelling.
	 */
	public static String Icon_TradeResult_Falied = "err_big.png";
		
	//主登录窗口背景图
	public static String Icon_LoginBg = "loginbg.png";
		
	//初始化窗口背景
	public static String Icon_InitBg = "init.png";
	
	//主窗口标题栏图标
	public static String Icon_MainFrameLogo = "titleBar.png";
	/**
	 * The title logo is a separate key from Icon_MainFrameLogo, so the title bar image and the
	 * logo can differ.
	 */
	public static String Icon_MainFrameTitleLogo = "logo_small.png";
	
	//主界面关注交易品种背景图
	public static String Icon_ContentPanel_FocusMkt = "small_focusmkt.png";
	
	//主界面热卖交易品种背景图
	public static String Icon_ContentPanel_HotMkt = "small_hotmkt.png";
			
	//主界面最近交易背景图
	public static String Icon_ContentPanel_RecentTrade = "small_recenttrade.png";
	
	//连接服务器状态	
	public static String Icon_ConnectStatus_Lost = "unlink.gif";
	/**
	 * The connected state has its own image.
	 */
	public static String Icon_ConnectStatus_Connect = "linked.gif";
	/**
	 * Lost and Reconnecting share the same default file, so the two states look the same unless
	 * the config overrides one of them.
	 */
	public static String Icon_ConnectStatus_Reconnecting = "unlink.gif";
	
	//报价Icon
	public static String Icon_FrameIcon_Price = "quotelist.png";

	//标签页背景图
	public static String Icon_TabPaneBg = "tabbg.png";
	//标签页背景图Arc
	public static String Icon_TabArc = "arcIcon.png";
	//AlertIcon 图标
	public static String Icon_AlertClose = "close.png";
	
	//读信息图标
	public static String Icon_MessageStatus_Read = "messageReaded.png";
	//未读信息图标
	public static String Icon_MessageStatus_Unread = "messageUnreaded.png";
	//信息Icon
	public static String Icon_FrameIcon_Message_Read = "quotelist.png";
	//未读信息Icon
	public static String Icon_FrameIcon_Message_Unread = "unReadMessage.gif";
	
	//交易被禁止，请联系客服
	public static String Icon_Message_TradeDisabled = "pleaseCallMsg.gif";
	
	//价格预警
	public static String Icon_PriceWarning = "pricewarning.gif";
	
	//休市图标
	public static String Icon_PricePairs_Header_MktClosed = "mktclose.png";
	
	//图例模板
	public static String Icon_ChartTemplete = "chartTemplete.gif";
	//指标  
	public static String Icon_Chart_GuidesButton = "chartGuides.gif";
	//周期
	public static String Icon_Chart_CycleButton = "chartCycle.gif";

	// 实时曲线窗口标签上的其它曲线图标
	public static String Icon_NewChart = "newChart.gif";
	
	//实时报价浮动块 图标
	public static String Icon_PriceFloatBlock = "blockprice.gif";
		
	/**
	 * Tab 区域中选中帐号状态显示图标
	 */
	public static String Icon_AccounStatusShow = "accStatusShow.png";
	
	/**
	 * Tab 区域中选中帐号状态隐藏图标
	 */
	public static String Icon_AccounStatusHide = "accStatusHide.png";
	/**
	 * 新版本的登陆框部分图标
	 */
	//关于的LOGO
	public static String Icon_AboutLogo = "login_top.jpg";
	//登陆时的Progress  gif
	public static String Icon_login_progress = Icon_Login_Progress;
	//用户名图标
	public static String Icon_UserName = Icon_Login_TOP;
	//密码图标
	public static String Icon_Password = Icon_Login_TOP;	
	//登录按纽
	public static String Icon_LoginButton = Icon_Login_TOP;	
	//登陆框关闭图标
	public static String Icon_Login_Enter_CLOSE = Icon_PriceWarning;
	//登陆点击区的图标
	public static String Icon_LoginClick = Icon_Login_TOP;
	
	/**
	 * 初始界面帮助图标
	 */
	public static String Icon_Help = "help.jpg";
	
}
