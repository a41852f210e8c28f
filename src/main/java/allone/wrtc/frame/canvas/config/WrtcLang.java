/*
 * Holds the canvas's display texts as public static String fields, each starting out equal to its
 * own field name. WrtcLangCaptain.updateLangInfo walks these fields by reflection. It uses each
 * field name as a key into CanvasContainerCaptain's language properties and overwrites the field
 * with the text it finds. Code reads the fields directly, so it sees translated text only after
 * changeLanguage has run. Until then, and for any key with no translation, a field reads as its
 * key name.
 */
package allone.wrtc.frame.canvas.config;

import java.io.Serializable;

/**
 * Only static state lives here, and serialization writes no static fields, so a serialized
 * instance carries none of the texts. One changeLanguage call changes the texts for every reader
 * of the class.
 */
public class WrtcLang implements Serializable {
	/**
	 * This field is private and final, so the reflective update, which takes only public non-final
	 * String fields, leaves it alone.
	 */
	private static final long serialVersionUID = 5429330130593994893L;

	//各个工具栏的文字
	public static String NameAction_Delete = "NameAction_Delete";
	/**
	 * Every field here must stay public, static, non-final and of type String, or updateLangInfo
	 * skips it and it never gets translated; making one final would freeze it at its key name.
	 */
	public static String NameAction_ZoomIn = "NameAction_ZoomIn";
	public static String NameAction_ZoomOut = "NameAction_ZoomOut";
	public static String NameAction_Nail = "NameAction_Nail";
	public static String NameAction_Indent = "NameAction_Indent";
	public static String NameAction_CrossLine = "NameAction_CrossLine";
	public static String NameAction_GridLine = "NameAction_GridLine";
	public static String NameAction_TangentLine = "NameAction_TangentLine";
	public static String NameAction_HorizontalLine = "NameAction_HorizontalLine";
	public static String NameAction_OrdinateLine = "NameAction_OrdinateLine";
	public static String NameAction_Line = "NameAction_Line";
	public static String NameAction_Dypass = "NameAction_Dypass";
	public static String NameAction_Channel = "NameAction_Channel";
	public static String NameAction_TextRect = "NameAction_TextRect";
	public static String NameAction_Golden = "NameAction_Golden";
	public static String NameAction_RegressionLine = "NameAction_RegressionLine";
	public static String NameAction_GoldenArchLine = "NameAction_GoldenArchLine";
	public static String NameAction_GannLineUP = "NameAction_GannLineUP";
	public static String NameAction_GannLineDown = "NameAction_GannLineDown";
	public static String NameAction_AnalyzeRegion = "NameAction_AnalyzeRegion";
	public static String NameAction_GannLine = "NameAction_GannLine";
	public static String NameAction_Fibonacci = "NameAction_Fibonacci";
	
	
	//选定分析的对话框
	public static String Analyze_PropCfg_DelSelectAnalyze = "Analyze_PropCfg_DelSelectAnalyze";
	/**
	 * The lookup key is the field name, not the initial string, so renaming a field changes which
	 * property is read, and the property file must follow the rename.
	 */
	public static String Analyze_PropCfg_DelSelectAGuides = "Analyze_PropCfg_DelSelectAGuides";

	/**
	 * Adding an entry only needs a new field whose name matches a property key, since the
	 * reflective loop finds new fields without any registration.
	 */
	public static String NameAction_Picture = "NameAction_Picture";
	public static String NameAction_Picture_UP = "NameAction_Picture_UP";
	public static String NameAction_Picture_DOWN = "NameAction_Picture_DOWN";
	public static String NameAction_Picture_ONE = "NameAction_Picture_ONE";
	public static String NameAction_Picture_TWO = "NameAction_Picture_TWO";
	public static String NameAction_Picture_THREE = "NameAction_Picture_THREE";
	public static String NameAction_Picture_FOUR = "NameAction_Picture_FOUR";
	public static String NameAction_Picture_ALERT = "NameAction_Picture_ALERT";
	public static String NameAction_Picture_BACK = "NameAction_Picture_BACK";
	public static String NameAction_Picture_Forward = "NameAction_Picture_Forward";
	public static String NameAction_Picture_Refresh = "NameAction_Picture_Refresh";
	public static String NameAction_Picture_Select = "NameAction_Picture_Select";
	public static String NameAction_Picture_Stop = "NameAction_Picture_Stop";
	
	
	/**
	 * If the properties give no text for a key, the field keeps what it held before: its name on
	 * first load, or the previous language's text after a switch, so a missing translation mixes
	 * languages.
	 */
	public static String NameAction_Analyze_MACD = "NameAction_Analyze_MACD";
	
