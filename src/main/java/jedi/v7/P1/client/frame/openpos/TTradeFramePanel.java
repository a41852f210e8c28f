/*
 * Dockable frame for open positions that hosts a single TTradeTablePanel. A checkbox in its title
 * toggles that table's integrated mode and retitles the dock frame to match. Trade changes and
 * incoming quotes are passed on to every content panel of the right type. Layout config is read
 * from a per-user file when the startup info enables one; otherwise the shared default file is
 * used.
 */
package jedi.v7.P1.client.frame.openpos;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.event.DockableFrameEvent;

import java.io.File;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.ContentPanelInfo;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.P1.client.panel.TitleLabel;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.quote.common.QuoteData;

public class TTradeFramePanel extends FramePanel {

	private JCheckBox integrateBox;

	private TTradeTablePanel openOrderPanel;

	public TTradeFramePanel(DockPanel dockPanel) {
		super(dockPanel);
		initComponent();
		updateColor();
		resetFramePanelCfg();

	}

	private void initComponent() {
		openOrderPanel = new TTradeTablePanel(dockPanel);
		addContentPanel(openOrderPanel);
		changeCurentContentPanel(openOrderPanel.getPanelId());
	}

	public void onTradeChanged(Long orderID) {
		// Returns early when no content panels are registered. Otherwise every TTradeTablePanel
		// receives the changed order id; other panel types are skipped.
		ContentPanelInfo[] contentPanelInfos = getAllContentPanelInfo();
		if (contentPanelInfos == null) {
			return;
		}
		for (int i = 0; i < contentPanelInfos.length; i++) {
			ContentPanel panel = getContentPanel(contentPanelInfos[i].getPanelId());
			if (panel instanceof TTradeTablePanel) {
				TTradeTablePanel tPanel = (TTradeTablePanel) panel;
				tPanel.onTradeChanged(orderID);
			}
		}
	}

	@Override
	protected TitleLabel createFrameTitleLabel() {
		integrateBox = new JCheckBox(Lang.CommLabel_IntegrateBox);
		integrateBox.setOpaque(false);
		// The checkbox starts from the table's current integrate flag, so the title and the table
		// agree from the start.
		integrateBox.setSelected(openOrderPanel.isIntegrate());
		integrateBox.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				openOrderPanel.setIntegrate(integrateBox.isSelected());
				// After switching the table's mode, the frame is found under getFrameKey. Its
				// title shows the checkbox label while integrated and the normal frame title
				// otherwise. Nothing is retitled if the docking manager has no such frame.
				final DockableFrame dockableFrame = dockPanel.getDockingManager().getFrame(getFrameKey());
				if (dockableFrame == null) {
					return;
				}
				dockableFrame.setTitle(integrateBox.isSelected() ? Lang.CommLabel_IntegrateBox : getFrameTitle());
			}
		});
		// The title label recolours the checkbox on activation and deactivation, so it follows the
		// title's active and inactive colours.
		TitleLabel titleLabel = new TitleLabel(this) {

			@Override
			public void dockableFrameActivated(DockableFrameEvent e) {
				super.dockableFrameActivated(e);
				if (integrateBox != null) {
					integrateBox.setForeground(ClientColor.Color_TitleLabel_fg_Activated);
				}
			}

			@Override
			public void dockableFrameDeactivated(DockableFrameEvent e) {
				super.dockableFrameDeactivated(e);
				if (integrateBox != null) {
					integrateBox.setForeground(ClientColor.Color_TitleLabel_fg_Deactivated);
				}
			}

		};
		titleLabel.add(integrateBox, "fix");
		// Registering the label as a status listener is what lets it receive those activation
		// events.
		addFramePanelStatusListener(titleLabel);
		return titleLabel;
	}

	public void onNewQuote(QuoteData quoteData) {
		// A null quote is dropped before the loop. Otherwise each content panel that implements
		// QuoteReceiver gets the quote.
		if (quoteData == null) {
			return;
		}
		ContentPanelInfo[] contentPanelInfos = getAllContentPanelInfo();
		if (contentPanelInfos == null) {
			return;
		}
		for (int i = 0; i < contentPanelInfos.length; i++) {
			ContentPanel panel = getContentPanel(contentPanelInfos[i].getPanelId());
			if (panel instanceof QuoteReceiver) {
				QuoteReceiver receiver = (QuoteReceiver) panel;
				receiver.recQuoteData(quoteData);
			}
		}
	}

	public String getFrameKey() {
		// The same key is used to look up the dock frame when the checkbox retitles it.
		return "PositionFrame";
	}

	public String getFrameTitle() {
		return Lang.FrameTitle_OpenPosition;
	}

	public String getFrameSideTitle() {
		return Lang.FrameSideTitle_OpenOrder;
	}

	public String getFrameTabTitle() {
		return Lang.FrameTabTitle_OpenOrder;
	}

	@Override
	public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile) {
		return new DefaultFramePanelCfgHandler(this, initCfgFile);
	}

	@Override
	public File getInitCfgFile(boolean saveNotRead) {
		// Without enabled startup info, reading returns DefaultOpenPosFrame.xml and saving returns
		// null. With it, the path is config/clientUICfg/<user>_<fileName> under user.dir; for user
		// u1 and file pos.xml, that is u1_pos.xml.
		InitCaptainInfo initCaptainInfo = Configuration.getInitCaptainInfo("OpenPosFrame");
		if (initCaptainInfo == null || !initCaptainInfo.isEnable()) {
			if (!saveNotRead) {
				String cfgPath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientUICfg" + File.separator
						+ "DefaultOpenPosFrame.xml";
				return new File(cfgPath);
			}
			return null;
		}
		String fileName = initCaptainInfo.getFileName();
		String cfgPath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientUICfg" + File.separator
				+ ClientAPI.getUserName() + "_" + fileName;
		File file = new File(cfgPath);
		// Saving returns the per-user path even if the file does not exist yet. Reading falls back
		// to the default file unless the per-user path is an existing regular file.
		if (saveNotRead) {
			return file;
		} else {
			if (file.exists() && file.isFile()) {
				return file;
			} else {
				cfgPath = System.getProperty("user.dir") + File.separator + "config" + File.separator + "clientUICfg" + File.separator
						+ "DefaultOpenPosFrame.xml";
				return new File(cfgPath);
			}
		}
	}

	public String getFrameTooltip() {
		return Lang.FrameTooltip_Trades;
	}
}
