/*
 * Keeps the client's current language as a locale, a language ID and a key/value resource loaded
 * from config/lang. changeLanguage is the entry point: it records the ID, sets the locale, reloads
 * the resource, copies every entry into Lang's matching public static fields by reflection, and
 * refreshes the login window text. The other getters read the resource directly to build messages.
 * They look up a prefix plus a code and fall back to defaults: server, login, register, password
 * and relogin errors, fund stream types and settlement reasons. ClientFontCaptain reads
 * getCurrentLocale, so fonts follow the language chosen here. Before a resource is loaded, most
 * text getters return an empty string.
 */
package jedi.v7.P1.client.config;

import allone.util.resource.KeyValueResource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.swing.JOptionPane;

import jedi.v7.P1.client.JEDIContext;
import jedi.v7.P1.client.config.usenewlogin.LoginConfig;
import jedi.v7.P1.client.dialog.RegisterDialog;
import jedi.v7.P1.client.frame.bank.banknew.doc.BankDoc;
import jedi.v7.P1.client.frame.bank.banknew.other.config.BankLang;
import jedi.v7.P1.client.frame.bank.mixed.MixedManager;
import jedi.v7.P1.client.frame.util.BankConfigUtil;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.Unchangeable;
import jedi.v7.ebank2.server.comm.EbankUserInfomation;

/**
 * 客户端语言管理器类
 */
public class ClientLanguageCaptain implements Unchangeable {

	/**
	 * 客户端语言文件名
	 */
	public static final String langFileName = "lang";
	
	public static final String instrumentLangFileName = "instrument";

	/**
	 * 服务器错误代码与语言对应
	 */
	private static final String ErrorPrefix = "ErrorCode_";

	/**
	 * 注册模块 错误代码与语言对应
	 */
	private static final String ErrorPrefix_Register = "ErrorCode_Register_";
	/**
	 * 注册模块默认的错误提示
	 */
	private static final String ErrorPrefix_Register_default = "ErrorCode_Register_Default";

	/**
	 * 登陆的错误代码与语言对应
	 */
	private static final String ErrorPrefix_Login = "ErrorCode_Login_Result_";

	/**
	 * 修改密码错误代码与语言对应
	 */
	private static final String ErrorPrefix_ChangePassword = "ErrorCode_ChangePsd_Result_";
	
	/**
	 * 默认错误代码与语言对应
	 */
	private static final String Error_Default = "Error_Default";

	/**
	 * 重新登陆 错误代码与语言对应
	 */
	private static final String ErrorPrefix_Relogin = "ErrorCode_Relogin_Result_";

	/**
	 * 默认登陆错误
	 */
	private static final String Error_LoginDefault = "Error_LoginDefault";
	/**
	 * 客户端语言根据语言信息配置
	 */
	protected static KeyValueResource kvr;

	/**
	 * 存储语言类的列表
	 */
	protected static ArrayList classList = new ArrayList();

	/**
	 * 当前使用的Locale
	 */
	private static Locale locale = Locale.getDefault();

	/**
	 * 客户端当前语言
	 */
	protected static String langID;

	/**
	 * 资金账号流水类型映射前缀
	 */
	private static final String FundAccStreamTypePrefix = "FUNDACCOUNTSTREAM_TYPE_";
	/**
	 * 结算原因
	 */
	private static final String SettledReasonPrefix = "SettledReason_";
	
	/**
	 * Starts as the JVM default locale at class load and changes only when changeLanguage finds a
	 * Locale for the requested ID.
	 */
	public static Locale getCurrentLocale() {
		return locale;
	}
	/**
	 * Null until the first changeLanguage call with a non-null ID.
	 */
	public static String getCurrentLangID(){
		return langID;
	}

