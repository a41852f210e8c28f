/*
 * Holds the client's palette as public static Color fields, plus a few look-and-feel strings and a
 * number, that other code reads and may reassign directly. Values are set when the class loads.
 * Color.decode parses a "#RRGGBB" hex string, new Color(r, g, b) takes components from 0 to 255,
 * and the named AWT constants are shared Color instances. Fields declared without an initializer,
 * such as the mid-gradient colors and the PriceTable start, mid and end backgrounds, start as null
 * and must be assigned before use. resetLookAndFeelParam clears four of the look-and-feel fields
 * but leaves every color untouched.
 */
package jedi.v7.P1.client.config;

import java.awt.Color;
import java.math.BigDecimal;

import jedi.v7.Unchangeable;

/**
 * 这个类定义一系列的颜色.<br> 
 */
public class ClientColor implements Unchangeable {
    
    /**
     * Fixes the serialization version; static fields are never part of Java's serialized form, so
     * none of these colors travel with a serialized instance.
     */
    private static final long serialVersionUID = -6656657895178299585L;
    
    /**
     * 表格标题栏背景色(产品简称表头-type1)
     */
    public static Color Color_TableHeader_bg = Color.decode("#183483");
    /**
     * 表格标题栏前景色(产品简称表头-type1)
     */
    public static Color Color_TableHeader_fg = Color.decode("#000000");

    /**
     * 行情表格中跌的颜色前景
     */
    public static Color QuoteFall_Fg = Color.WHITE;
    /**
     * 行情表格中涨的颜色前景
     */
    public static Color QuoteRise_Fg = Color.BLACK;
    /**
     * 行情表格中无升跌的颜色后景
     */
    public static Color QuoteEqual_Bg = Color.WHITE;
    /**
     * 行情表格中无升跌的颜色前景
     */
    public static Color QuoteEqual_Fg = Color.BLACK;
    /**
     * 行情表格初始化默认后景
     */
    public static Color QuoteDefault_Bg = Color.WHITE;
    /**
     * 行情表格初始化默认前景
     */
    public static Color QuoteDefault_Fg = Color.BLACK;

    /**
     * 买卖面板 - 按钮面板标题表头 - 按钮无效颜色中的开始值
     */
    public static Color PricePairs_ButtonHeader_Startbg_Unabled = Color.lightGray;
    /**
     * 买卖面板 - 按钮面板标题表头 - 按钮无效颜色中的中间值
     */
    public static Color PricePairs_ButtonHeader_Midbg_Unabled;
    /**
     * 买卖面板 - 按钮面板标题表头 - 按钮无效颜色中的结束值
     */
    public static Color PricePairs_ButtonHeader_Endbg_Unabled = Color.DARK_GRAY;
    /**
     * 买卖面板 - 按钮面板标题表头 - 有效状态的开始背景色(买方向)
     */
    public static Color PricePairs_ButtonHeader_Startbg_Enabled_Buy = Color.decode("#3B6C9E");
    /**
     * 买卖面板 - 按钮面板标题表头 - 有效状态的中间色(买方向)
     */
    public static Color PricePairs_ButtonHeader_Midbg_Enabled_Buy;
    /**
     * 买卖面板 - 按钮面板标题表头 - 有效状态的结束色(买方向)
     */
    public static Color PricePairs_ButtonHeader_Endbg_Enabled_Buy = Color.CYAN;
    /**
     * 买卖面板 - 按钮面板标题表头 - 有效状态的开始背景色(卖方向)
     */
    public static Color PricePairs_ButtonHeader_Startbg_Enabled_Sell = Color.decode("#CC0001");
    /**
     * 买卖面板 - 按钮面板标题表头 - 有效状态的中间色(卖方向)
     */
    public static Color PricePairs_ButtonHeader_Midbg_Enabled_Sell;
    /**
     * 买卖面板 - 按钮面板标题表头 - 有效状态的结束背景色(卖方向)
     */
    public static Color PricePairs_ButtonHeader_Endbg_Enabled_Sell = Color.decode("#EECC01");
    /**
     * 买卖面板 - 按钮面板标题表头 - 无效状态的字体前景色
     */
    public static Color PricePairs_ButtonHeader_fg_Unabled = Color.BLACK;
    /**
     * 买卖面板 - 按钮面板标题表头 - 有效状态的字体前景色
     */
    public static Color PricePairs_ButtonHeader_fg_Enabled = Color.BLACK;

