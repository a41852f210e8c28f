package jedi.v7.P1.client.config;

/**
 * A root-level Action element of clientConfig.xml: whether an action is enabled and whether it
 * comes from a plug-in.
 */
public class ActionNode {
	private String id;
	private boolean enabled;
	private boolean plugIn;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isPlugIn() {
		return plugIn;
	}

	public void setPlugIn(boolean plugIn) {
		this.plugIn = plugIn;
	}
}
