/*
 * Content panel that shows the open-position table and reports the instruments of the user's
 * trades and orders. initComponent builds the model (with its account row), the table with ID
 * "openposition", the renderer and the row comparator. createWorkSpace dereferences tradeTable, so
 * it relies on initComponent having run first. Layout configuration comes from a per-user XML
 * file, or from DefaultOpenPos.xml as a fallback.
 */
package jedi.v7.P1.client.frame.trade1;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.DefaultTableContentPanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.event.UIInstruemntProvider;
import jedi.v7.P1.client.panel.ContentPanel;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.comm.datastruct.DB.TTrade4CFD;
import jedi.v7.station.comm.ui.table.JediFilterableSortTable;
import jedi.v7.trade.service.doc.user.UserDoc;

public class TradeTablePanel extends ContentPanel implements
		UIInstruemntProvider {
	private TradeTable tradeTable;
	private TradeTableModel tradeTableModel;
	private TradeTableRenderer tradeTableRenderer;

	public TradeTablePanel(DockPanel dockPanel) {
		super(dockPanel);
	}

	private void initOpenOrderTable() {
		// true makes the model insert the default account row between trades and orders.
		tradeTableModel = new TradeTableModel(true);
		tradeTable = new TradeTable(tradeTableModel, true, false) {
			@Override
			public String getTableID() {
				return "openposition";
			}

		};
		tradeTableRenderer = new TradeTableRenderer();
		// Wires the renderer and TradeTableRowComparator into the table. The other options are
		// passed as null.
		JediFilterableSortTable.initJediFilterableSortTable(tradeTable,
				tradeTableRenderer, null, 
				new TradeTableRowComparator(),null,null,
				null);
	}

	@Override
	protected TopControlPanel createTopControlPanel() {
		return null;
	}

	@Override
	protected JComponent createWorkSpace() {
		JPanel workSpace = new JPanel(new BorderLayout());
		// The table must already exist here, or this throws a NullPointerException.
		workSpace.add(tradeTable.createContainerScrollPane());
		return workSpace;
	}

	@Override
	public String getPanelId() {
		return "position";
	}

	@Override
	public String getPanelLabel() {
		return Lang.ContentPanelLabel_OpenPosition;
	}

	@Override
	public FreshUIInterface[] getAllFreshUIInterface() {
		// The model registers itself with FreshUIHandler in its own initModelOthers, so the panel
		// exposes nothing.
		return new FreshUIInterface[] {};
	}

	@Override
	public void updateColor() {
		// The renderer is created in the same method as the table, so checking the table alone
		// also covers the renderer.
		if (tradeTable != null) {
			tradeTableRenderer.updateColor();
			tradeTable.updateColor();
			Container container = tradeTable.getParent();
			if (container != null) {
				container
						.setBackground(ClientColor.Color_TableScroll_bg);
			}
		}
		if(tradeTableModel!=null){
			// Firing a data change makes existing cells repaint with the new colors.
			tradeTableModel.fireTableDataChanged();
		}
	}

	@Override
	public JTable[] getAllTableComponents() {
		return new JTable[] { tradeTable };
	}

	@Override
	protected ContentPanelCfgHandler createContentPanelCfgHandler(
			File initCfgFile) {
		return new DefaultTableContentPanelCfgHandler(this, initCfgFile);
	}

	/**
	 * If the "OpenPos" entry is absent or disabled, a read returns DefaultOpenPos.xml and a save
	 * returns null. Otherwise the per-user file is used, e.g. user u1 with file pos.xml gives
	 * config/clientUICfg/u1_Trade_pos.xml under user.dir, apart from the Positions table's u1_pos.xml.
	 */
	@Override
	protected File getInitCfgFile(boolean saveNotRead) {
		InitCaptainInfo initCaptainInfo = Configuration
				.getInitCaptainInfo("OpenPos");
		if (initCaptainInfo == null || !initCaptainInfo.isEnable()) {
			if (!saveNotRead) {
				String filePath = System.getProperty("user.dir")
						+ File.separator + "config" + File.separator
						+ "clientUICfg" + File.separator + "DefaultOpenPos.xml";
				return new File(filePath);
			}
			return null;
		}
		String fileName = initCaptainInfo.getFileName();
		String filePath = System.getProperty("user.dir") + File.separator
				+ "config" + File.separator + "clientUICfg" + File.separator
				+ ClientAPI.getUserName() + "_Trade_" + fileName;
		File file = new File(filePath);
		// A save gets the per-user path whether or not the file exists yet.
		if (saveNotRead) {
			return file;
		}
		// A read uses the per-user file only if it exists as a regular file. Otherwise it falls
		// back to DefaultOpenPos.xml.
		if (file.exists() && file.isFile()) {
			return file;
		}
		filePath = System.getProperty("user.dir") + File.separator + "config"
				+ File.separator + "clientUICfg" + File.separator
				+ "DefaultOpenPos.xml";
		return new File(filePath);
	}

	@Override
	protected void initComponent() {
		initOpenOrderTable();
	}

	@Override
	public String[] getInstruments() {
		// Unlike the model, this includes orders of every type, and it skips a null array instead
		// of failing.
		TTrade4CFD[] trades = UserDoc.getUserDoc().getTrade4CFDVec();
		TOrders4CFD[] orders = UserDoc.getUserDoc().getOrder4CFDVec();
		// The set removes duplicate instruments, and HashSet gives no particular order in the
		// result.
		Set<String> instSet = new HashSet<>();
		if (trades != null) {
			for (TTrade4CFD trade : trades) {
				instSet.add(trade.getInstrument());
			}
		}
		if (orders != null) {
			for (TOrders4CFD order : orders) {
				instSet.add(order.getInstrument());
			}
		}
		return instSet.toArray(new String[] {});
	}

	@Override
	public String[] getShowingInstrument() {
		// The showing list is the full instrument set, not limited to filtered or visible rows.
		return getInstruments();
	}
}