    /**
     * 买卖面板 - 价格表中单元格的背景颜色(买方方向)
     */
    public static Color PriceTable_CellColor_bg_Buy = Color.decode("#CAE3FB");
    /**
     * 买卖面板 - 价格表中单元格的背景颜色(卖方方向)
     */
    public static Color PriceTable_CellColor_bg_Sell = Color.decode("#FBE5E5");
    /**
     * 买卖面板 - 价格表中单元格的字体前景颜色(闪烁颜色)
     */
    public static Color PriceTable_CellColor_fg_Flash = Color.WHITE;
    /**
     * 买卖面板 - 价格表中单元格的字体前景颜色(买方向)
     */
    public static Color PriceTable_CellColor_fg_Buy = Color.BLACK;
    /**
     * 买卖面板 - 价格表中单元格的字体颜色(卖方向)
     */
    public static Color PriceTable_CellColor_fg_Sell = Color.BLACK;

    /**
     * 打印配单表格错误信息的背景色
     */
    public static Color Color_ErrorMsg_bg = Color.decode("#FFEBE8");

    /**
     * 打印配单表格错误信息的前景色
     */
    public static Color Color_ErrorMsg_fg = Color.RED;

    /**
     * 锁船指令结果显示表头 - 成功
     */
    public static Color Color_BCTradeResultHeader_fg_Succeed = Color.BLUE;
    /**
     * 锁船指令结果显示表头 - 失败
     */
    public static Color Color_BCTradeResultHeader_fg_Failed = Color.RED;
    /**
     * 所有输入框有效时的背景色
     */
    public static Color Color_InputValid = Color.WHITE;
    /**
     * 所有输入框无效时的背景色
     */
    public static Color Color_InputError = Color.RED;
    /**
     * 所有输入框输入项有效性提示色
     */
    public static Color Color_InputPrompt = Color.RED;

    /**
     * 斑马纹表1
     */
    public static Color StripeTable_bg1 =  new Color(253,253,244);
    /**
     * 斑马纹表2
     */
    public static Color StripeTable_bg2 =  new Color(255,255,255);

    /**
     * 表格条目背景颜色1(用于隔行变换)
     */
    public static Color Color_TableCell_bg1 =  new Color(253,253,244); //暖白
    /**
     * 表格条目背景颜色2(用于隔行变换)
     */
    public static Color Color_TableCell_bg2 =  new Color(255,255,255);

    /**
     * 表格标题开始色
     */
    public static Color Color_TableHeader_StartColor = new Color(200,200,210);
    /**
     * 表格标题中间色
     */
    public static Color Color_TableHeader_MidColor = new Color(252,252,255);
    /**
     * 表格标题结束色
     */
    public static Color Color_TableHeader_EndColor = new Color(160,160,180);

    /**
     * 跌幅颜色(跌为红色)
     */
    public static Color Color_Change_Fall = Color.RED;
    /**
     * 涨幅颜色(涨为兰色)
     */
    public static Color Color_Change_Rise = Color.BLUE;
    
    /**
     * 无选中项的表格背景色
     */
    public static Color Color_TableScroll_bg = new Color(253,253,244);
    /**
     * 选中项的表格背景色
     */
    public static Color Color_TableSelected_bg = Color.darkGray;
    /**
     * 选中项表格中单元格默认前景色
     */
    public static Color Color_TableCell_Selected_Defaultfg = Color.WHITE;
    /**
     * 未选中项表格中单元格默认前景色
     */
    public static Color Color_TableCell_UnSelected_Defaultfg = Color.BLACK;

