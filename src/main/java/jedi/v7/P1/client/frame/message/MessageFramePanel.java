package jedi.v7.P1.client.frame.message;

import com.jidesoft.docking.DockableFrame;

import java.io.File;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.client.station.api.ClientAPI;

/**
 * 
 * 信息栏
 * 
 */
public class MessageFramePanel extends FramePanel {
	private MessageTablePanel messageTablePanel;

	public MessageFramePanel(DockPanel dockPanel) {
		super(dockPanel);
		initComponent();
		updateColor();
		resetFramePanelCfg();
		// 定时刷新框架图标,以反映是否有未读消息
		Thread t = new Thread() {
			@Override
			public void run() {
				while (true) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					final DockableFrame dockFrame = getDockableFrame();
					if (dockFrame != null) {
						SwingUtilities.invokeLater(new Runnable() {
							@Override
							public void run() {
								dockFrame.setFrameIcon(getFramePanelIcon());
							}
						});
					}

				}

			}

		};
		t.start();
	}

	private void initComponent() {
		messageTablePanel = new MessageTablePanel(dockPanel);
		this.addContentPanel(messageTablePanel);
		this.changeCurentContentPanel(messageTablePanel.getPanelId());
	}

	@Override
	public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile) {
		return new DefaultFramePanelCfgHandler(this, initCfgFile);
	}

	public String getFrameKey() {
		return "MessageFrame";
	}

	public String getFrameSideTitle() {
		return Lang.FrameSideTitle_Message;
	}

	public String getFrameTabTitle() {
		return Lang.FrameTabTitle_Message;
	}

	public String getFrameTitle() {
		return Lang.FrameTitle_Message;
	}

	public File getInitCfgFile(boolean saveNotRead) {
		InitCaptainInfo captain = Configuration.getInitCaptainInfo("MessageFrame");
		String fileName, filePath;
		if (captain != null && captain.isEnable()) {
			fileName = captain.getFileName();
			filePath = "";
			filePath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientUICfg"
					+ File.separator + ClientAPI.getUserName() + "_" + fileName;
			return new File(filePath);
		}
		return null;
	}

	@Override
	protected Icon getFramePanelIcon() {
		if (messageTablePanel != null) {
			boolean bol = messageTablePanel.hasUnReadMessage();
			return IconImageFactory.getImageIcon(bol ? ClientImage.Icon_FrameIcon_Message_Unread : ClientImage.Icon_FrameIcon_Message_Read);
		}
		return IconImageFactory.getImageIcon(ClientImage.Icon_FrameIcon_Message_Read);

	}

	public String getFrameTooltip() {
		return Lang.FrameTooltip_Message;
	}

}
