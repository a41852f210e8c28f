/*
 * Frame panel for account activity. The constructor installs one `AccActivityTablePanel` as the
 * current content panel, applies colors, then resets configuration. Every title, side title, tab
 * title and tooltip is `Lang.AccountActivity` under the `FRAMEID_ACCACTIVITY` key.
 * `getInitCfgFile` picks the per-user or default XML file that the `DefaultFramePanelCfgHandler`
 * is built with.
 */
package jedi.v7.P1.client.frame.accactivity;

import java.io.File;

import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.Frames;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.client.station.api.ClientAPI;

public class AccActivityFramePanel extends FramePanel
{

	public AccActivityFramePanel(DockPanel dockPanel)
	{
		super(dockPanel);
		initComponent();
		updateColor();
		resetFramePanelCfg();
	}

    private void initComponent()
    {
        AccActivityTablePanel openOrderPanel = new AccActivityTablePanel(dockPanel);
		this.addContentPanel(openOrderPanel);
		changeCurentContentPanel(openOrderPanel.getPanelId());
	}

	@Override
	public String getFrameKey()
	{
		return Frames.FRAMEID_ACCACTIVITY;
	}

	@Override
	public String getFrameTitle()
	{
		return Lang.AccountActivity;
	}

	@Override
	public String getFrameSideTitle()
	{
		return Lang.AccountActivity;
	}

	@Override
	public String getFrameTabTitle()
	{
		return Lang.AccountActivity;
	}

	@Override
	public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile)
	{
		return new DefaultFramePanelCfgHandler(this, initCfgFile);
	}
	
	@Override
	public File getInitCfgFile(boolean saveNotRead)
	{
		// Reads the `OrdersFrame` entry, so this frame shares the orders frame's configuration
		// files.
		InitCaptainInfo captain = Configuration.getInitCaptainInfo("OrdersFrame");
		if (captain!=null&&captain.isEnable())
		{
			String fName = captain.getFileName();
			// For example, user "u1" and file name "Orders.xml" give
			// `<user.dir>/config/clientUICfg/u1_Orders.xml`.
			String path = System.getProperty("user.dir")+File.separator+"config"+File.separator+"clientUICfg"+File.separator+ClientAPI.getUserName()+"_"+fName;
			File csvFile = new File(path);
			// Saving gets the per-user path even if the file does not exist yet, so a save can
			// create it.
			if(saveNotRead)
				return csvFile;
			else
			{
				// Reading falls back to `DefaultOrdersFrame.xml` when the per-user file is missing
				// or is not a regular file.
				if(csvFile.exists()&&csvFile.isFile())
					return csvFile;
				else
				{
					path = System.getProperty("user.dir")+File.separator+"config"+File.separator+"clientUICfg"+File.separator+"DefaultOrdersFrame.xml";
					return new File(path);
				}
			}
		}
		else
		{
			// With no entry, or a disabled one, reads use the default file while saves get null,
			// which callers must handle.
			if(!saveNotRead)
			{
				String path = System.getProperty("user.dir")+File.separator+"config"+File.separator+"clientUICfg"+File.separator+"DefaultOrdersFrame.xml";
				return new File(path);
			}
			return null;
		}
	}

	@Override
	public String getFrameTooltip()
	{
		return Lang.AccountActivity;
	}

}