    /**
     * 工具栏起始线色
     */
    public static Color Color_ToolBar_Startbg =  Color.green;
    /**
     * 工具栏中间色
     */
    public static Color Color_ToolBar_Midbg =  new Color(252,252,255);
    /**
     * 工具栏结束色
     */
    public static Color Color_ToolBar_Endbg =  Color.blue;

    /**
     * 状态栏起始线色
     */
    public static Color Color_StatusBar_Startbg =  Color.green;
    /**
     * 状态栏中间色
     */
    public static Color Color_StatusBar_Midbg =  new Color(252,252,255);
    /**
     * 状态栏结束色
     */
    public static Color Color_StatusBar_Endbg =  Color.blue;

    /**
     * 买卖面板 - 买卖标题变色表头 - 起始背景色
     */
    public static Color Color_PricePairsHeader_Startbg =  Color.green;
    /**
     * 买卖面板 - 买卖标题变色表头 - 中间背景色
     */
    public static Color Color_PricePairsHeader_Midbg =  new Color(252,252,255);
    /**
     * 买卖面板 - 买卖标题变色表头 - 结束背景色
     */
    public static Color Color_PricePairsHeader_Endbg =  Color.blue;
    /**
     * 买卖面板 - 买卖部分标题起始线色
     */
    public static Color Color_PricePairs_Startbg =  Color.green;
    /**
     * 买卖面板 - 买卖部分标题中间色
     */
    public static Color Color_PricePairs_Midbg =  new Color(252,252,255);
    /**
     * 买卖面板 - 买卖部分标题结束色
     */
    public static Color Color_PricePairs_Endbg =  Color.blue;//渐变面板终止线色

    /**
     * 重要的标题字体颜色 - 冻结后
     */
    public static Color Color_TitleLabel_fg_Deactivated =  Color.BLACK;
    /**
     * 重要的标题字体颜色 - 激活后
     */
    public static Color Color_TitleLabel_fg_Activated =  Color.WHITE;

    /**
     * 跟单记录表列表选中项背景颜色
     */
    public static Color Color_TraceList_bg_Selected = Color.CYAN;
    /**
     * 跟单记录表列表选非中项字体前景颜色
     */
    public static Color Color_TraceList_fg_Unselected = Color.BLACK;
    /**
     * 跟单记录表列表选中项字体前景颜色
     */
    public static Color Color_TraceList_fg_Selected = Color.BLACK;

    /**
     * 价格表开始背景色(买方向)
     */
    public static Color PriceTable_CellColor_Startbg_Buy;
    /**
     * 价格表中间背景色(买方向)
     */
    public static Color PriceTable_CellColor_Midbg_Buy;
    /**
     * 价格表结束背景色(买方向)
     */
    public static Color PriceTable_CellColor_Endbg_Buy;
    /**
     * 价格表开始背景色(上涨闪烁)
     */
    public static Color PriceTable_CellColor_Startbg_Flash_Rise;
    /**
     * 价格表中间背景色(上涨闪烁)
     */
    public static Color PriceTable_CellColor_Midbg_Flash_Rise;
    /**
     * 价格表结束背景色(上涨闪烁)
     */
    public static Color PriceTable_CellColor_Endbg_Flash_Rise;
    /**
     * 价格表开始背景色(卖方向)
     */
    public static Color PriceTable_CellColor_Startbg_Sell;
    /**
     * 价格表中间背景色(卖方向)
     */
    public static Color PriceTable_CellColor_Midbg_Sell;
    /**
     * 价格表结束背景色(卖方向)
     */
    public static Color PriceTable_CellColor_Endbg_Sell;
    /**
     * 价格表开始背景色(下跌闪烁)
     */
    public static Color PriceTable_CellColor_Startbg_Flash_Fall;
    /**
     * 价格表中间背景色(下跌闪烁)
     */
    public static Color PriceTable_CellColor_Midbg_Flash_Fall;
    /**
     * 价格表结束背景色(下跌闪烁)
     */
    public static Color PriceTable_CellColor_Endbg_Flash_Fall;
    /**
     * 价格表涨(1)的前景颜色
     */
    public static Color PriceTable_CellColor_fg_Rise;
    /**
     * 价格表跌(-1)的前景颜色
     */
    public static Color PriceTable_CellColor_fg_Fall;
    /**
     * 价格表1 -> 0的闪烁颜色|| 价格表0 -> 1的闪烁颜色（过渡变化）
     */
    public static Color PriceTable_CellColor_fg_Flash_Rise;
    /**
     * 价格表-1 -> 0的闪烁颜色 || 价格表 0 -> -1的闪烁颜色（过渡变化）
     */
    public static Color PriceTable_CellColor_fg_Flash_Fall;

