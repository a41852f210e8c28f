/*
 * Hosts a docked frame that lists recently traded instruments and keeps a price-pairs panel in
 * step with that list. Each new trade record goes to the recent-trade content panel. The
 * instrument list is then read back, filtered by visibility and pushed to the pairs panel, so both
 * views show the same set. The frame also decides which XML file its layout is read from and saved
 * to. When no per-user file applies, reads fall back to a shared default file. The constructor's
 * order matters: panels are built before colours and configuration are applied, and the first sync
 * runs last.
 */
package jedi.v7.P1.client.frame.trace;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.Icon;

import jedi.v7.P1.client.config.ClientImage;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.price.InstrumentFramePanel;
import jedi.v7.P1.client.frame.price.PairsTypeInterface;
import jedi.v7.P1.client.frame.price.PriceContentPanel;
import jedi.v7.P1.client.frame.price.PriceFramePanelCfgHandler;
import jedi.v7.P1.client.frame.price.PricePairsPanel;
import jedi.v7.P1.client.frame.price.PriceTypeInterface;
import jedi.v7.P1.client.frame.util.IconImageFactory;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.util.CommDataUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/**
 * Frame whose two content panels share one instrument list; the recent-trade panel is the source
 * and the pairs panel mirrors it.
 */
public class RecentTradeFramePanel extends InstrumentFramePanel {
	private PricePairsPanel pairPanel;
	private RecentTradeContentPanel panel;
	
	/**
	 * Components must exist before updateColor and resetFramePanelCfg touch them. synInstrument
	 * runs last so the pairs panel reflects the content panel's instruments once configuration has
	 * been applied.
	 */
	public RecentTradeFramePanel(DockPanel dockPanel) {
		super(dockPanel);
		
		initComponent();
		updateColor();
		
		resetFramePanelCfg();
		
		synInstrument();
	}
	
	private void initComponent() {
		panel = new RecentTradeContentPanel(dockPanel);
		addContentPanel(panel);
		
		pairPanel = new PricePairsPanel(dockPanel, PriceTypeInterface.PriceType_Common, PairsTypeInterface.PairsType_RecentTradeTable);
		addContentPanel(pairPanel);
		
		// Makes the recent-trade panel the current one, so the frame opens on it and not on the
		// pairs panel.
		changeCurentContentPanel(panel.getPanelId());
	}
	
	/**
	 * Every call rebuilds the whole instrument array for the pairs panel, not just the added
	 * entry.
	 */
	public void addRecentTradeRecord(Instrument instrument, Date tradeTime, boolean isTableRecord) {
		panel.addRecentTradeRecord(instrument, tradeTime, isTableRecord);
		
		synInstrument();
	}
	
	/**
	 * Resolves each name through the instrument document and keeps only visible instruments. For
	 * example, names A, B, C where B is not visible send [A, C] to the pairs panel. An empty list
	 * sends an empty array.
	 */
	private void synInstrument() {
		String[] instruments = panel.getInstruments();
		ArrayList list = new ArrayList();
		for (int i = 0; i < instruments.length; i++) {
			Instrument instru = InstrumentDoc.getInstrumentDoc().getInstrument(instruments[i]); 
			if (CommDataUtil.isInstrumentVisible(instru)) {
				list.add(instru);
			}
		}
		
		pairPanel.switchToCommMkt((Instrument[])list.toArray(new Instrument[0]));
	}

	@Override
	public String getFrameTitle() {
		return Lang.FrameTitle_RecentTrade;
	}
	
	@Override
	public String getFrameKey() {
		return "RecentTradeFrame";
	}
	
	@Override
	public String getFrameSideTitle() {
		return Lang.FrameSideTitle_RecentTrade;
	}
	
	@Override
	public String getFrameTabTitle() {
		return Lang.FrameTabTitle_RecentTrade;
	}
	
	@Override
	public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile) {
		return new PriceFramePanelCfgHandler(this, initCfgFile);
	}
	
	/**
	 * With an enabled entry, the path is user.dir/config/clientUICfg/<user>_<fileName>. For
	 * example, user u1 with fileName rt.xml gives u1_rt.xml. Saves get that path whether or not
	 * the file exists.
	 */
	@Override
	public File getInitCfgFile(boolean saveNotRead) {
		InitCaptainInfo initCaptainInfo = Configuration.getInitCaptainInfo("RecentTradeFrame");
		if (initCaptainInfo != null && initCaptainInfo.isEnable()) {
			String fileName = initCaptainInfo.getFileName();
			
			String filePath = new StringBuffer().append(System.getProperty("user.dir")).append(File.separator).append("config").append(File.separator).append("clientUICfg").append(File.separator).append(ClientAPI.getUserName()).append("_").append(fileName).toString();	
			File file = new File(filePath);
			if (saveNotRead) {		
				return file;
			}
			else {
				// A read needs an existing regular file. A missing file, or a directory with that
				// name, falls back to the shared default file.
				if (file.exists() && file.isFile()) {
					return file;
				}
				else {
					// 读的时候， 直接用DefaultRecentTradeFrame.xml
					filePath = new StringBuffer().append(System.getProperty("user.dir")).append(File.separator).append("config").append(File.separator).append("clientUICfg").append(File.separator).append("DefaultRecentTradeFrame.xml").toString();
					return new File(filePath);
				}
			}			
		}
		else {
			// With no entry or a disabled one, reads still get the default file, while saves get
			// null.
			if (!saveNotRead) {
				// 不是保存配置文件到本地,但是配置可能中的enable为false,而且又读不到,直接给定本地配置
				String filePath = new StringBuffer().append(System.getProperty("user.dir")).append(File.separator).append("config").append(File.separator).append("clientUICfg").append(File.separator).append("DefaultRecentTradeFrame.xml").toString();
				return new File(filePath);
			}
			else {
				return null;
			}
		}		
	}

	@Override
	public String[] getInstruments() {
		// Looks up the content panel by the id "recenttrade". It returns that panel's instruments
		// only when it is a PriceContentPanel, and null otherwise.
		ContentPanel panel = getContentPanel("recenttrade");
		if (panel instanceof PriceContentPanel) {
			return ((PriceContentPanel)panel).getInstruments();
		}
		return null;
	}
	
	@Override
	protected Icon getFramePanelIcon() {
		return IconImageFactory.getImageIcon(ClientImage.Icon_ContentPanel_RecentTrade);
	}
	
	@Override
	public String getFrameTooltip() {
		return Lang.FrameTooltip_RecentTrade;
	}
	
	@Override
	public void switchToCommMkt(Instrument[] instruments) {
	}

}
