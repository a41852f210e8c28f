/*
 * Puts the news table into a dockable frame. The constructor builds one NewsTablePanel, registers
 * it as the content panel and makes it current. The frame title bar carries that panel's top
 * control strip and listens for the frame's status changes. Every title form is Lang.News, the
 * frame key is a fixed string, and no configuration handler, configuration file or tooltip is
 * supplied.
 */
package jedi.v7.P1.client.news;

import java.io.File;

import jedi.v7.P1.client.config.DefaultFramePanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.FramePanel;
import jedi.v7.P1.client.panel.TitleLabel;

public class NewsFramePanel extends FramePanel {

	private NewsTablePanel tablePanel;

	public NewsFramePanel(DockPanel dockPanel) {
		super(dockPanel);

		// Runs after the base constructor, because it builds the table panel from the dockPanel
		// field that the base class holds.
		initComponent();
	}

	@Override
	protected TitleLabel createFrameTitleLabel() {
		TitleLabel title = new TitleLabel(this);
		// Adds the table panel's control strip to the title bar, so the filter controls sit in the
		// frame header rather than inside the content area.
		title.add(tablePanel.getNewsTableTopControlPanel());
		addFramePanelStatusListener(title);
		return title;
	}

	@Override
	public DefaultFramePanelCfgHandler createFramePanelCfgHandler(File initCfgFile) {
		return null;
	}

	private void initComponent() {
		tablePanel = new NewsTablePanel(dockPanel);
		addContentPanel(tablePanel);
		changeCurentContentPanel(tablePanel.getPanelId());
	}

	@Override
	public File getInitCfgFile(boolean saveOrLoadSimpleCfg) {
		return null;
	}

	@Override
	public String getFrameTitle() {
		return Lang.News;
	}

	@Override
	public String getFrameKey() {
		return "NewsFrame";
	}

	@Override
	public String getFrameTabTitle() {
		return Lang.News;
	}

	@Override
	public String getFrameSideTitle() {
		return Lang.News;
	}

	@Override
	public String getFrameTooltip() {
		return null;
	}

}
