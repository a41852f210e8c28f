/*
 * Sends the phone-registration requests (AEID check, user registration and verification code) to
 * an HTTP server and parses each XML reply into a PhoneRegisterReqResult. Each public request
 * builds a parameter map tagged with KEY_REQUESTTYPE and passes it to requestServer. requestServer
 * appends a timestamp and the URL-encoded parameters to the URL, reads the reply as text, and
 * parseXML turns that text into the result. The first Set-Cookie header received is kept in a
 * static field and sent with every later request, so all calls through this class share one server
 * session. Failures inside requestServer are printed and turn into a null reply.
 */
package jedi.v7.P1.client.frame.login.reg.phonereg;

import allone.xml.parser.XMLCaptain;
import allone.xml.parser.XMLNode;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.AccessController;
import java.util.HashMap;
import java.util.Map;

import jedi.v7.P1.client.frame.login.IUserRegister;
import jedi.v7.P1.client.util.IOUtil;

import sun.security.action.GetPropertyAction;

/**
 * 
 * 手机方式注册用户代理类
 * 
 */
public class PhoneRegisterProxy implements IUserRegister {
	
	/**
	 * Shared by every request in the process; it stays null until a reply carries a Set-Cookie
	 * header and is then never replaced.
	 */
	private static String cookieValue = null;
	
