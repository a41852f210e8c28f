/*
 * Builds a dockable frame whose only content is the open-position summary table. The constructor
 * creates the table panel, registers it for API data-change notifications and makes it the current
 * content, then applies colours and frame settings. The title, side title, tab title and tooltip
 * all use the same localized string. No configuration file or configuration handler is supplied,
 * since both methods return null.
 */
package jedi.v7.P1.client.frame.openpossummary;

import java.io.File;

import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;

public class OpenPosSummary_FramePanle extends FramePanel{

	
	private static final long serialVersionUID = -9170927559757932086L;

	
	public OpenPosSummary_FramePanle(DockPanel dockPanel)
	{
		super(dockPanel);
		
		initComponent();
		
		updateColor();
		
		resetFramePanelCfg();
	}
	
	private OpenPosSummary_TablePanel openOrderPanel;
	private void initComponent()
	{
		openOrderPanel = new OpenPosSummary_TablePanel(dockPanel);
		// Registering with the proxy is how the table panel receives API data-change events.
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(openOrderPanel);
		addContentPanel(openOrderPanel);

		// The panel is first added, then selected by its own id, which makes it the displayed
		// content.
		changeCurentContentPanel(openOrderPanel.getPanelId());
	}
	
	@Override
	public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile) {
		return null;
	}

	@Override
	public File getInitCfgFile(boolean saveNotRead) {
		return null;
	}

	@Override
	public String getFrameTitle() {
		return Lang.FrameTitle_OpenPosSummary;
	}

	@Override
	public String getFrameSideTitle() {
		return Lang.FrameTitle_OpenPosSummary;
	}
	
	@Override
	public String getFrameTabTitle() {
		return Lang.FrameTitle_OpenPosSummary;
	}

	@Override
	public String getFrameTooltip() {
		return Lang.FrameTitle_OpenPosSummary;
	}

	@Override
	public String getFrameKey() {
		return "OpenPosSummaryFrame";
	}
	
	

}
