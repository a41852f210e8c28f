/*
 * Builds a frame panel identical in content to ForeignHistroy_FramePanel: one
 * ForeignHistroy_TablePanel, added and made current, with Lang.LANG10106 in every title slot. It
 * returns null for the config handler and the init config file. It shares that class's frame key
 * and serialVersionUID.
 */
package jedi.v7.P1.client.frame.foreign.histroy;

import java.io.File;

import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.FramePanel;

public class ForeignHistroy_FramePanle extends FramePanel
{

	private static final long			serialVersionUID	= 8741159035600004435L;

	private ForeignHistroy_TablePanel	openOrderPanel;

	public ForeignHistroy_FramePanle(DockPanel dockPanel)
	{
		super(dockPanel);
		// The table panel is added and made current before colors and the frame configuration are
		// reset.
		initComponent();
		updateColor();
		resetFramePanelCfg();
	}

	private void initComponent()
	{
		this.openOrderPanel = new ForeignHistroy_TablePanel(dockPanel);
		addContentPanel(openOrderPanel);
		changeCurentContentPanel(openOrderPanel.getPanelId());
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
		return Lang.LANG10106;
	}

	@Override
	public String getFrameSideTitle()
	{
		return Lang.LANG10106;
	}

	@Override
	public String getFrameTabTitle()
	{
		return Lang.LANG10106;
	}

	@Override
	public String getFrameTooltip()
	{
		return Lang.LANG10106;
	}

	@Override
	public String getFrameKey()
	{
		// The same literal serves as ForeignHistroy_Table's table ID and as
		// ForeignHistroy_FramePanel's key.
		return "ForeignHistroyFrame";
	}
}