	/**
	 * 检测AEID<br>
	 * 
	 * @param url
	 *            连接的服务器URL
	 * @param aeid
	 *            检测Aeid
	 * @return 检测结果
	 * @throws Exception
	 *             http链接到服务器失败(没读取到有效数据）
	 */
	public static PhoneRegisterReqResult checkAeid(String url, String aeid) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("Key_Aeid", aeid);
		map.put("KEY_REQUESTTYPE", "CheckAeid");
		// Appending "" turns a null reply into the text "null", so a failed request reaches
		// parseXML instead of the null check used by registerUser.
		String xml = requestServer(url, map, "POST", 1) + "";
		return parseXML(xml);
	}

	/**
	 * 注册用户 <br>
	 * 
	 * @param url
	 *            连接的服务器URL
	 * @param infoMap
	 *            包含用户信息的Map
	 * @return 注册结果
	 * @throws Exception
	 *             http链接到服务器失败(没读取到有效数据）<br>
	 */
	public static PhoneRegisterReqResult registerUser(String url, Map<String, String> infoMap) throws Exception {
		// This writes the request type into the caller's own map, which also affects any later use
		// of that map.
		infoMap.put("KEY_REQUESTTYPE", "ClientReg");
		// requestServer returns null on any connection or read failure, and that null is turned
		// into an exception here.
		String xml = (String) requestServer(url, infoMap, "POST", 1);
		if (xml == null) {
			throw new Exception("Register User Failed!");
		}
		return parseXML(xml);
	}
	/**
	 * 提交获取验证码的请求<br>
	 * 
	 * @param url
	 *            连接的服务器URL
	 * @param cellPhone
	 *            手机号
	 * @return 请求结果,失败时返回null<br>
	 */
	public static PhoneRegisterReqResult requestValidCodeByCellPhone(String url, String cellPhone) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("KEY_REQUESTTYPE", "ValidCode");
		map.put("Key_Phone", cellPhone);
		map.put("Key_Reg_Type", "phoneMsg");

		String xml;
		try {
			// Connection failures, a null reply (toString throws) and XML parse errors all land in
			// the empty catch below, so the caller only ever sees null.
			xml = requestServer(url.trim(), map, "POST", 1).toString();
			if (xml == null) {
				throw new Exception("requestValidByCellPhone User Failed!");
			}
			return parseXML(xml);
		} catch (Exception e) {
		}
		return null;
		
	}

	/**
	 * 分析xml获得注册结果信息<br>
	 * 
	 * @param xml 服务器xml信息
	 * @return 分析结果
	 * @throws Exception
	 *             从流中读取XML树失败<br>
	 */
	private static PhoneRegisterReqResult parseXML(String xml) throws Exception {
		// getBytes uses the platform default charset, so the reply text is re-encoded before the
		// parser reads it.
		ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());
		XMLNode node = XMLCaptain.parseStream(is);
		// Any value other than "true", ignoring case, is treated as failure.
		boolean succeed = "true".equalsIgnoreCase(node.getPro("succeed"));
		String errorCode = "";
		if (!succeed) {
			// errcode is read only on failure; the result constructor turns a null code into "".
			errorCode = node.getPro("errcode");
		}
		PhoneRegisterReqResult result = new PhoneRegisterReqResult(succeed, errorCode);
		// Each child element becomes a result parameter keyed by its element name; a later child
		// with the same name overwrites an earlier one.
		for (int i = 0, subNodeSize = node.getSubNodeSize(); i < subNodeSize; i++) {
			XMLNode subNode = node.getSubNode(i);
			String name = subNode.getName();
			String value = subNode.getValue();
			result.setResultParam(name, value);
		}
		return result;
	}

	/**
	 * 对url加上一个Random参数,防Cache
	 * 
	 * @param url
	 * @return
	 */
	private static String getRandomUrl(String url) {
		// A URL u becomes "u?date=<current millis>", so u must not already carry a query string,
		// because the parameters are then appended with "&".
		return url + "?date=" + System.currentTimeMillis();
	}

	/**
	 * 连接服务器并获得用户的信息 <br>
	 * @param urlStr URL
	 * @param infoMap 保存用户信息的Map
	 * @param requestMethod 提交的方式
	 * @param returnInfoType 获得返回信息方式<br>
	 *        1:返回查询结果的String形式数据<br>
	 *        2:返回查询结果的byte[]形式数据<br>
	 *        3:返回查询结果的object形式数据<br>
	 * @return
	 */
	public static Object requestServer(String urlStr, Map<String, String> infoMap, String requestMethod,
			int returnInfoType) {
		HttpURLConnection urlConnection = null;
		try {
			// Parameters travel in the query string even for POST. For example, with Key_Phone set
			// to "1 3" the URL becomes "u?date=…&Key_Phone=1+3". Pair order follows HashMap
			// iteration.
			urlStr = getRandomUrl(urlStr) + convertReqInfoToString(infoMap);
			URL url = new URL(urlStr);

			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestMethod(requestMethod);

			// The Cookie header is cleared first and replaced only when a session cookie has been
			// stored.
			urlConnection.setRequestProperty("Cookie", "");
			urlConnection.setRequestProperty("Connection", "Keep-Alive");
			if (cookieValue != null) {
				urlConnection.setRequestProperty("Cookie", cookieValue);
			}
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(true);

			Object result = null;
			// Any other returnInfoType leaves the result null without reading the response stream.
			switch (returnInfoType) {
			case 1:
				result = IOUtil.readTextFromIS(urlConnection.getInputStream());
				break;
			case 2:
				result = IOUtil.loadBytesFromIS(urlConnection.getInputStream());
				break;
			case 3:
				result = IOUtil.loadObjectFromInputStream(urlConnection.getInputStream());
				break;
			}
			// The cookie is captured only after the body has been read, and only the first one
			// received is kept.
			if (cookieValue == null) {
				cookieValue = urlConnection.getHeaderField("Set-Cookie");
			}
			return result;
		} catch (Exception e) {
			// Every failure ends here: the stack trace is printed and null is returned below.
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				try {
					urlConnection.disconnect();
				} catch (Exception e) {
				}
			}
		}
		return null;
	}

	static String dfltEncName = AccessController.doPrivileged(new GetPropertyAction("file.encoding"));

	/**
	 * 将Map中的用户信息转换到String类型
	 * 
	 * @param infoMap
	 *            用户信息
	 * @return 转换后的用户信息
	 * @throws UnsupportedEncodingException
	 */
	private static String convertReqInfoToString(Map<String, String> infoMap) throws UnsupportedEncodingException {
		// Each pair is prefixed with "&" because getRandomUrl has already opened the query with
		// "?date=". A null value is sent as the text "null" through the + "" concatenation, and
		// values are always UTF-8 encoded.
		String[] keyArray = infoMap.keySet().toArray(new String[] {});
		StringBuffer sb = new StringBuffer();
		for (String key : keyArray) {
			sb.append("&" + key + "=" + URLEncoder.encode(infoMap.get(key) + "", "utf-8"));
		}
		return sb.toString();
	}

	public static void main(String[] args) throws Exception {
	}

}
