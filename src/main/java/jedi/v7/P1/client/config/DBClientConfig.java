/*
 * Reads per-client settings from OtherClientConfig records that APIDocCaptain looks up by a key
 * built from Configuration's ID, an underscore and a property name. Most boolean getters go
 * through getDBClientConfigValue, where a missing entry reads as true. The show-frame, risk
 * dialog, fund right and chart timeline checks instead default to false. Link getters accept only
 * type-1 entries with a usable trimmed link and otherwise return null. News sources are parsed
 * from a pipe- and comma-separated value, and getAllCfgKeys gathers the full list of keys these
 * getters read.
 */
package jedi.v7.P1.client.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jedi.v7.P1.client.frame.Frames;
import jedi.v7.P1.client.news.source.NewsSource;
import jedi.v7.client.station.api.doc.APIDocCaptain;
import jedi.v7.comm.datastruct.DB.OtherClientConfig;

public class DBClientConfig implements Serializable, Frames {
	private static final long serialVersionUID = 5576138023030422542L;
	public static final String propertyKey_Login = "login";
	public static final String propertyKey_WebRoot = "WebRoot";
	public static final String propertyKey_CommLabel_About_ProductInfo = "CommLabel_About_ProductInfo";
	public static final String propertyKey_CommLabel_About_ReleaseTime = "CommLabel_About_ReleaseTime";
	public static final String propertyKey_Description_About_CompanyInfo = "Description_About_CompanyInfo";
	public static final String propertyKey_Description_About_Notice = "Description_About_Notice";
	public static final String propertyKey_Description_About_CopyRight = "Description_About_CopyRight";
	public static final String propertyKey_FrameTitle_MainFrame = "FrameTitle_MainFrame";
	public static final String propertyKey_PopWinLink = "Popwin";
	public static final String propertyKey_PopWinLinkName = "Popwin_title";

	public static final String propertyKey_iPS_WithdrawLink = "IPS_WithdrawLink";
	public static final String propertyKey_ALLinPayLink = "ALLINPAYLink";

	public static final String propertyKey_HandbookRoot = "HandbookRoot";
	public static final String propertyKey_TradeUnitsList = "TradeUnitsList";

	public static final String propertyKey_withdrawAndDepositLink = "WithdrawAndDepositLink";

	public static final String propertyKey_ShowForceOpenPosition = "ShowForceOpenPosition";

	public static final String propertyKey_TableLowFloatPip = "TableLowFloatPip";

	public static final String propertyKey_NewsSource = "NewsSource";

	public static final String propertyKey_ABCLink = "ABCLink";

	public static final String propertyKey_EBankList = "EbankList";

	// 是否弹出popwin
	public static final String propertyKey_Popwin_IsSelect = "Popwin_SettingIsVisble";

	// popwin 默认选择
	public static final String propertyKey_Popwin_Default = "Popwin_DefaultSelect";

	public static final String perpertyKey_HxbAndOtherBank = "HxbAndOtherBank";

	public static final String perpertyKey_TenPayLink = "TenPayLink";

	public static final String perpertyKey_EbankPwd = "EbankServ_standalonePwd";

	public static final String perpertyKey_IsDepositMoney = "IsWithdrawMoney";

	public static final String propertyKey_RegisterDownTime = "RegisterDownTime";

	// 拟制动态止损,停利
	public static final String propertyKey_TradeCtrlProgress = "TradeCtrProgress";

	public static final String propertyKey_isForeign = "isUseForeignDelivery";

	public static final String propertyKey_InitDelivery = "InitDelivery";

	public static final String propertyKey_RiskDialog = "RiskDialog";

	
	public static final String propertyKey_MKTTradeMoveGap = "MktTradeMoveGap";

	public static final String propertyKey_MKTTradeLimit = "MktTradeLimit";

	public static final String propertyKey_MKTTradeStop = "MktTradeStop";
	
	/**
	 * Prepended by isDefaultShowFrame and showRiskDialog, so a frame name such as ChartFrame is
	 * looked up as ShowChartFrame, which matches the literal Show... keys listed in getAllCfgKeys.
	 */
	private static final String ShowFramePrefix = "Show";

	// 是否开启老银行服务器
	public static final String propertyKey_isUseOldBankServer = "isUseOldBankServer";

	public static final String propertyKey_ChartTimeLineFixed = "ChartTimeLineFixed";

