/*
 * Minimal content panel with the fixed id Rates and label Rate. Its work space is a plain
 * left-aligned label, and its top control panel reports the title RateLabel.
 */
package jedi.v7.P1.client.panel;

import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;

import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.frame.DockPanel;

public class RatesPanel extends ContentPanel {

	public RatesPanel(DockPanel dockpanel) {
		super(dockpanel);
	}

	public String getPanelId() {
		return "Rates";
	}

	/**
	 * FramePanel.layoutFramePanel puts this title on the display toggle button while this panel is
	 * current.
	 */
	protected TopControlPanel createTopControlPanel() {

		return new TopControlPanel() {

			@Override
			public String getTitleBarLabel() {
				return "RateLabel";
			}

		};
	}

	protected JComponent createWorkSpace() {
		return new JLabel("RATE", JLabel.LEFT);
	}

	public String getPanelLabel() {
		return "Rate";
	}

	public void updateColor() {
		super.updateColor();
	}

	protected File getInitCfgFile(boolean forUserSetting) {
		return null;
	}

	protected void initComponent() {

	}

	protected ContentPanelCfgHandler createContentPanelCfgHandler(File columnDescFile) {
		return null;
	}

	public JTable[] getAllTableComponents() {
		return null;
	}

}
