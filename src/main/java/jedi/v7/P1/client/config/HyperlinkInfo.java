package jedi.v7.P1.client.config;

/**
 * A login-frame button that opens a web page.
 */
public class HyperlinkInfo extends LoginCfgButtonInfo {
	private String linkAddress;

	public HyperlinkInfo(String id) {
		super(id);
	}

	public String getLinkAddress() {
		return linkAddress;
	}

	public void setLinkAddress(String linkAddress) {
		this.linkAddress = linkAddress;
	}
}
