/*
 * Shows the CFD orders of all the user's accounts in one sortable table. initComponent creates the
 * model and table and loads the orders, and onOrderChanged later clears and reloads them. The
 * paging, refresh and instrument methods all delegate to the model, so they depend on
 * initComponent having run first. getInitCfgFile chooses the file that stores the table layout.
 */
package jedi.v7.P1.client.frame.accactivity;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.Configuration;
import jedi.v7.P1.client.config.ContentPanelCfgHandler;
import jedi.v7.P1.client.config.DefaultTableContentPanelCfgHandler;
import jedi.v7.P1.client.config.InitCaptainInfo;
import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.DockPanel;
import jedi.v7.P1.client.frame.component.MTP3ClientTable;
import jedi.v7.P1.client.frame.component.MTP3SortableTableModel;
import jedi.v7.P1.client.frame.component.PaginationHandler;
import jedi.v7.P1.client.frame.price.PriceContentPanel;
import jedi.v7.P1.client.frame.util.TablePopMenuCustomizer;
import jedi.v7.P1.client.panel.TopControlPanel;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.P1.client.util.TableColumnInitUtil;
import jedi.v7.client.station.api.ClientAPI;
import jedi.v7.comm.datastruct.DB.AccountStore;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;
import jedi.v7.trade.service.doc.user.GroupDoc;
import jedi.v7.trade.service.doc.user.OrderDoc4CFD;
import jedi.v7.trade.service.doc.user.UserDoc;

public class AccActivityTablePanel extends PriceContentPanel {
	private MTP3ClientTable openOrderTable;
	private AccActivityTableModel openOrderTableModel;

	public AccActivityTablePanel(DockPanel dockPanel) {
		super(dockPanel);
	}

	/**
	 * Loads orders from every account that has a group document into a single model, and again on
	 * each order change.
	 */
	private void initOpenOrderTable() {
		openOrderTableModel = new AccActivityTableModel();
		// The table's own model is the sortable wrapper, not openOrderTableModel, which is why the
		// comparator is set through a cast of getModel().
		openOrderTable = new AccActivityTable(new MTP3SortableTableModel(openOrderTableModel));
		((MTP3SortableTableModel) openOrderTable.getModel()).setComparator(new AccActivityComparator());
		openOrderTable.setDefaultCellRenderer(new AccActivityTableCellRenderer());
		// Loading runs after the table exists because addAllOrders fits the table's columns to the
		// loaded data.
		addAllOrders();
	}

	private void addAllOrders() {
		/**
		 * 遍历所有账户，加载其订单
		 */
		AccountStore[] store = UserDoc.getUserDoc().getAccountStoreArray();
		// With no account array nothing is loaded and the column fitting is skipped as well.
		if (store != null) {
			for (int i = 0; i < store.length; i++) {
				GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDocByAccount(
						store[i].getAccountID());
				// Accounts without a group document add no rows.
				if (groupDoc != null) {
					OrderDoc4CFD orders = groupDoc. getOrderDoc4CFD();
					TOrders4CFD[] torders = orders.getTOrders4CFD();
					openOrderTableModel.addDataArray(torders);
					
				}
			}
		// Column widths are refitted after every load, including each reload triggered by an order
		// change.
		TableColumnInitUtil.initFitTable(openOrderTable);

		}
	}
	