	/**
	 * The stored value is trimmed before parsing, and a missing entry or null value yields an
	 * empty array, so callers never receive null.
	 */
	public static NewsSource[] getPresetNewsSource() {
		OtherClientConfig config = APIDocCaptain
				.getOtherClientConfig(getClientConfigKey(propertyKey_NewsSource));
		if (config != null && config.getValue() != null) {
			String value = config.getValue();
			return parseNewsSourceCfg(value.trim());
		} else {
			return new NewsSource[0];
		}
	}

	/**
	 * Checking containsKey first turns the default to false, because getDBClientConfigValue alone
	 * would return true for a missing key.
	 */
	public static boolean isChartTimeLineFixed() {
		if (containsKey(propertyKey_ChartTimeLineFixed)) {
			return getDBClientConfigValue(propertyKey_ChartTimeLineFixed);
		} else {
			return false;
		}
	}

	public static String getABCBankLink() {
		return getLink(propertyKey_ABCLink);
	}

	public static String getAllInPayBankLink() {
		return getLink(propertyKey_ALLinPayLink);
	}

	public static String getTenPayLink() {
		return getLink(perpertyKey_TenPayLink);
	}

	public static String getIPSDepositLink() {
		return getLink(propertyKey_iPS_WithdrawLink);
	}

	/**
	 * Only entries of type 1 count, and the trimmed link must be at least two characters long;
	 * anything else, including a missing entry, gives null, so callers must handle null.
	 */
	private static String getLink(String propertyKey) {
		OtherClientConfig config = APIDocCaptain
				.getOtherClientConfig(getClientConfigKey(propertyKey));
		if (config != null && config.getType() == 1
				&& config.getLink() != null && config.getLink().trim().length() > 1) {
			return config.getLink().trim();
		}
		return null;
	}

	/**
	 * Key read only by hasFundRight; it is private here but is still included in getAllCfgKeys.
	 */
	private static final String HasFundRight = "HasFundRight";

	/**
	 * Entries are separated by | and each must split on commas into exactly two parts; for example
	 * "a,b|c,d,e|f,g" yields two sources, (a,b) and (f,g), and the three-part entry is dropped
	 * silently.
	 */
	private static NewsSource[] parseNewsSourceCfg(String newsSourses) {
		if (newsSourses.length() == 0) {
			return new NewsSource[0];
		} else {
			List<NewsSource> newsSourceList = new ArrayList<NewsSource>();
			// 两新闻源间用| 分隔
			String[] newsSourceStrs = newsSourses.split("\\|");
			for (String newsSourceStr : newsSourceStrs) {
				String[] vec = newsSourceStr.split(",");
				if (vec.length == 2) {
					newsSourceList.add(new NewsSource(vec[0], vec[1], true));
				}
			}

			return newsSourceList.toArray(new NewsSource[0]);
		}
	}

	/**
	 * Falls back to 10 in two cases: when the entry is missing, because getDownTimeOutValue
	 * returns "10", and when the text does not parse as an int. So "15" gives 15, but "15s" or "
	 * 15" give 10.
	 */
	public static int getRegisterDownTime() {
		try {
			return Integer.parseInt(getDownTimeOutValue(propertyKey_RegisterDownTime));
		} catch (Exception e) {
			return 10;
		}
	}

	/**
	 * Presence is tested on getValue, but the text returned is built from getContent.
	 */
	private static String getDownTimeOutValue(String propertyKey) {
		OtherClientConfig config = APIDocCaptain.getOtherClientConfig(getClientConfigKey(propertyKey));
		if (config != null && config.getValue() != null) {
			return new String(config.getContent());
		} else {
			return "10";
		}
	}

	public static void main(String[] args) {
		String value = "as|das;dfa,sdf";
		System.out.println(value.split("").length);
		final String as = "as|das;dfa,sdf";
		System.out.println(as.length());
	}

	/**
	 * Returns a key, not a value: the handbook root is stored per locale, as in
	 * HandbookRoot_zh_CN, and without the client ID prefix.
	 */
	public static String getHandbookRoot(Locale locale) {
		return getLocaleParamKey(propertyKey_HandbookRoot, locale);
	}

	/**
	 * Applies the same type-1 and length rule as getLink, so an absent or too-short link gives
	 * null.
	 */
	public static String getWithdrawAndDepositLink() {
		OtherClientConfig config = APIDocCaptain
				.getOtherClientConfig(getClientConfigKey(propertyKey_withdrawAndDepositLink));

		if (config != null
				&& config.getType() == 1
				&& config.getLink() != null
				&& config.getLink().trim().length() > 1) {
			return config.getLink().trim();
		}
		return null;
	}

