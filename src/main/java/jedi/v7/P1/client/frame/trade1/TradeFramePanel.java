/*
 * A dock frame for open positions that hosts one TradeTablePanel. That table is registered for API
 * data changes and selected as the current content panel. Trade-change and quote events are
 * forwarded to content panels according to their type. The class also works out which XML layout
 * file to read or save for the current user.
 */
package jedi.v7.P1.client.frame.trade1;

import java.io.File;

import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.ContentPanelInfo;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.P1.client.proxy.APIDataChangeListenerProxy;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.quote.common.QuoteData;

/**
 * 持仓单Panel
 */
public class TradeFramePanel extends FramePanel {

	/**
	 * 持仓单Panel
	 */
	private TradeTablePanel openOrderPanel;

	public TradeFramePanel(DockPanel dockPanel) {
		super(dockPanel);
		// The table panel is added before updateColor and resetFramePanelCfg run on the frame.
		initComponent();
		updateColor();
		resetFramePanelCfg();
	}

	/**
	 * 初始化Panel
	 */
	private void initComponent() {
		openOrderPanel = new TradeTablePanel(dockPanel);
		// Registering with the proxy lets the table receive API data changes directly, in addition
		// to calls forwarded through onTradeChanged.
		APIDataChangeListenerProxy.getInstance().addAPIDataChangeListener(openOrderPanel);
		addContentPanel(openOrderPanel);
		// 切换到持仓界面
		this.changeCurentContentPanel(openOrderPanel.getPanelId());

	}

	/**
	 * 通知所有持仓界面交易单属性变化
	 */
	public void onTradeChanged(Long tradeID) {

		ContentPanelInfo[] infos = this.getAllContentPanelInfo();
		if (infos == null)
			return;
		ContentPanel panel;
		// Only content panels that are TradeTablePanel instances receive the trade id; other
		// panels are skipped.
		for (int i = 0; i < infos.length; i++) {
			panel = this.getContentPanel(infos[i].getPanelId());
			if (panel instanceof TradeTablePanel) {
				((TradeTablePanel) panel).onTradeChanged(tradeID);
			}
		}
	}

	/**
	 * 通知所有行情接收面板有新行情
	 */
	public void onNewQuote(QuoteData quote) {
		// 处理行情信息
		if (quote == null)
			return;
		// 更新行情
		ContentPanelInfo[] infos = this.getAllContentPanelInfo();
		if (infos == null)
			return;
		ContentPanel panel;
		// Any content panel that implements QuoteReceiver gets the quote, whatever its concrete
		// class.
		for (int i = 0; i < infos.length; i++) {
			panel = this.getContentPanel(infos[i].getPanelId());
			if (panel instanceof QuoteReceiver) {
				((QuoteReceiver) panel).recQuoteData(quote);
			}
		}
	}

	/**
	 * 获取持仓界面的标识key
	 * 
	 * @return the frameKey
	 */
	@Override
	public String getFrameKey() {
		return "TradeFrame";
	}

	@Override
	public String getFrameTitle() {
		return Lang.FrameTitle_Trade;
	}

	@Override
	public String getFrameSideTitle() {
		return Lang.FrameTitle_Trade;
	}

	@Override
	public String getFrameTabTitle() {
		return Lang.FrameTitle_Trade;
	}

	@Override
	public DefaultFramePanelCfgHandler createFramePanelCfgHandler(
			File initCfgFile) {
		return new DefaultFramePanelCfgHandler(this, initCfgFile);
	}

	@Override
	public File getInitCfgFile(boolean saveNotRead) {
		// The configuration entry is looked up under "OpenPosFrame", not under the frame key.
		InitCaptainInfo initCaptainInfo = Configuration
				.getInitCaptainInfo("OpenPosFrame");
		if (initCaptainInfo != null && initCaptainInfo.isEnable()) {
			String fileName = initCaptainInfo.getFileName();
			// The per-user file path is user.dir/config/clientUICfg/<user>_<fileName>. For
			// example, "/app", "u1" and "pos.xml" give /app/config/clientUICfg/u1_pos.xml.
			String filePath = System.getProperty("user.dir")
					+ File.separator + "config" + File.separator
					+ "clientUICfg" + File.separator + ClientAPI.getUserName()
					+ "_" + fileName;
			File file = new File(filePath);
			// For saving, the per-user path is returned even when the file does not exist yet.
			if (saveNotRead)
				return file;
			if (file.exists() && file.isFile()) {
				return file;
			} else {
				// When reading and no per-user file exists, the shared DefaultOpenPosFrame.xml is
				// used instead.
				filePath = System.getProperty("user.dir")
						+ File.separator
						+ "config"
						+ File.separator
						+ "clientUICfg"
						+ File.separator
						+ "DefaultOpenPosFrame.xml";
				return new File(filePath);
			}
		} else {
			// With no entry, or a disabled one, reading falls back to the shared default file and
			// saving gets null.
			if (!saveNotRead) {
				String filePath = System.getProperty("user.dir")
						+ File.separator
						+ "config"
						+ File.separator
						+ "clientUICfg"
						+ File.separator
						+ "DefaultOpenPosFrame.xml";
				return new File(filePath);
			}
		}
		return null;
	}

	@Override
	public String getFrameTooltip() {

		return Lang.FrameTooltip_Trades;
	}
}
