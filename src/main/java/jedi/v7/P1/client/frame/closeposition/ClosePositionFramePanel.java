/*
 * Hosts the closed-position view as a dockable frame that holds a single content panel, a
 * ClosePositionTablePanel. The constructor builds that panel, registers it for API data change
 * notifications, adds it and makes it the current content, then applies colour and frame
 * configuration. Every title variant returns the same localized text, and no configuration file or
 * handler is provided.
 */
package jedi.v7.P1.client.frame.closeposition;

import java.io.File;

import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;

public class ClosePositionFramePanel extends FramePanel
{
	private ClosePositionTablePanel openOrderPanel;

	public ClosePositionFramePanel(DockPanel dockPanel)
	{
		super(dockPanel);
		// The content panel must exist before updateColor and resetFramePanelCfg run, so
		// initComponent comes first.
		this.initComponent();
		this.updateColor();
		this.resetFramePanelCfg();
	}

	private void initComponent()
	{
		openOrderPanel = new ClosePositionTablePanel(dockPanel);
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(openOrderPanel);
		addContentPanel(openOrderPanel);
		// Switches by the id the table panel reports ("ClosedPosition"), so the panel just added
		// is the one shown.
		changeCurentContentPanel(openOrderPanel.getPanelId());
	}

	@Override
	public String getFrameKey()
	{
		return "ClosedPositionFrame";
	}

	@Override
	public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile)
	{
		return null;
	}

	@Override
	public File getInitCfgFile(boolean saveNotRead)
	{
		return null;
	}

	@Override
	public String getFrameTitle()
	{
		return Lang.FrameTitle_ClosedPosition;
	}

	@Override
	public String getFrameSideTitle()
	{
		return Lang.FrameTitle_ClosedPosition;
	}
	
	@Override
	public String getFrameTabTitle() 
	{
		return Lang.FrameTitle_ClosedPosition;
	}
	
	@Override
	public String getFrameTooltip()
	{
		return Lang.FrameTitle_ClosedPosition;
	}

}