	/**
	 * Most entries carry the client ID prefix, but the login, web root, locale-specific handbook
	 * and trade units keys are used bare. The show-frame keys are written with their Show prefix
	 * already applied.
	 */
	public static String[] getAllCfgKeys(Locale locale) {
		String[] cfgs = new String[] {
				propertyKey_Login,
				propertyKey_WebRoot,
				getHandbookRoot(locale),
				getClientConfigKey(propertyKey_CommLabel_About_ProductInfo),
				getClientConfigKey(propertyKey_CommLabel_About_ReleaseTime),
				getClientConfigKey(propertyKey_Description_About_CompanyInfo),
				getClientConfigKey(propertyKey_Description_About_Notice),
				getClientConfigKey(propertyKey_Description_About_CopyRight),
				getClientConfigKey(propertyKey_FrameTitle_MainFrame),

				getClientConfigKey(propertyKey_PopWinLinkName),
				getClientConfigKey(propertyKey_PopWinLink),
				getClientConfigKey("ShowAccActivityFrame"),
				getClientConfigKey("ShowChartFrame"),
				getClientConfigKey("ShowFocusMKTFrame"),
				getClientConfigKey("ShowHotMKTFrame"),
				getClientConfigKey("ShowMessageFrame"),
				getClientConfigKey("ShowOrderFrame"),
				getClientConfigKey("ShowPositionFrame"),
				getClientConfigKey("ShowPriceFrame"),
				getClientConfigKey("ShowRecentTradeFrame"),
				getClientConfigKey("ShowTradeFrame"),
				getClientConfigKey("ShowNewsFrame"),
				getClientConfigKey("ShowClosedPositionFrame"),
				getClientConfigKey("ShowOpenPosSummaryFrame"),
				getClientConfigKey("ShowForeignHistroyFrame"),
				getClientConfigKey("ShowForeignRequestFrame"),
				getClientConfigKey(propertyKey_NewsSource),
				getClientConfigKey(propertyKey_ShowForceOpenPosition),
				getClientConfigKey(propertyKey_TableLowFloatPip),
				getClientConfigKey(propertyKey_withdrawAndDepositLink),

				getClientConfigKey(propertyKey_iPS_WithdrawLink),
				getClientConfigKey(propertyKey_ALLinPayLink),
				getClientConfigKey(HasFundRight),
				getClientConfigKey(propertyKey_ABCLink), 
				getClientConfigKey(propertyKey_EBankList),
				getClientConfigKey(propertyKey_Popwin_IsSelect),
				getClientConfigKey(propertyKey_Popwin_Default),
				getClientConfigKey(perpertyKey_TenPayLink),
				getClientConfigKey(perpertyKey_HxbAndOtherBank),
				getClientConfigKey(perpertyKey_EbankPwd),
				getClientConfigKey(perpertyKey_IsDepositMoney),
				
				getClientConfigKey(propertyKey_TradeCtrlProgress),
				
				getClientConfigKey(propertyKey_RegisterDownTime),
				getClientConfigKey(propertyKey_isUseOldBankServer),
				getClientConfigKey(propertyKey_isForeign),
				getClientConfigKey(propertyKey_InitDelivery),
				
				propertyKey_TradeUnitsList,
				getClientConfigKey(ShowFramePrefix + propertyKey_RiskDialog),
				getClientConfigKey(propertyKey_MKTTradeMoveGap),
				getClientConfigKey(propertyKey_MKTTradeLimit),
				getClientConfigKey(propertyKey_MKTTradeStop),
				getClientConfigKey(propertyKey_ChartTimeLineFixed),

		};
		return cfgs;
	}

	/**
	 * A null locale gives the suffix "_en"; otherwise Locale.toString is appended, so zh_CN
	 * produces key_zh_CN.
	 */
	private static String getLocaleParamKey(String key, Locale locale) {
		String prop = key;
		prop += locale == null ? "_en" : "_" + locale.toString();
		return prop;
	}

	/**
	 * Like the getters that follow it, this relies on getDBClientConfigValue, so a missing setting
	 * reads as true.
	 */
	public static boolean isSelectPopwin() {
		return getDBClientConfigValue(propertyKey_Popwin_IsSelect);
	}

	/**
	 * 是否需要在登陆时显示交割时间
	 * 
	 * @return
	 */
	public static boolean isInitDelivery() {
		return getDBClientConfigValue(propertyKey_InitDelivery);
	}

	public static boolean isUseForeignDelivery() {
		return getDBClientConfigValue(propertyKey_isForeign);
	}

	public static boolean isUseOldBankServer() {
		return getDBClientConfigValue(propertyKey_isUseOldBankServer);
	}

	public static boolean isTradeCtrlProgress() {
		return getDBClientConfigValue(propertyKey_TradeCtrlProgress);
	}