	// 窗口属性配置
	public static String Analyze_PropCfg_Notation = "Analyze_PropCfg_Notation";
	/**
	 * Keys here differ only in suffix, e.g. Analyze_PropCfg_Prop and Analyze_PropCfg_Property;
	 * each is looked up separately, so both need their own property entry.
	 */
	public static String Analyze_PropCfg_Property = "Analyze_PropCfg_Property";
	public static String Analyze_RegionCfg_Property = "Analyze_RegionCfg_Property";
	public static String Analyze_PropConfig_Property = "Analyze_PropConfig_Property";
	public static String Analyze_PropCfg_BasicProp = "Analyze_PropCfg_BasicProp";
	public static String Analyze_PropCfg_Prop = "Analyze_PropCfg_Prop";
	public static String Analyze_PropCfg_SelectAnalyze = "Analyze_PropCfg_SelectAnalyze";
	public static String Analyze_PropCfg_BasicProperty = "Analyze_PropCfg_BasicProperty";
	public static String Analyze_PropCfg_PropName = "Analyze_PropCfg_PropName";
	public static String Analyze_PropCfg_NotationOpaque = "Analyze_PropCfg_NotationOpaque";
	public static String Analyze_PropCfg_ShowExtendLine = "Analyze_PropCfg_ShowExtendLine";

	// QuoteStockAnalyze图形名称
	public static String Analyze_TangLineName = "Analyze_TangLineName";
	/**
	 * Reading one of these before the first changeLanguage call gives the key itself, e.g.
	 * Analyze_ChannelName.
	 */
	public static String Analyze_GoldenSectionName = "Analyze_GoldenSectionName";
	public static String Analyze_TextRectName = "Analyze_TextRectName";
	public static String Analyze_ChannelName = "Analyze_ChannelName";
	
	// 布尔线的中文描述
	public static String BOOLDataName_MID = "BOOLDataName_MID";
	/**
	 * These are plain strings, and only these static fields are rewritten, so code that copies a
	 * value into its own field keeps the old text after a language change.
	 */
	public static String BOOLDataName_UP = "BOOLDataName_UP";
	public static String BOOLDataName_LOW = "BOOLDataName_LOW";

	// DMI线的中文描述
	public static String DMIDataName_DM0 = "DMIDataName_DM0";
	/**
	 * The suffix is part of the key, so DMIDataName_DM0 and DMIDataName_DM1 map to two separate
	 * property entries.
	 */
	public static String DMIDataName_DM1 = "DMIDataName_DM1";
	public static String DMIDataName_ADX = "DMIDataName_ADX";
	public static String DMIDataName_ADXR = "DMIDataName_ADXR";

	// KDJ线的中文描述
	public static String KDJDataName_KLine = "KDJDataName_KLine";
	public static String KDJDataName_PLine = "KDJDataName_PLine";
	public static String KDJDataName_DLine = "KDJDataName_DLine";
	public static String KDJDataName_JLine = "KDJDataName_JLine";

	// MA线的中文描述
	public static String MADataName_SMA = "MADataName_SMA";
	public static String MADataName_EMA = "MADataName_EMA";
	public static String MADataName_WMA = "MADataName_WMA";

	// MACD线的中文描述
	public static String MACDDataName_DIF = "MACDDataName_DIF";
	public static String MACDDataName_DEA = "MACDDataName_DEA";
	public static String MACDDataName_MACD = "MACDDataName_MACD";

	// 其它线的中文描述
	public static String MTMDataName = "MTMDataName";
	/**
	 * These keys have no group prefix; the loop treats them exactly like the prefixed ones, since
	 * only a field's type and modifiers decide whether it is updated.
	 */
	public static String ROCDataName = "ROCDataName";
	public static String RSIDataName = "RSIDataName";
	public static String SARDataName = "SARDataName";
	public static String WRDataName = "WRDataName";
	public static String PSYDataName = "PSYDataName";
	public static String BIASDataName = "BIASDataName";
	public static String ATRDataName = "ATRDataName";
	public static String AODataName = "AODataName";
	public static String OSMADataName = "OSMADataName";

