/*
 * Defines the four login-frame type strings; LoginConfig uses TYPE1 as its default and its
 * fallback.
 */
package jedi.v7.P1.client.config.usenewlogin;

public class LoginInterface {
	
	public static final String LOGINFRAME_TYPE1 = "TYPE1";
	
	public static final String LOGINFRAME_TYPE2 = "TYPE2";
	
	public static final String LOGINFRAME_TYPE3 = "TYPE3";
	
	public static final String LOGINFRAME_TYPE4 = "TYPE4";
}
