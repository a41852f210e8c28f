/*
 * Picks the global UI settings file and applies or saves the colour scheme it holds. Files sit
 * under user.dir/config/clientUICfg and are named from the "Globe" init entry's file name, with
 * the logged-in user name plus "_" in front for the per-user file and only "_" for the default.
 * initClientGlobeCfg prefers the user file, falls back to the default, and uses Configuration's
 * default colour when no colour name is parsed or applying it throws. saveGlobeSetting always
 * writes to the per-user file.
 */
package jedi.v7.P1.client.frame.util;

import java.io.File;

import jedi.v7.P1.client.config.ClientColorCaptain;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.GlobalSettingHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.LookAndFeelInfo;
import jedi.v7.P1.client.news.source.NewsSourceManager;
import jedi.v7.client.station.api.ClientAPI;

public class GlobalCfgHandler {
	
	/**
	 * Returns the per-user file only when it exists as a regular file; otherwise the default file,
	 * even if that one is absent on disk, or null when the "Globe" entry is missing or disabled.
	 */
	protected static File getInitCfgFile() {
		File usercfg = getUserCfgFile();
		if (usercfg!=null && usercfg.isFile() && usercfg.exists()) // 优先使用用户配置文件
			return usercfg;
		return getDefaultCfgFile();
	}
	
	private static File getDefaultCfgFile() {
		File settingFile = null;
		InitCaptainInfo info = Configuration.getInitCaptainInfo("Globe"); 
		if (null != info && info.isEnable()) {
			String fileName = info.getFileName();
			String filePath = System.getProperty("user.dir")
				+ File.separator + "config" + File.separator
				+ "clientUICfg" + File.separator
				+ "_" + fileName;
			
			settingFile = new File(filePath);
			return settingFile;
		}
		return null;
	}
	// 初始全局色彩文件以登入用户名命名
	protected static File getUserCfgFile() {
		File settingFile = null;
		InitCaptainInfo info = Configuration.getInitCaptainInfo("Globe"); 
		if (null != info && info.isEnable()) {
			String fileName = info.getFileName();
			// Example: user name "trader1" and entry file name "color.xml" give
			// config/clientUICfg/trader1_color.xml, while the default is _color.xml.
			String username = ClientAPI.getUserName();
			String filePath="";
			filePath = System.getProperty("user.dir")
			+ File.separator + "config" + File.separator
			+ "clientUICfg" + File.separator 
			+ username +"_" + fileName;
			settingFile = new File(filePath);
			return settingFile;
		}
		return null;
	}
	
	public static void initClientGlobeCfg() {
		NewsSourceManager.instance.updateSysPresetSource(true);
		// 这是用户的颜色配置信息
		GlobalSettingHandler colorSettintgHandler = new GlobalSettingHandler(getInitCfgFile());
		// Falls through to the default colour when parsing failed or the file gives no colour
		// name.
		if (null != colorSettintgHandler
			&& colorSettintgHandler.isParseUserSettingSucceed()
			&& colorSettintgHandler.getColorName() != null) {
			try {
		
			// Color
			String colorName = colorSettintgHandler.getColorName();
			if (null != colorName){
				ClientColorCaptain.updateColor(colorName);
				}
			else {
				LookAndFeelInfo lnfInfo = Configuration.getDefaultColorInfo();
				if (null != lnfInfo) {
					colorName = lnfInfo.getName();
					ClientColorCaptain.updateColor(colorName);
				}
			}
			} catch (Exception e) {
				// Any exception while applying the user's colour also falls back to the default
				// colour.
				e.printStackTrace();
				LookAndFeelInfo lnfInfo = Configuration.getDefaultColorInfo();
				if (null != lnfInfo) {
					String colorName = lnfInfo.getName();
					ClientColorCaptain.updateColor(colorName);
				}
			}
		}
		// 如果用户的配置信息为空， 则使用缺省的全局配置信息
		else {
			LookAndFeelInfo lnfInfo = Configuration.getDefaultColorInfo();
			if (null != lnfInfo) {
				String colorName = lnfInfo.getName();
				ClientColorCaptain.updateColor(colorName);
			}
		}
	}

	public static void saveGlobeSetting() {
		
		// Always targets the per-user file, even when startup read the default, so the next
		// initClientGlobeCfg finds it.
		GlobalSettingHandler globalSettingHandler = new GlobalSettingHandler(getUserCfgFile());
		if (null != globalSettingHandler) {
			 
			//保存当前全局色彩
			String colorName=ClientColorCaptain.getColorName();
			globalSettingHandler.setColorName(colorName);
			
			globalSettingHandler.saveUserSettingInfo();
			
		}

	}

}
