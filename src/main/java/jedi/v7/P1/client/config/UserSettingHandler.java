package jedi.v7.P1.client.config;

import java.io.File;

/**
 * A user setting kept in an XML file: parsed from it and saved back to it.
 */
public interface UserSettingHandler {
	boolean parseUserSettingInfo();

	boolean saveUserSettingInfo();

	File getUserSettingFile();

	boolean isParseUserSettingSucceed();

	/**
	 * The XML text that saveUserSettingInfo writes.
	 */
	String getUserSettingInfo();
}