	/**
	 * 初始化客户端语言信息
	 * 
	 * @return
	 */
	protected static boolean initKVResource(Locale locale) {
		// The file name is fixed to langFileName, and the locale argument selects the variant
		// passed to KeyValueResource.
		String filePath = System.getProperty("user.dir") + File.separator
				+ "config" + File.separator + "lang" + File.separator + langFileName;
		boolean parseResource = true;
		try {
			// On an exception kvr is left unassigned, so the previous language's resource stays in
			// place and false is returned.
			kvr = KeyValueResource.getKeyValueResource(filePath, locale,
					Configuration.getPropFileEncoding());
		} catch (Exception e) {
			e.printStackTrace();
			parseResource = false;
		}
		return parseResource;
	}

	/**
	 * Used by the DEBUG branch to load a named file from config/lang without a locale.
	 */
	protected static boolean initKVResource(String fileName) {
		String filePath = System.getProperty("user.dir") + File.separator
				+ "config" + File.separator + "lang" + File.separator + fileName;
		boolean parseResource = true;
		try {
			kvr = KeyValueResource.getKeyValueResource(filePath, Configuration
					.getPropFileEncoding());
		} catch (Exception e) {
			e.printStackTrace();
			parseResource = false;
		}
		return parseResource;
	}

	/**
	 * 根据键值获取语言文本
	 * @param key
	 * @return 如果key错误获取不到值返回null
	 */

	public static String getLangItem(String key) {
		String ret = null;
		// Unlike the other getters, a missing resource or null key gives null here, not an empty
		// string.
		if(kvr == null || key == null) return null;
		synchronized(kvr){
			ret = kvr.getStringParam(key);
		}
		return ret; 
	}
	/**
	 * 初始化语言类列表
	 */

	private static void initClassList() {
		// Rebuilding under the lock keeps updateLangInfo, which also locks classList, from
		// iterating a half-cleared list.
		synchronized (classList) {
			classList.clear();
			classList.add(Lang.class);
		}
	}

	/**
	 * 切换客户端当前语言显示，动态更新各模块中的语言文本信息
	 * 
	 * @param langID
	 *            将客户端语言切换到langID
	 * @return 切换当前语言成功返回true，否则返回false
	 */
	public static boolean changeLanguage(String langID) {
		boolean bol = false;
		// Requesting the current ID again returns false without reloading. Example:
		// changeLanguage("EN") twice gives false the second time, so false does not always mean a
		// load failure.
		if (langID != null && !langID.equals(ClientLanguageCaptain.langID)) {
			ClientLanguageCaptain.langID = langID;

			//初始化语言项列表
			if (langID.equalsIgnoreCase("DEBUG")) {
				Locale loca = Configuration.getLang(Configuration
						.getDefaultLangName());
				if (loca != null) {
					Locale.setDefault(loca);
					ClientLanguageCaptain.locale = loca;
				}
				initClassList();
				bol = initKVResource(Configuration.getDebugLangInfo());
			} else {
				Locale loca = Configuration.getLang(langID);
				// The locale and the JVM default locale change only when Configuration knows the
				// ID.
				if (loca != null) {
					Locale.setDefault(loca);
					JOptionPane.setDefaultLocale(loca);
					ClientLanguageCaptain.locale = loca;
				}
				initClassList();
				bol = initKVResource(loca);
			}
			// Lang fields and the login UI are refreshed only after a successful load.
			if (bol) {
				updateLangInfo();
				/* 手工标识更新 登陆窗口上的语言提示 */
				updateUIText();
			}
		} 
		return bol;
	}

