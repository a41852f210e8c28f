/*
 * Saves the client's login-screen settings in the Java Preferences store: the user name, the
 * password and whether to keep it, the UI locale, a per-user sign-state value and a user-defined
 * network proxy. Every value is kept as a string in one Preferences node. Booleans are written as
 * "true" or "false" and the proxy port as decimal text. Most getters read back with a default, so
 * a key that was never saved gives an empty string or false.
 */
package jedi.v7.P1.client.util;

import allone.util.socket.address.SockProxyNode;

import java.util.prefs.Preferences;

import jedi.v7.P1.client.config.Configuration;

public class PreferenceLogin {
	private static String _USERNAME = "username";

	private static String _LANG = "language";

	private static String _SAVEPASSSWORD = "savePassword";

	private static String _PASSWORD = "password";

	private static final String _NetProxy_ProxyName = "netproxyname";
	private static final String _NetProxy_UserName = "netproxyusername";
	private static final String _NetProxy_Password = "netproxypassword";
	private static final String _NetProxy_IP = "netproxyip";
	private static final String _NetProxy_Port = "netproxyport";
	private static final String _NetProxy_Enable = "netproxyenable";
	private static final String _HXB_Sign_isSuccess = "hxbSignState"; 

	/**
	 * The node path includes Configuration.getID(), so clients with different IDs keep separate
	 * settings under the user root. The node is resolved once, when the class loads.
	 */
	private static Preferences login_prefer =
		Preferences.userRoot().node("/jedi/MTP4/C7_" + Configuration.getID() + "/reg/login");

	public static void saveUsername(String username) {
		login_prefer.put(_USERNAME, username);
	}
	
	/**
	 * The stored key is the prefix with the key argument appended; for example, key "u1" is stored
	 * under "hxbSignStateu1". getHXBSign builds the same key, so pass it the same string to read
	 * the value back.
	 */
	public static void saveHXBSignState(String key , String value ) {
		login_prefer.put(_HXB_Sign_isSuccess +key, value);
	}
	public static String getHXBSign(String userName) {
		return login_prefer.get(_HXB_Sign_isSuccess +userName, "");
	}

	public static void savePassword(String password) {
		login_prefer.put(_PASSWORD, password);
	}

	public static String getPassword() {
		return login_prefer.get(_PASSWORD, "");
	}

	public static String getUsername() {
		return login_prefer.get(_USERNAME, "");
	}

	/**
	 * The comparison ignores case, so "TRUE" also counts. A key that was never saved reads as ""
	 * and gives false.
	 */
	public static boolean isSavePassword() {
		return "true".equalsIgnoreCase(login_prefer.get(_SAVEPASSSWORD, ""));
	}

	/**
	 * Stored as the text "true" or "false" through string concatenation.
	 */
	public static void setSavePassword(boolean savePassword) {
		login_prefer.put(_SAVEPASSSWORD, savePassword + "");
	}

	public static void saveLocale(String locale) {
		login_prefer.put(_LANG, locale);
	}

	public static String getLocale() {
		return login_prefer.get(_LANG, "");
	}

	public static String getNetProxyName() {
		return login_prefer.get(_NetProxy_ProxyName, "");
	}

	/**
	 * Builds a proxy node named "userdefined" from the four values written by
	 * saveUserDefinedNetProxyInfo. If no port has been saved, the empty default makes
	 * Integer.parseInt throw NumberFormatException, which reaches the caller.
	 */
	public static SockProxyNode getUserDefinedNetProxyInfo() throws Exception {
		String userName = login_prefer.get(_NetProxy_UserName, "");
		String password = login_prefer.get(_NetProxy_Password, "");
		String ip = login_prefer.get(_NetProxy_IP, "");
		String port = login_prefer.get(_NetProxy_Port, "");
		SockProxyNode node = new SockProxyNode();
		node.setIp(ip);
		node.setName("userdefined");
		node.setPassword(password);
		node.setPort(Integer.parseInt(port));
		node.setUserName(userName);
		return node;
	}

	public static void saveUserDefinedNetProxyInfo(String ip, int port, String userName, String password) {
		login_prefer.put(_NetProxy_IP, ip);
		// The port is saved as decimal text, so 1080 becomes "1080", which
		// getUserDefinedNetProxyInfo parses back.
		login_prefer.put(_NetProxy_Port, port + "");
		login_prefer.put(_NetProxy_UserName, userName);
		login_prefer.put(_NetProxy_Password, password);
	}

	public static void saveNetProxyName(String proxyname) {
		login_prefer.put(_NetProxy_ProxyName, proxyname);

	}

	public static void saveNetProxyEnable(boolean bol) {
		login_prefer.put(_NetProxy_Enable, bol + "");
	}

	/**
	 * Defaults to "false" when never saved, so the proxy counts as disabled until
	 * saveNetProxyEnable(true) is called.
	 */
	public static boolean isNetProxyEnable() {
		return login_prefer.get(_NetProxy_Enable, "false").equalsIgnoreCase("true");
	}

}