    /**
     * 工具栏按钮前景颜色 - 有效状态
     */
    public static Color Color_Toolbar_Button_fg_Enabled = Color.BLACK;
    /**
     * 工具栏按钮前景颜色 - 无效状态
     */
    public static Color Color_Toolbar_Button_fg_Unabled = Color.LIGHT_GRAY;

    /**
     * 工具栏ToggleButton背景颜色 - 默认状态
     */
    public static Color Color_Toolbar_ToggleButton_Startbg = Color.decode("#FEFEFE");
    /**
     * 工具栏ToggleButton背景颜色 - 默认状态
     */
    public static Color Color_Toolbar_ToggleButton_Midbg = Color.decode("#F1F1F1");
    /**
     * 工具栏ToggleButton背景颜色 - 默认状态
     */
    public static Color Color_Toolbar_ToggleButton_Endbg = Color.decode("#C9C9C9");

    /**
     * 工具栏ToggleButton背景颜色 - 有效状态
     */
    public static Color Color_Toolbar_ToggleButton_Startbg_Selected = Color.decode("#303030");
    /**
     * 工具栏ToggleButton背景颜色 - 有效状态
     */
    public static Color Color_Toolbar_ToggleButton_Midbg_Selected = Color.decode("#FFFFFF");
    /**
     * 工具栏ToggleButton背景颜色 - 有效状态
     */
    public static Color Color_Toolbar_ToggleButton_Endbg_Selected = Color.decode("#303030");

    /**
     * 工具栏ToggleButton背景颜色 - 无效状态
     */
    public static Color Color_Toolbar_ToggleButton_Startbg_Unabled = Color.blue;
    /**
     * 工具栏ToggleButton背景颜色 - 无效状态
     */
    public static Color Color_Toolbar_ToggleButton_Midbg_Unabled = Color.blue;
    /**
     * 工具栏ToggleButton背景颜色 - 无效状态
     */
    public static Color Color_Toolbar_ToggleButton_Endbg_Unabled = Color.blue;

    /**
     * 我的账户标题背景色设置
     */
    public static Color Color_MyAccount_CollPanebg = new Color(252,252,255);
    /**
     * 我的账户标题前景色设置
     */
    public static Color Color_MyAccount_CollPanefg = Color.BLUE;

    /**
     * 栅格
     */
    public static Color Color_TableGrid = Color.BLUE;

    /**
     * 账户信息名称(如交易编辑窗口中数量，方向)前景颜色
     */
    public static Color Color_AccountContentPanelName_fg = Color.decode("#003366");

    /**
     * 一些说明颜色(如交易中Term前景颜色)
     */
    public static Color Color_TermExplain_Termfg = Color.decode("#003366");

    /**
     * Tab 标签的前景颜色
     */
    public static Color Color_TabbedPanel_fg = Color.decode("#003366");