	/**
	 * 通过判断登陆窗口是哪种类型，然后分别刷新
	 * 
	 */
	private static void updateUIText() {
		// The type is compared without regard to case. Any unrecognised type falls back to the
		// same frame as TYPE1, and the register dialog is refreshed only when that frame exists.
		if (LoginConfig.getInstance().getType().equalsIgnoreCase(
				"TYPE1")) {
			if (JEDIContext.alloneLoginFrame != null) {
				JEDIContext.alloneLoginFrame.updateUIText();
				RegisterDialog.getInstance().updateUIText();
			}
		} else if (LoginConfig.getInstance().getType().equalsIgnoreCase(
				"TYPE2")) {
			if (JEDIContext.newAlloneLoginFrame != null) {
				JEDIContext.newAlloneLoginFrame.updateUIText();
				RegisterDialog.getInstance().updateUIText();
			}
		} else if (LoginConfig.getInstance().getType().equalsIgnoreCase(
				"TYPE3")) {
			if (JEDIContext.alloneLoginType3Frame != null) {
				JEDIContext.alloneLoginType3Frame.updateUIText();
				RegisterDialog.getInstance().updateUIText();
			}
		}else if (LoginConfig.getInstance().getType()
				.equalsIgnoreCase("TYPE4")) {
			if (JEDIContext.alloneLoginType4Frame != null) {
				JEDIContext.alloneLoginType4Frame.updateUIText();
				RegisterDialog.getInstance().updateUIText();
			}
		}else{
			
			if(JEDIContext.alloneLoginFrame!=null){
				JEDIContext.alloneLoginFrame.updateUIText();
				RegisterDialog.getInstance().updateUIText();
			}
			
		}
	}

	/**
	 * 动态更新客户端语言类Lang的语言文本信息
	 */
	private static void updateLangInfo() {
		// Each key is tried against every registered class. Keys with no matching public field, or
		// with a value of the wrong type, throw and are silently skipped.
		if (kvr != null) {
			HashMap langMap = kvr.getParamMap();
			Set keySet = langMap.keySet();
			Iterator iter = keySet.iterator();

			while (iter.hasNext()) {
				String key = (String) iter.next();
				Object value = kvr.getParam(key);

				synchronized (classList) {
					for (int i = 0; i < classList.size(); i++) {
						Class obj = (Class) classList.get(i);
						try {
							Field field = obj.getField(key);
							if (field != null) {
								field.set(obj, value);
							}
						} catch (Exception e) {
						}
					}
				}
			}
		}
	}

	/**
	 * 获取按照langID获取KVResource中键值为langID的value信息
	 * 
	 * @param paramName
	 *            langID信息
	 * @return 键值为langID的value的字符串形式，资源未加载时返回空字符串
	 */
	public static String getParamLang(String paramName) {
		// When no resource is loaded, this returns an empty string.
		if (kvr == null) {
			return "";
		}
		// The string concatenation turns a null lookup result into the text "null".
		return "" + kvr.getParam(paramName);
	}
	
	/**
	 * 根据服务器返回的错误代码，返回对应错误代码的中文描述
	 * @param errorCode 错误代码
	 * @return 错误代码值对应的中文描述。
	 */
	public static String getErrorCodeLabel(String errorCode) {
		if (kvr == null) {
			return "";
		}
		// Example: errorCode "105" looks up "ErrorCode_105". If that is missing or blank,
		// Error_Default is used, and if that is also missing, "Unknown Error" is returned.
		String errCode = kvr.getStringParam(ErrorPrefix + errorCode);
		if (errCode == null || errCode.trim().length() == 0) {
			errCode = kvr.getStringParam(Error_Default);
			if (errCode == null) {
				errCode = "Unknown Error";
			}
			return errCode;
		} else {
			return errCode;
		}
	}
	
	/**
	 * 注册的错误提示信息
	 * @param errorCode
	 * @return
	 */
	public static String getRegisterRegisterErrorCodeLabel(String errorCode) {
		if (kvr == null) {
			return "";
		}
		// The fallback chain is the specific key, then ErrorCode_Register_Default, then the raw
		// errorCode itself.
		String errText = kvr.getStringParam(ErrorPrefix_Register + errorCode);
		if (errText == null || errText.trim().length() == 0) {
			errText = kvr.getStringParam(ErrorPrefix_Register_default);
		}
		if (errText == null || errText.trim().length() == 0) {
			return errorCode;
		}
		return errText;
	}
	