	// 选定模版
	public static String NameAction_SettingGuides = "NameAction_SettingGuides";
	/**
	 * Names such as Menu_Guides_Templete are matched character for character against property
	 * keys, so the property file must use the same spelling.
	 */
	public static String Menu_Guides_Templete = "Menu_Guides_Templete";
	public static String CommLabel_TemplateSaveLabel = "CommLabel_TemplateSaveLabel";
	public static String CommLabel_HasExistedUserTemplate = "CommLabel_HasExistedUserTemplate";
	public static String CommLabel_CreateTemplate = "CommLabel_CreateTemplate";
	public static String CommLabel_ExistUserTemplate = "CommLabel_ExistUserTemplate";
	public static String CommLabel_DelTemplate = "CommLabel_DelTemplate";
	public static String CommLabel_OverrideTemplate = "CommLabel_OverrideTemplate";

	// 添加模版
	public static String Message_PleaseInputTemplateName = "Message_PleaseInputTemplateName";
	/**
	 * Message texts are assigned as whole strings and this class builds no text from parts, so any
	 * wording that includes a template name is put together by the caller.
	 */
	public static String Message_CoverTemplate = "Message_CoverTemplate";
	public static String Message_CoverTemplateSuccess = "Message_CoverTemplateSuccess";
	public static String Message_CreateTemplateSuccess = "Message_CreateTemplateSuccess";
	public static String Message_SaveTemplateSuccess = "Message_SaveTemplateSuccess";
	public static String OperationName_CreateNewTemplate = "OperationName_CreateNewTemplate";
	public static String Message_SetDefultTemplate = "Message_SetDefultTemplate";
	public static String Message_HasDelTemplateSuccess = "Message_HasDelTemplateSuccess";
	public static String Message_HasSetDefultTemplate = "Message_HasSetDefultTemplate";
	public static String CommLabel_SaveTemplate = "CommLabel_SaveTemplate";
	public static String DialogTitle_SaveTemplate = "DialogTitle_SaveTemplate";
	public static String CommLabel_Close = "CommLabel_Close";
	public static String CommLabel_NewTemplateName = "CommLabel_NewTemplateName";

	/**
	 * 模板配置窗口
	 */
	public static String CommLabel_GuidesSetting = "CommLabel_GuidesSetting";
	/**
	 * Field order has no effect: getFields returns fields in no particular order, and each field
	 * is updated independently.
	 */
	public static String TableHeader_GuidesName = "TableHeader_GuidesName";

	/**
	 * CommLabel_Color_config mixes case in its name; the lookup key is exactly that name, case
	 * included.
	 */
	public static String CommLabel_Color_config = "CommLabel_Color_config";
	public static String CommLabel_CanvasBg = "CommLabel_CanvasBg";
	public static String CommLabel_GridColor = "CommLabel_GridColor";
	public static String CommLabel_CrossLineColor = "CommLabel_CrossLineColor";
	public static String CommLabel_HisLineFall = "CommLabel_HisLineFall";
	public static String CommLabel_HisLineRise = "CommLabel_HisLineRise";
	public static String CommLabel_TikLineBid = "CommLabel_TikLineBid";
	public static String CommLabel_TikLineAsk = "CommLabel_TikLineAsk";
	public static String CommLabel_OrdinateAxisColor = "CommLabel_OrdinateAxisColor";
	public static String CommLabel_OrdinateBg = "CommLabel_OrdinateBg";
	public static String CommLabel_FocusRectColor = "CommLabel_FocusRectColor";
	public static String CommLabel_ShadowBorderColor = "CommLabel_ShadowBorderColor";
	public static String CommLabel_ScaleLineColor = "CommLabel_ScaleLineColor";
	public static String CommLabel_ScaleLabelColor = "CommLabel_ScaleLabelColor";

