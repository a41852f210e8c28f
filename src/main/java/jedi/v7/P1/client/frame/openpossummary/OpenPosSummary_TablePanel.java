/*
 * Hosts the open-position summary table in a dockable content panel. The workspace builds the
 * table on demand, which in turn builds its model. The same lazily created table is also returned
 * to callers that collect the panel's tables.
 */
package jedi.v7.P1.client.frame.openpossummary;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.TopControlPanel;

public class OpenPosSummary_TablePanel extends ContentPanel {

	private static final long serialVersionUID = 8199735496380931055L;

	public OpenPosSummary_TablePanel(DockPanel dockPanel) {
		super(dockPanel);
	}

	private OpenPosSummary_Table table = null;
	private OpenPosSummary_TableModel model = null;

	@Override
	protected void initComponent() {

	}

	/**
	 * Creates the table once, wiring in this package's renderer and comparator; later calls,
	 * including those from getAllTableComponents, reuse the same instance.
	 */
	private OpenPosSummary_Table getOpenPosSummaryTable() {

		if (this.table == null) {
			this.table = new OpenPosSummary_Table(this.getModel());
			OpenPosSummary_Table.initJediFilterableSortTable(this.table, new OpenPosSummary_TableRender(), null, new OpenPosSummary_TableCompare(), null, null, null);
		}
		return this.table;
	}

	private OpenPosSummary_TableModel getModel() {
		if (this.model == null) {
			this.model = new OpenPosSummary_TableModel();
		}
		return this.model;
	}

	/**
	 * This panel supplies no config handler, top control panel or init config file; each of these
	 * hooks returns null.
	 */
	@Override
	protected ContentPanelCfgHandler createContentPanelCfgHandler(File initCfgFile) {
		return null;
	}

	@Override
	protected TopControlPanel createTopControlPanel() {
		return null;
	}

	@Override
	protected JComponent createWorkSpace() {
		JPanel workSpace = new JPanel(new BorderLayout());
		// With no constraint given, BorderLayout places the scroll pane in the center, so it fills
		// the workspace.
		workSpace.add(getOpenPosSummaryTable().createContainerScrollPane());
		return workSpace;
	}

	@Override
	protected File getInitCfgFile(boolean saveNotRead) {
		return null;
	}

	@Override
	public String getPanelId() {
		return "OpenPosSummaryFrame";
	}

	@Override
	public String getPanelLabel() {
		return Lang.FrameTitle_OpenPosSummary;
	}

	@Override
	public JTable[] getAllTableComponents() {
		return new JTable[] { getOpenPosSummaryTable() };
	}
}
