package jedi.v7.P1.client.config;

import java.util.HashMap;
import java.util.Map;

/**
 * A button of the login frame, configured under Login in clientConfig.xml. Its sub-elements are
 * kept as attributes (name to text).
 */
public class LoginCfgButtonInfo {
	private String id;
	private String name;
	private boolean enabled = true;
	private Map<String, String> attributes = new HashMap<String, String>();

	public LoginCfgButtonInfo(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void addAttributes(Map attrs) {
		if (attrs != null) {
			attributes.putAll(attrs);
		}
	}

	/**
	 * Null when the element had no such sub-element.
	 */
	public String getAttribute(String key) {
		return attributes.get(key);
	}
}
