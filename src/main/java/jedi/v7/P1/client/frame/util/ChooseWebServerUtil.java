/*
 * Picks the first reachable host from a configured list and builds a web URL for it.
 * getBestWebServer splits the setting on '+' into hosts, a path suffix and a timeout, then tries
 * the hosts in order through checkCanConnect. That method runs ping on a new thread and waits on a
 * PingWaitObject for its result. The first host whose TCP connect succeeds wins; null means none
 * did.
 */
package jedi.v7.P1.client.frame.util;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ChooseWebServerUtil {

	/**
	 * 轮询配置项各个站点，获得可以ping通的站点 并封装成一个正确的URL字符串
	 * 
	 * @param url
	 */
	public static String getBestWebServer(String url) throws Exception {
		if (url == null || url.trim().equals("")) {
			throw new Exception();
		}
		// A value without '+' is returned unchanged and unchecked.
		if (!url.contains("+")) {
			return url;
		}

		String bestUrl = null;

		// url格式 127.0.0.1:8080|127.0.0.2:8080+/sc_web?clientlanguage_key=zh+3000
		String prefix = url.split("\\+")[0];
		String suffix = url.split("\\+")[1];
		// Stored in a static field that ping reads, so it applies to later checks too.
		pingTimeout = Integer.parseInt(url.split("\\+")[2]);
		// 轮询各个IP和端口 前缀
		String allIpPorts[] = prefix.split("\\|");
		for (String ipPort : allIpPorts) {
			String[] ipPorts = ipPort.split(":");
			// Each entry must have the form host:port.
			if (checkCanConnect(ipPorts[0], ipPorts[1])) {
				// 相应结果
				bestUrl = "http://" + ipPorts[0] + ":" + ipPorts[1] + suffix;
				break;
			}
		}
		// 如果为null 则表示配置错误或可以ping通的站点不存在
		return bestUrl;

	}

	private static int pingTimeout;

	/**
	 * 基于线程来Ping一个IP 且阻塞等待的技术。
	 * 
	 * @param ip
	 * @param port
	 */
	private static boolean checkCanConnect(final String ip, final String port) {
		final PingWaitObject waitObject = new PingWaitObject();
		new Thread() {
			@Override
			public void run() {
				// 底层耗时操作
				ping(ip, Integer.parseInt(port), waitObject);
			}
		}.start();
		// 阻塞等待
		return waitObject.watiObject();
	}

	/**
	 * 耗时方法：连接指定的IP和端口。
	 */
	private static void ping(String ip, int port, PingWaitObject waitObject) {
		Socket socket = null;
		try {
			// The timeout limits both the connect and later reads, and a
			// non-positive value becomes 500 ms.
			if (pingTimeout <= 0) {
				pingTimeout = 500;
			}
			socket = new Socket();
			socket.connect(new InetSocketAddress(ip, port), pingTimeout);
			socket.setSoTimeout(pingTimeout);
			waitObject.notifyResult(true); // 通知结果，正确
		} catch (Exception e) {
			waitObject.notifyResult(false); // 通知结果，错误
			return;
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
				}
				socket = null;
			}
		}
	}
}