	/**
	 * 模板菜单内容
	 */
	public static String CommLabel_CanvasTemplate = "CommLabel_CanvasTemplate";
	public static String CommLabel_LoadTemplate = "CommLabel_LoadTemplate";
	public static String CommLabel_SaveAsTemplate = "CommLabel_SaveAsTemplate";
	public static String CommLabel_ApplyTemplate = "CommLabel_ApplyTemplate";
	public static String CommLabel_InputTemplateName = "CommLabel_InputTemplateName";
	public static String CommLabel_SetAsDefaultTemplate = "CommLabel_SetAsDefaultTemplate";
	public static String CommLabel_CurrentSelectedTemplateIS = "CommLabel_CurrentSelectedTemplateIS";

	/**
	 * 删除模板
	 */
	public static String DialogTitle_DelTemplate = "DialogTitle_DelTemplate";
	/**
	 * Two fields may hold the same text after translation; only the names must be distinct, not
	 * the values.
	 */
	public static String CommLabel_AreYouWantDelete = "CommLabel_AreYouWantDelete";

	/**
	 * 画布里的商品行情的描述符
	 */
	public static String CommLabel_QuoteBidLineColor = "CommLabel_QuoteBidLineColor";
	/**
	 * Because each field is a static member, Field.set needs no instance to write it, and
	 * updateLangInfo passes null as the target.
	 */
	public static String CommLabel_QuoteAskLineColor = "CommLabel_QuoteAskLineColor";
	public static String CommLabel_QuoteLabelColor = "CommLabel_QuoteLabelColor";
	public static String CommLabel_QuoteLabelBorderColor = "CommLabel_QuoteLabelBorderColor";
	public static String CommLabel_CrossLineLabelBorderColor = "CommLabel_CrossLineLabelBorderColor";
	public static String CommLabel_CrossLineLabelBGColor = "CommLabel_CrossLineLabelBGColor";
	public static String CommLabel_CrossLineLabelFGColor = "CommLabel_CrossLineLabelFGColor";
	public static String CommLabel_QuoteLabelTextColor = "CommLabel_QuoteLabelTextColor";

	/**
	 * 画布显示指标线
	 */
	public static String CommLabel_Guides = "CommLabel_Guides";
	/**
	 * CommLabel_Cancel and CommLabel_OK are keyed the same way as the other labels; a dialog that
	 * reads them gets the translated button text once changeLanguage has run.
	 */
	public static String CommLabel_Cycles = "CommLabel_Cycles";
	public static String CommLabel_Cancel = "CommLabel_Cancel";
	/**
	 * 确定选中
	 */
	public static String CommLabel_OK = "CommLabel_OK";

	/**
	 * 分析背景色，前景色
	 */
	public static String CommLabel_AnalyzeBgColor = "CommLabel_AnalyzeBgColor";
	public static String CommLabel_AnalyzeForeColor = "CommLabel_AnalyzeForeColor";

	
	/**
	 * 禁止画布绘制分析线
	 */
	public static String TextRectAreaPromptLabel = "TextRectAreaPromptLabel";
	
	/**
	 * 行情数据的显示
	 */
	public static String DataLabel_OpenPrice = "DataLabel_OpenPrice";
	/**
	 * Data labels follow the same rule as the rest: a key missing from the properties leaves the
	 * label showing its DataLabel_ name.
	 */
	public static String DataLabel_ClosePrice = "DataLabel_ClosePrice";
	public static String DataLabel_HighPrice = "DataLabel_HighPrice";
	public static String DataLabel_LowPrice = "DataLabel_LowPrice";
	public static String DataLabel_Ask = "DataLabel_Ask";
	public static String DataLabel_Bid = "DataLabel_Bid";
	public static String DataLabel_TimeName = "DataLabel_TimeName";
	public static String DataLabel_Price = "DataLabel_Price";
	
	/**
	 * The entries from here to the end carry no group prefix but are public static non-final
	 * Strings, so the loop updates them like all the others, ScaleColor_YClose included.
	 */
	public static String TimeShareLine = "TimeShareLine";
	// "昨收"
	public static String YClosePrice = "YClosePrice";
	// "昨收"之上的颜色
	public static String ScaleColor_UpperYClose = "ScaleColor_UpperYClose";
	// "昨收"之下的颜色
	public static String ScaleColor_BelowYClose = "ScaleColor_BelowYClose";
	// "昨收线"颜色
	public static String ScaleColor_YClose= "ScaleColor_YClose";
}