	public static boolean isVisible4EbankPwd() {
		return getDBClientConfigValue(perpertyKey_EbankPwd);
	}

	public static boolean isDepositMoney() {
		return getDBClientConfigValue(perpertyKey_IsDepositMoney);
	}

	public static boolean showMktTradePriceMoveGap() {
		return getDBClientConfigValue(propertyKey_MKTTradeMoveGap);
	}

	public static boolean showMktTradeLimit() {
		return getDBClientConfigValue(propertyKey_MKTTradeLimit);
	}

	public static boolean showMktTradeStop() {
		return getDBClientConfigValue(propertyKey_MKTTradeStop);
	}

	public static boolean isShowHxbBankAndOtherBank() {
		return getDBClientConfigValue(perpertyKey_HxbAndOtherBank);
	}

	/**
	 * Returns true when the entry or its value is missing. Otherwise it returns true only for the
	 * text "true" ignoring case, so "yes" or "1" read as false.
	 */
	public static boolean getDBClientConfigValue(String key) {
		OtherClientConfig otherClientconfig = APIDocCaptain.getOtherClientConfig(getClientConfigKey(key));
		if (otherClientconfig != null && otherClientconfig.getValue() != null)
			return otherClientconfig.getValue().equalsIgnoreCase("true");
		else
			return true;
	}

	/**
	 * An entry counts as present only when its value is non-null, the same test
	 * getDBClientConfigValue uses to choose between its default and the stored text.
	 */
	public static boolean containsKey(String key) {
		OtherClientConfig otherClientconfig = APIDocCaptain.getOtherClientConfig(getClientConfigKey(key));
		if (otherClientconfig != null && otherClientconfig.getValue() != null)
			return true;
		else
			return false;
	}

	public static boolean getDefaultPopwin() {
		return getDBClientConfigValue(propertyKey_Popwin_Default);
	}

	/**
	 * Uses the same lookup and the same true default as getDBClientConfigValue, written out
	 * inline.
	 */
	public static boolean isShowForceOpenPosition() {
		OtherClientConfig otherClientconfig = APIDocCaptain.getOtherClientConfig(getClientConfigKey(propertyKey_ShowForceOpenPosition));
		if (otherClientconfig != null && otherClientconfig.getValue() != null)
			return otherClientconfig.getValue().equalsIgnoreCase("true");
		else
			return true;
	}

	/**
	 * Returns the raw value untrimmed, or an empty string when the entry is absent, so callers
	 * never get null.
	 */
	public static String getEbankList() {
		OtherClientConfig ebankListConfig = APIDocCaptain.getOtherClientConfig(getClientConfigKey(propertyKey_EBankList));
		if (ebankListConfig != null && ebankListConfig.getValue() != null)
			return ebankListConfig.getValue();
		else
			return "";
	}

	/**
	 * Every per-client lookup passes through here; with an ID of 3, the key NewsSource becomes
	 * 3_NewsSource. Passing a key that is already prefixed would add the prefix a second time.
	 */
	public static String getClientConfigKey(String key) {
		return Configuration.getID() + "_" + key;
	}

	/**
	 * Unlike the getters built on getDBClientConfigValue, a missing entry means the frame is not
	 * shown by default.
	 */
	public static boolean isDefaultShowFrame(String key) {
		key = ShowFramePrefix + key;
		OtherClientConfig otherclientConfig = APIDocCaptain
				.getOtherClientConfig(getClientConfigKey(key));
		if (otherclientConfig != null && otherclientConfig.getValue() != null) {
			return otherclientConfig.getValue().equalsIgnoreCase("true");
		} else
			return false;
	}

	/**
	 * Reads ShowRiskDialog; a missing entry hides the dialog.
	 */
	public static boolean showRiskDialog() {
		OtherClientConfig otherClientconfig = APIDocCaptain.getOtherClientConfig(getClientConfigKey(ShowFramePrefix + propertyKey_RiskDialog));
		if (otherClientconfig != null && otherClientconfig.getValue() != null)
			return otherClientconfig.getValue().equalsIgnoreCase("true");
		else
			return false;
	}
	
	/**
	 * A missing entry means no fund right; only a value of "true", ignoring case, grants it.
	 */
	public static boolean hasFundRight(){
		OtherClientConfig otherConfig = APIDocCaptain
				.getOtherClientConfig(getClientConfigKey(HasFundRight));
		if (otherConfig != null && otherConfig.getValue() != null) {
			return otherConfig.getValue()
					.equalsIgnoreCase("true");
		} else {
			return false;
		}
	}
}
