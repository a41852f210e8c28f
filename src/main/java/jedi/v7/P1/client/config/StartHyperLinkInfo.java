/*
 * Carries one configured start link: an id fixed at construction, plus a name, URL and enabled
 * flag that are filled in later through setters.
 */
package jedi.v7.P1.client.config;

/**
 * A StartHyperLink entry of clientConfig.xml.
 */
public class StartHyperLinkInfo {
	private String id;
	private String name;
	private String url;
	/**
	 * Defaults to false, so an entry stays disabled unless setEnabled(true) is called.
	 */
	private boolean enabled;

	public StartHyperLinkInfo(String id) {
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