	/**
	 * 根据服务器返回的登陆错误代码，返回对应错误代码的中文描述
	 * @param errorCode
	 * @return
	 */
	public static String getLoginErrorCodeLabel(int errorCode) {
		if (kvr == null) {
			return "";
		}
		// Example: errorCode 7 looks up "ErrorCode_Login_Result_7". If that is blank, the result
		// is the login default text (or an empty string) plus "(", Lang.CommLabel_ErrorCode, the
		// code formatted by DecimalUtil, and ")".
		String errCode = kvr.getStringParam(ErrorPrefix_Login
				+ errorCode);
		if (errCode == null || errCode.trim().length() == 0) {
			errCode = kvr.getStringParam(Error_LoginDefault);
			if (errCode == null) {
				errCode = "";
			}
			errCode = errCode + "(" + Lang.CommLabel_ErrorCode
					+ DecimalUtil.formateDoubleParam(errorCode, 3, 0) + ")";
			return errCode;
		} else {
			return errCode;
		}
	}

	/**
	 * 根据服务器返回的改密码错误代码，返回对应错误代码的中文描述
	 * 
	 * @param errorCode
	 * @return
	 */
	public static String getChangePsdErrorCodeLabel(int errorCode) {
		if (kvr == null) {
			return "";
		}
		// Uses the same fallback pattern as getErrorCodeLabel, but under the change-password
		// prefix.
		String errCode = kvr.getStringParam(ErrorPrefix_ChangePassword
				+ errorCode);
		if (errCode == null || errCode.trim().length() == 0) {
			errCode = kvr.getStringParam(Error_Default);
			if (errCode == null) {
				errCode = "Unknown Error";
			}
			return errCode;
		} else {
			return errCode;
		}
	}

	/**
	 * 默认错误描述
	 * 
	 * @return
	 */
	public static String getDefaultErrorCodeLabel() {
		if (kvr == null) {
			return "";
		}
		// This returns whatever the lookup gives, which may be null, without the "Unknown Error"
		// substitute the other getters use.
		return kvr.getStringParam(Error_Default);

	}

	/**
	 * 根据服务器返回的重登陆错误代码，返回对应错误代码的中文描述
	 * @param errorCode
	 * @return
	 */
	public static String getReloginErrorCodeLabel(int errorCode) {
		if (kvr == null) {
			return "";
		}
		// Uses the same fallback pattern under the relogin prefix.
		String errCode = kvr.getStringParam(ErrorPrefix_Relogin
				+ errorCode);
		if (errCode == null || errCode.trim().length() == 0) {
			errCode = kvr.getStringParam(Error_Default);
			if (errCode == null) {
				errCode = "Unknown Error";
			}
			return errCode;
		} else {
			return errCode;
		}
	}

	/**
	 * 根据资金流水类型编号，获取对应的中文描述
	 * @param type
	 * @return
	 */
	public static String getFundAccStreamTypeName(Integer type){
		if (kvr == null) {
			return "";
		}
		// Example: type 3 looks up "FUNDACCOUNTSTREAM_TYPE_3", and a missing or blank entry
		// returns "3". A null type builds the key with "null" and falls back to the text "null".
		String typeName = kvr.getStringParam(FundAccStreamTypePrefix + type);
		if (typeName == null || typeName.trim().length() == 0) {
			return "" + type;
		} else {
			return typeName;
		}	
	}
	/**
	 * 获取结算原因中文显示
	 * @param reason 结算原因id
	 * @return
	 */
	public static String getSettledReason(Integer reason){
		if (kvr == null) {
			return "";
		}
		// Example: reason 2 looks up "SettledReason_2", and a missing or blank entry returns "2".
		String typeName = kvr.getStringParam(SettledReasonPrefix+ reason);
		if (typeName == null || typeName.trim().length() == 0) {
			return "" + reason;
		} else {
			return typeName;
		}	
	}
	/**
	 * 获取签约状态文本
	 * @param state
	 * @return
	 */
	public static String getSignSate(int state){
		String StrState = "";
		// Only states 0 to 3 map to Lang texts; any other value yields an empty string.
		switch (state) {
		case 0:
			StrState = Lang.LANG10068;
			break;
		case 1:
			StrState = Lang.LANG10069;
			break;
		case 2:
			StrState = Lang.LANG10070;
			break;
		case 3:
			StrState = Lang.LANG10071;
			break;
		default:
			break;
		}
		return StrState;
	}
	
