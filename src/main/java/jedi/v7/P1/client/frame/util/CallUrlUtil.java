/*
 * Reports whether a URL can be opened; any parse or open failure, including a string without a
 * scheme, yields false.
 */
package jedi.v7.P1.client.frame.util;

import java.net.URL;

public class CallUrlUtil {

	public static boolean isOpen(String urlString){
		try{
			URL url = new URL(urlString);
			url.openStream().close();
			return true;
		}catch(Exception e){
			URL url=null;
			return false;
		}
	}
	
	public static void main(String[] args) {
		System.out.println(isOpen("http://www.baidu.com"));
		System.out.println(isOpen("www.baidu.com"));
	}
}
