/*
 * Lazily builds one plug-in manager owned by the main frame, gives it a language provider for the
 * current client locale, and points it at a settings XML file under the working directory.
 */
package jedi.v7.P1.client.plug;

import java.awt.Window;
import java.io.File;
import java.io.Serializable;

import jedi.v7.P1.client.MainFrame;
import jedi.v7.P1.client.config.ClientLanguageCaptain;
import jedi.v7.P1.client.tool.plug.AbstractPlugManager;

public class PlugManager extends AbstractPlugManager implements Serializable {

	private static PlugManager instance;
	private static Object initLock = new Object();

	public static PlugManager getInstance() {
		// The lock ensures that concurrent first calls build only one instance.
		synchronized (initLock) {
			if (instance == null) {
				instance = new PlugManager(MainFrame.getInstance());
				instance.setPlugLangProvider(new DefaultPlugLangProvider(ClientLanguageCaptain.getCurrentLocale()));
			}
		}
		return instance;
	}

	private PlugManager(Window ow) {
		setOwnerWindow(ow);
	}

	@Override
	public void destroy() {
	}

	@Override
	public String getPlugXMLFilePath() {
		// With user.dir set to /opt/app, this gives /opt/app/plug/plugsetting.xml on Unix.
		return System.getProperty("user.dir") + File.separator + "plug" + File.separator + "plugsetting.xml";
	}

}