	/**
	 * 获得签约的Message
	 * @param info
	 * @return
	 */
	public static String getSignMessage(EbankUserInfomation info){
		if (info == null) {
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		String bankName = null;
		// The exact name "HXSB" has its own Lang text. Every other name goes through getBank,
		// which returns an empty string for names it does not list.
		if ("HXSB".equals(info.getBankName())) {
			bankName = Lang.LANG10091;
		}else{
			bankName = ClientLanguageCaptain.getBank(info.getBankName()); 
		}
		
		sb.append(bankName);
		return sb.toString();
	}
	
	/**
	 * 获取签约状态
	 * @return 登录账号的签约状态显示
	 */
	
	public static String getEbankSign(){
		// A BANKNEW withdraw type, matched without regard to case, reads state from BankDoc. Any
		// other type uses MixedManager's integer state.
		if (BankConfigUtil.getWithdrawType().equalsIgnoreCase("BANKNEW")) {
			return getNewBanSignState();
		}else {
			int sign = MixedManager.getUserInfo();
			StringBuffer sb = new StringBuffer();
			sb.append(getSignSate(sign));
			// The bank name in brackets is appended for every state except 1. Example: state 0
			// gives LANG10068's text followed by " [ bank ] ".
			if (sign != 1) {
				sb.append(" [ ");
				sb.append(getSignMessage(MixedManager.getUserInfomation()));
				sb.append(" ] ");
			}
			return sb.toString();
		}
		
	}
	
	private static String getNewBanSignState() {
		StringBuffer sb = new StringBuffer();
		// The result is an empty string when there is no bank profile. The bank name is added only
		// while the state is done or in progress.
		if (BankDoc.getInstance().getUserBankProfile() != null) {
			sb.append(BankLang.getSignSate());
			if (BankDoc.getInstance().isStateDone() || BankDoc.getInstance().isStateDoing()) {
				sb.append(" [ ");
				sb.append(BankLang.getBankNameByBankId(BankDoc.getInstance().getBankID()));
				sb.append(" ] ");
			}
		}
		return sb.toString();
	}
	
	/**
	 * 获取银行名称
	 * */
	public static String getBank(String bankName){
		// A null name maps to BANK_ENERAL. Matching is exact and case-sensitive, and unlisted
		// names return an empty string.
		if (bankName == null) {
			return Lang.BANK_ENERAL;
		}	
		if (bankName.equals("PSBC")) {
			return Lang.BANK_SBC;
		}
		if (bankName.equals("CCB")){
			return Lang.BANK_CB;
		}
		if (bankName.equals("ALLINPAY")){
			return Lang.BANK_LLINPAY;
		}
		if (bankName.equals("CHINAPAY_MPI")){
			return Lang.BANK_HinaPayMPI;
		}
		if (bankName.equals("CHINAPAY_UPOP")){
			return Lang.BANK_HinaPayUPOP;
		}
		if (bankName.equals("ELINK")){
			return Lang.BANK_LINK;
		}
		if (bankName.equals("CHINAPAYSH")){
			return Lang.BANK_HINAPAYSH;
		}
		if (bankName.equals("ABC")){
			return Lang.BANK_BC;
		}
		if (bankName.equals("CHINAPAYJWZF")){
			return Lang.BANK_HINAPAYJWZF;
		}
		if (bankName.equals("AIP")){
			return Lang.BANK_IP;
		}
		if (bankName.equals("TENPAY")){
			return Lang.BANK_ENPAY;
		}
		return "";
	}
	
}