    /**
     * 余额栏标签渐变起始色
     */
    public static Color Color_BalanceListLabel_Start = Color.decode("#D4DCE3");
    /**
     * 余额栏标签渐变结束色
     */
    public static Color Color_BalanceListLabel_End = Color.decode("#F1F1F1");
    /**
     * 余额栏标签渐变中间色
     */
    public static Color Color_BalanceListLabel_Mid = Color.decode("#BCC9D4");
    /**
     * CollapsiblePanel 背景颜色
     */
    public static Color Color_CollapsPaneBg = Color.decode("#E5EAEF");

    /**
     * GradientButton 边框颜色 （默认GradientButton类使用）
     */
    public static Color Color_GradientButton_Border_Default = Color.BLACK;
    
    /**
     * GradientToggleButton 边框颜色 （默认GradientToggleButton类使用）
     */
    public static Color Color_GradientToggleButton_Border_Default = Color.BLACK;

    /**
     * 买卖面板 - 买卖按钮面板标题表头 - 有效状态下MouseIn的字体前景色
     */
    public static Color PricePairs_ButtonHeader_fg_Enabled_MouseIn = Color.WHITE;
    /**
     * 买卖面板 - 买卖按钮面板 - 价格按钮的背景开始色(有效状态)
     */
    public static Color PricePairs_ButtonPrice_Startbg_Enabled = Color.decode("#FFFFFF");
    /**
     * 买卖面板 - 买卖按钮面板 - 价格按钮的背景中间色(有效状态)
     */
    public static Color PricePairs_ButtonPrice_Midbg_Enabled = Color.decode("#EEEEEE");
    /**
     * 买卖面板 - 买卖按钮面板 - 价格按钮的背景结束色(有效状态)
     */
    public static Color PricePairs_ButtonPrice_Endbg_Enabled = Color.decode("#D0D0D0");
    /**
     * 买卖面板 - 买卖按钮面板 - 价格按钮的背景开始色(无效状态)
     */
    public static Color PricePairs_ButtonPrice_Startbg_Unabled = Color.LIGHT_GRAY;
    /**
     * 买卖面板 - 买卖按钮面板 - 价格按钮的背景中间色(无效状态)
     */
    public static Color PricePairs_ButtonPrice_Midbg_Unabled = Color.LIGHT_GRAY;
    /**
     * 买卖面板 - 买卖按钮面板 - 价格按钮的背景结束色(无效状态)
     */
    public static Color PricePairs_ButtonPrice_Endbg_Unabled = Color.LIGHT_GRAY;
    /**
     * 买卖面板 - 买卖按钮边框颜色
     */
    public static Color Color_PricePairs_ButtonBorder = Color.BLACK;
    /**
     * 买卖面板 - 外层边框（边线），所有关于面板的边框均可设为此颜色
     */
    public static Color Color_PricePairsBorder = Color.decode("#E5EAEF");
    /**
     * 买卖面板 - 内层边框（边线），各个内部组件的边框均可设为此颜色
     */
    public static Color Color_PricePairsBorder_Inner = Color.BLACK;
    /**
     * Trade买卖面板 - 边框（边线）
     */
    public static Color Color_TradePanel_PricePairs_ButtonBorder = Color.decode("#CCD6E0");
    
    /**
     * 调整持仓 形态预测 字体颜色 Rise()叫买 Fall（）叫卖
     */
    public static Color Color_IFForecastFg_Buy = Color.BLUE;
    /**
     * Sell counterpart of the buy forecast color above: blue for buy, red for sell.
     */
    public static Color Color_IFForecastFg_Sell = Color.RED;

    /**
     * 消息表中未读消息颜色
     */
    public static Color Color_MessageUnread = Color.BLUE;
    
