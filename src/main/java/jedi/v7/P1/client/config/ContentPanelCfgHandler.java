/*
 * Base for user-setting handlers tied to a ContentPanel and a config file. parseUserSetting here
 * ignores the navigator and reports success, so subclasses supply the setting text and the panel
 * initialisation.
 */
package jedi.v7.P1.client.config;

import com.ximpleware.VTDNav;

import java.io.File;

import jedi.v7.P1.client.panel.ContentPanel;

public abstract class ContentPanelCfgHandler extends AbstractUserSettingHandler {
	 private static final long serialVersionUID = -67868988406682537L;
	 private ContentPanel contentPanel;
	 public ContentPanelCfgHandler(ContentPanel contentPanel,File configFile) {
		super(configFile);
		this.contentPanel = contentPanel;
	}
	public ContentPanel getContentPanel() { return contentPanel; }
	@Override
	protected  boolean parseUserSetting(VTDNav vn)
	{	
		return true;
	}
	@Override
	public abstract String getUserSettingInfo();
	public abstract boolean initContentPanel();
}
