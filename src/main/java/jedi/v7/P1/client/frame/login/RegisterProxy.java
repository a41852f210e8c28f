package jedi.v7.P1.client.frame.login;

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

import javax.swing.ImageIcon;

import jedi.v7.P1.client.util.IOUtil;

import sun.security.action.GetPropertyAction;

/**
 * <code>RegisterProxy</code> sends registration requests to the register server over HTTP.
 * 
 */
public class RegisterProxy implements IUserRegister
{

	/** Cookie taken from the first response and sent with later requests. */
	private static String cookieValue;

	public static RegisterReqResult checkAeid(String url, String aeid)
			throws Exception
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("Key_Aeid", aeid);
		map.put("KEY_REQUESTTYPE", "CheckAeid");
		String xml = requestServer(url, map, "POST", 1) + "";
		return parseXML(xml);
	}

	public static RegisterReqResult registerUser(String url, Map<String, String> infoMap)
			throws Exception
	{
		infoMap.put("KEY_REQUESTTYPE", "ClientReg");
		String xml = (String) requestServer(url, infoMap, "POST", 1);
		if (xml == null)
		{
			throw new Exception("Register User Failed!");
		}
		return parseXML(xml);
	}

	/**
	 * Loads the verification code image.
	 * 
	 * @param url
	 * @return the image, or null on failure
	 */
	public static ImageIcon requestValidCode(String url)
	{

		Map<String, String> map = new HashMap<String, String>();
		map.put("KEY_REQUESTTYPE", "ValidCode");
		map.put("Key_Reg_Type", "normal");
		try
		{
			Object obj = requestServer(url, map, "POST", 2);
			if (obj == null)
				return null;

			return new ImageIcon((byte[]) obj);
		} catch (Exception ex)
		{
			return null;
		}
	}

	/**
	 * Parses the server's XML answer into a result.
	 * 
	 * @param xml
	 * @return the parsed result
	 * @throws Exception
	 */
	private static RegisterReqResult parseXML(String xml) throws Exception
	{
		ByteArrayInputStream is = new ByteArrayInputStream(xml.getBytes());
		XMLNode node = XMLCaptain.parseStream(is);
		boolean succeed = "true".equalsIgnoreCase(node.getPro("succeed"));

		String errorCode = "";
		if (!succeed)
			errorCode = node.getPro("errcode");
		RegisterReqResult result = new RegisterReqResult(succeed, errorCode);
		int subNodeSize = node.getSubNodeSize();
		for (int i = 0; i < subNodeSize; i++)
		{
			XMLNode subNode = node.getSubNode(i);
			String name = subNode.getName();
			String value = subNode.getValue();
			result.setResultParam(name, value);
		}

		return result;
	}

	/**
	 * Appends a timestamp so the request is not served from a cache.
	 * 
	 * @param url
	 * @return the url with a date parameter
	 */
	private static String getRandomUrl(String url)
	{
		return url + "?date=" + System.currentTimeMillis();
	}

	/**
	 * 
	 * @param urlStr
	 * @param infoMap
	 * @param returnInfoType
	 *            1 returns a String, 2 a byte[], 3 a deserialized Object; any other value returns null
	 * @return the response, or null on failure
	 */
	public static Object requestServer(String urlStr, Map<String, String> infoMap, String requestMethod,
			int returnInfoType)
	{

		HttpURLConnection urlConnection = null;
		try
		{
			String reqInfo = getRandomUrl(urlStr)
					+ convertReqInfoToString(infoMap);
			URL url = new URL(reqInfo);
			urlConnection = (HttpURLConnection) url.openConnection();

			urlConnection.setRequestMethod(requestMethod);
			urlConnection.setRequestProperty("Cookie", "");
			urlConnection.setRequestProperty("Connection", "Keep-Alive");
			if (cookieValue != null)
			{
				urlConnection.setRequestProperty("Cookie", cookieValue);
			}
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setUseCaches(true);

			Object result = null;
			switch (returnInfoType)
			{
			case 1:
				result = IOUtil.readTextFromIS(urlConnection.getInputStream());
				break;
			case 2:
				result = IOUtil.loadBytesFromIS(urlConnection.getInputStream());
				break;
			case 3:
				result = IOUtil.loadObjectFromInputStream(urlConnection.getInputStream());
				break;
			default:

				break;
			}
			if (cookieValue == null)
				cookieValue = getCookieValue(urlConnection);
			return result;

		} catch (Exception e)
		{
			e.printStackTrace();
		} finally
		{
			try
			{
				if (urlConnection != null)
					urlConnection.disconnect();
			} catch (Exception e)
			{
			}
		}

		return null;
	}

	/**
	 * Reads the Set-Cookie header of the response.
	 * 
	 * @param hc
	 * @return the cookie value
	 */
	private static String getCookieValue(HttpURLConnection hc)
	{
		return hc.getHeaderField("Set-Cookie");
	}

	static String dfltEncName = AccessController
			.doPrivileged(new GetPropertyAction("file.encoding"));

	/**
	 * Builds the query parameters from the map.
	 * 
	 * @param infoMap
	 * @return the parameters as "&a=123&b=456", values UTF-8 encoded
	 */
	private static String convertReqInfoToString(Map<String, String> infoMap) throws UnsupportedEncodingException
	{
		String[] keyArray = infoMap.keySet().toArray(new String[0]);
		StringBuffer sb = new StringBuffer();
		for (String key : keyArray)
		{
			sb.append("&" + key + "=" + URLEncoder.encode(infoMap.get(key) + "", "utf-8"));
		}
		return sb.toString();
	}

	public static void main(String[] args) throws Exception
	{
	}
}
