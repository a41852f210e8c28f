/*
 * Holds the Login element's save-password switch, which stays false until setSavePassword runs.
 */
package jedi.v7.P1.client.config;

/**
 * The Login element of clientConfig.xml.
 */
public class LoginCfg {
	private boolean savePassword;

	public boolean isSavePassword() {
		return savePassword;
	}

	public void setSavePassword(boolean savePassword) {
		this.savePassword = savePassword;
	}
}
