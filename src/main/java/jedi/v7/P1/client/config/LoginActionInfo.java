package jedi.v7.P1.client.config;

/**
 * A login-frame button that runs an Action class (for example the demo registration).
 */
public class LoginActionInfo extends LoginCfgButtonInfo {
	private Class actionClass;

	public LoginActionInfo(String id) {
		super(id);
	}

	public Class getActionClass() {
		return actionClass;
	}

	public void setActionClass(Class actionClass) {
		this.actionClass = actionClass;
	}
}
