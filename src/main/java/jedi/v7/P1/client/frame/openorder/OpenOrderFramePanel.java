/*
 * Builds the dockable frame that holds the open-order table panel as its selected content panel.
 * It supplies the frame key and localized titles, and finds the XML file the frame layout is read
 * from or saved to. getInitCfgFile uses a per-user file when the "OrdersFrame" entry is enabled
 * and the shared default file otherwise.
 */
package jedi.v7.P1.client.frame.openorder;

import java.io.File;

import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.client.station.api.ClientAPI;

public class OpenOrderFramePanel extends FramePanel
{

	public OpenOrderFramePanel(DockPanel dockPanel)
	{
		super(dockPanel);
		initComponent();
		updateColor();
		resetFramePanelCfg();
	}

	/**
	 * Registers the table panel and makes it current through its panel id "order"; it is the only
	 * content panel added here.
	 */
	private void initComponent()
	{
		OpenOrderTablePanel openOrderPanel = new OpenOrderTablePanel(dockPanel);
		addContentPanel(openOrderPanel);
		changeCurentContentPanel(openOrderPanel.getPanelId());
	}

	@Override
	public String getFrameKey()
	{
		return "OrderFrame";
	}

	@Override
	public String getFrameTitle()
	{
		return Lang.FrameTitle_OpenOrderCommand;
	}

	@Override
	public String getFrameSideTitle()
	{
		return Lang.FrameSideTitle_OpenOrderCommand;
	}

	@Override
	public String getFrameTabTitle()
	{
		return Lang.FrameTabTitle_OpenOrderCommand;
	}

	@Override
	public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile)
	{
		return new DefaultFramePanelCfgHandler(this, initCfgFile);
	}

	/**
	 * With saveNotRead true, the per-user path is returned even if the file does not exist yet, so
	 * a save can create it. When reading, a missing per-user file falls back to
	 * DefaultOrdersFrame.xml. For user name u and configured name f.xml, the per-user file is
	 * user.dir/config/clientUICfg/u_f.xml.
	 */
	@Override
	public File getInitCfgFile(boolean saveNotRead)
	{
		InitCaptainInfo initCaptainInfo = Configuration.getInitCaptainInfo("OrdersFrame");
		if (null != initCaptainInfo && initCaptainInfo.isEnable())
		{
			String fileName = initCaptainInfo.getFileName();
			String filePath = System.getProperty("user.dir") +
					File.separator + "config" +
					File.separator + "clientUICfg" +
					File.separator + ClientAPI.getUserName() + "_" + fileName;
			File file = new File(filePath);
			if (saveNotRead)
			{
				return file;
			}
			else
			{
				if (file.exists() && file.isFile())
				{
					return file;
				}
				else
				{
					filePath = System.getProperty("user.dir") +
							File.separator + "config" +
							File.separator + "clientUICfg" +
							File.separator + "DefaultOrdersFrame.xml";
					return new File(filePath);
				}
			}
		}
		else if (!saveNotRead)
		{
			// With no enabled entry, reading still uses the shared default file, but saving gets
			// null.
			String filePath = System.getProperty("user.dir") +
					File.separator + "config" +
					File.separator + "clientUICfg" +
					File.separator + "DefaultOrdersFrame.xml";
			return new File(filePath);

		}
		else
		{
			return null;
		}
	}

	@Override
	public String getFrameTooltip()
	{
		return Lang.FrameTooltip_OpenOrder;
	}

}
