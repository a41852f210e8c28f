/*
 * Stand-in for the maker's socket utility (allone.util.socket.address), which is not available:
 * the SOCKS proxy settings chosen in the login frame.
 */
package allone.util.socket.address;

import java.io.Serializable;

public class SockProxyNode implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String ip;
	private int port;
	private String userName;
	private String password;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