    //账户风险进度条背景和前景
    public static Color Color_AccountProgressBg_Normal = Color.white;
    /**
     * Dark green text (0,120,0) pairs with the brighter green bar foreground (0,200,0) declared
     * two lines below for the OM state.
     */
    public static Color Color_AccountProgressFontColor_OM = new Color(0, 120, 0);
    /**
     * Dark red text (120,0,0) for the MC states, paired with the MC1 and MC2 bar foregrounds
     * below.
     */
    public static Color Color_AccountProgressFontColor_MC = new Color(120, 0, 0);
    /**
     * Brighter green than the OM font color, so text in (0,120,0) still contrasts on it.
     */
    public static Color Color_AccountProgressFg_OM = new Color(0, 200, 0);
    /**
     * First of two MC bar levels; MC2 below uses red.
     */
    public static Color Color_AccountProgressFg_MC1 = Color.YELLOW;
    /**
     * Second MC level; red matches the warning colors used elsewhere in this class.
     */
    public static Color Color_AccountProgressFg_MC2 = Color.RED;
    
    /**
     * 部位价格预警 --- 预警
     */
    public static Color Color_PriceWarning_Warning = Color.YELLOW;
    /**
     * 部位价格预警 --- 闪烁1前景
     */
    public static Color Color_PriceWarning_Flash1_fg = Color.WHITE;
    /**
     * 部位价格预警 --- 闪烁1背景
     */
    public static Color Color_PriceWarning_Flash1_bg = Color.GREEN;
    /**
     * 部位价格预警 --- 闪烁2前景
     */
    public static Color Color_PriceWarning_Flash2_fg = Color.WHITE;
    /**
     * 部位价格预警 --- 闪烁2背景
     */
    public static Color Color_PriceWarning_Flash2_bg = Color.YELLOW;

    /**
     * 浮动窗口（查看持仓、工单、挂单信息）顶部导航栏背景色
     */
    public static Color FloatDialog_topBar_bg = Color.BLACK;
    /**
     * 浮动窗口（查看持仓、工单、挂单信息）标题字体颜色
     */
    public static Color FloatDialog_topBar_fg =  Color.WHITE;

    /**
     * The three about-dialog colors share the same blue but are separate fields, so each can be
     * reassigned on its own.
     */
    public static Color Color_AboutDialog_Border = Color.BLUE;

    /**
     * Product info text uses the same blue as the about-dialog border.
     */
    public static Color Color_AboutDialog_ProductInfoText = Color.BLUE;

    /**
     * Release time text also defaults to blue.
     */
    public static Color Color_AboutDialog_ReleaseTimeText = Color.BLUE;

    /**
     * 当拖动请求插件输入框验证有效时的背景色
     */
    public static Color Color_StopMoveInputValid = new Color(255, 255, 255);
    /**
     * 当拖动请求插件输入框验证无效时的背景色
     */
    public static Color Color_StopMoveInputError = new Color(255, 255, 180);

    /**
     * 用户注册页面的顶部提示 "为了用户资金、交易安全，请您必须进行如下变更"
     */
    public static Color Color_UserRegisterDescription_fg = Color.PINK;
    /**
     * 用户注册页面的管理员（运营）提示信息字体颜色
     */
    public static Color Color_Register_fg_UpdateMsg = Color.RED;
    /**
     * 梯次风平浪静的颜色
     */
    public static Color Color_Echelon_Bg = new Color(10,30,100);
    /**
     * 高级梯次风平浪静的颜色
     */
    public static Color Color_EchelonLight_Bg = new Color(180,180,180);
    /**
     * 高级梯次无风、巨风1档的颜色
     */
    public static Color Color_EchelonLight_Fg1 = new Color(255,30,30);
    /**
     * 高级梯次无风、巨风2档的颜色
     */
    public static Color Color_EchelonLight_Fg2 = new Color(255,50,50);
    /**
     * 高级梯次无风、巨风3档的颜色
     */
    public static Color Color_EchelonLight_Fg3 = new Color(255,200,0);
    /**
     * 高级梯次无风、巨风4档的颜色
     */
    public static Color Color_EchelonLight_Fg4 = new Color(255,255,0);
    /**
     * 高级梯次巨风5档的颜色
     */
    public static Color Color_EchelonLight_Fg5 = new Color(0,250,0);
    /**
     * 高级梯次巨风6档的颜色
     */
    public static Color Color_EchelonLight_Fg6 = new Color(0,250,0);