	/**
	 * An order change of any account lists every account's orders again, on the event thread.
	 */
	public void onOrderChanged(Long accountID) {
		// invokeLater lets the notifying thread return at once; resetModel then runs on the event
		// thread and clears the model directly before the reload.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				openOrderTableModel.resetModel();
				addAllOrders();
			}
		});
	}
	
	public PaginationHandler[] getAllPaginationHandler() {
		PaginationHandler handler = getCurrentPaginationHandler();
		// Returns null instead of an array holding null when there is no handler.
		if (handler != null) {
			return new PaginationHandler[] { getCurrentPaginationHandler() };
		} else {
			return null;
		}
	}
	
	public PaginationHandler getCurrentPaginationHandler() {
		return openOrderTableModel;
	}
	
	public FreshUIInterface[] getAllFreshUIInterface() {
		return new FreshUIInterface[] { openOrderTableModel };
	}

	protected TopControlPanel createTopControlPanel() {
		// This panel has no top control bar.
		return null;
	}

	protected JComponent createWorkSpace() {
		JPanel workSpace = new JPanel(new BorderLayout());
		workSpace.add(new JScrollPane(openOrderTable));
		
		// After being wrapped, the table's parent is the scroll pane's viewport, so this colours
		// the area around and below the rows.
		openOrderTable.getParent().setBackground(ClientColor.Color_TableScroll_bg);
		
		TablePopMenuCustomizer.installColumnSelectUnit(openOrderTable);

		return workSpace;
	}

	public String getPanelId() {
		return "accactivity";
	}

	public String getPanelLabel() {
		return Lang.ContentPanelLabel_OpenOrderCommand;
	}

	public void unloadPanel() {
		super.unloadPanel();
	}

	public int getAllRows() {
		return openOrderTableModel.getAllRows();
	}

	public int getPageNum() {
		return openOrderTableModel.getPageNum();
	}

	public void setCurrentPage(int pageIndex) {
		openOrderTableModel.setCurrentPage(pageIndex);
	}

	public void setPageRows(int pageRows) {
		openOrderTableModel.setPageRows(pageRows);
	}

	public int getPageRows() {
		return openOrderTableModel.getPageRows();
	}

	public void updateColor() {
		super.updateColor();
		// Both fields may still be null if colours change before initComponent has run.
		if (openOrderTable != null) {
			openOrderTable.updateColor();
			Container container = openOrderTable.getParent();
			if (container != null) {
				container.setBackground(ClientColor.Color_TableScroll_bg);
			}
		}
		if (openOrderTableModel != null) {
			// Redraws every cell so the renderer applies the new colours.
			openOrderTableModel.fireTableDataChanged();
		}
	}

	public JTable[] getAllTableComponents() {
		return new JTable[] { openOrderTable };
	}

	@Override
	protected ContentPanelCfgHandler createContentPanelCfgHandler(File initCfgFile) {
		return new DefaultTableContentPanelCfgHandler(this, initCfgFile);
	}

	/**
	 * Reading picks <user.dir>/config/clientUICfg/<user>_AccActivity_<fileName> when that config is
	 * enabled and the file exists, else DefaultOrders.xml. Saving always targets the per-user file. For
	 * user "abc" and file name "Orders.xml" that is abc_AccActivity_Orders.xml, apart from the Pending
	 * Orders table's abc_Orders.xml.
	 */
	@Override
	protected File getInitCfgFile(boolean saveNotRead) {
		// Uses the same "Orders" settings entry as the order table, but the file name gets an
		// _AccActivity_ infix.
		InitCaptainInfo initCaptainInfo = Configuration.getInitCaptainInfo("Orders");
		File file;
		if (initCaptainInfo != null && initCaptainInfo.isEnable()) {
			String fileName = initCaptainInfo.getFileName();
			String filePath = "";
			filePath = System.getProperty("user.dir") + File.separator
					+ "config" + File.separator + "clientUICfg"
					+ File.separator + ClientAPI.getUserName() + "_AccActivity_"
					+ fileName;
			file = new File(filePath);
			if (saveNotRead) {
				return file;
			} else {
				if (file.exists() && file.isFile()) {
					return file;
				}
				filePath = System.getProperty("user.dir") + File.separator
						+ "config" + File.separator + "clientUICfg"
						+ File.separator + "DefaultOrders.xml";
				file = new File(filePath);
				return file;
			}
		} else {
			// With the setting missing or disabled, a read gets the default file and a save gets
			// null.
			if (!saveNotRead) {
				String filePath = System.getProperty("user.dir")
						+ File.separator + "config" + File.separator
						+ "clientUICfg" + File.separator + "DefaultOrders.xml";
				file = new File(filePath);
				return file;
			}
		}
		return null;
	}

	protected void initComponent() {
		initOpenOrderTable();
	}

	public boolean isPagable() {
		return openOrderTableModel.isPagable();
	}
	
	public String[] getInstruments() {
		return openOrderTableModel.getInstruments();
	}
	
	public String[] getShowingInstrument() {
		// Reports every instrument in the model, not only those on the current page.
		return getInstruments();
	}
	
	public void switchToCommMkt(Instrument[] instruments) {
	}
}