    /**
     * 自定义窗口边框主颜色:蓝色
     */
    public static Color Color_SysUndecorateDialogBorder = Color.BLUE;
    
    /**
     * A neutral mid gray, with all three components at 170.
     */
    public static Color Color_PositonStatBg = new Color(170,170,170);

    
    /**
     * A near-white tint with a slight blue bias (245,245,255) for the net row.
     */
    public static Color Color_OpenPosSummary_netColor = new Color(245,245,255);
    /**
     * Pale green (220,255,220) for buy, keeping red and blue at 220 and green at full.
     */
    public static Color Color_OpenPosSummary_buyColor = new Color(220,255,220);
    /**
     * Pale red (255,220,220) for sell, mirroring the buy tint with red at full.
     */
    public static Color Color_OpenPosSummary_sellColor = new Color(255,220,220);

    /**
     * 默认表格单元格背景颜色
     */
    public static Color Color_DefaultTableCellBackground = Color.WHITE;
    /**
     * 价格表单元格上涨闪烁背景色
     */
    public static Color PriceTable_CellColor_bg_Flash_Rise = Color.RED;
 
    /**
     * 价格表单元格下跌闪烁背景色
     */
    public static Color PriceTable_CellColor_bg_Flash_Fall = Color.BLUE;

    /**
     * 登录和修改密码界面公共字体颜色
     */
    public static Color Color_Login_LabelForColor = Color.BLACK;

    /**
     * 登录界面 版权说明颜色
     */
    public static Color Color_PerterSingColor = Color.red;
 /**
	 * 登录界面 地址输入框字体颜色
	 */
	public static Color Color_Login_Field_fg = Color.gray;
	
	/**
	 * 运营 风险高 警告颜色
	 */
	public static Color Color_WarningColor = Color.RED;
	
	/**
     * 风险图标背景色
     */
    public static Color Color_RiskBgColor = Color.WHITE;
    
	/**
     * 风险图标按钮色
     */
    public static Color Color_RiskButtonColor = new Color(162,216,249);
    /**
     * 账户状态背景颜色
     */
    public static Color Color_AccountStateBgColor = new Color(39,82,114);
    
    /**
     * 未被选中的tab默认字体颜色
     */
    public static Color Color_DefaultForColor = Color.WHITE;

    /**
     * 银行风控管理 新建一条注释的颜色
     */
    public static Color Color_BankNewCommentForColor = Color.RED;
    /**
     * 界面风格描述符 default : 默认风格  predefine：预定义风格
     */
    public static String PredefineLookAndFeel; //样式分类
    /**
     * office2003风格的主题描述
     */
    public static String Office2003_theme;

    /**
     * 界面风格描述符 default : 默认风格  predefine：预定义风格
     */
    public static String LookAndFeel;
    /**
     * No initializer, so it is null until assigned; resetLookAndFeelParam sets it back to null.
     */
    public static String Shadingtheme;
    /**
     * Stored as a BigDecimal, null by default and cleared by resetLookAndFeelParam.
     */
    public static BigDecimal LookAndFeel_Style;

    /**
     * Not cleared by resetLookAndFeelParam, so a value assigned here survives a reset, as does
     * Office2003_theme.
     */
    public static String ColorName_Office2003;

    /**
     * 重置默认Look and Feel 参数
     */
    public static void resetLookAndFeelParam(){
        // Clears only LookAndFeel, PredefineLookAndFeel, Shadingtheme and LookAndFeel_Style;
        // Office2003_theme, ColorName_Office2003 and all Color fields keep whatever values they
        // currently hold.
        LookAndFeel = null;
        PredefineLookAndFeel = null;
        Shadingtheme = null;
        LookAndFeel_Style = null;
    }

}
