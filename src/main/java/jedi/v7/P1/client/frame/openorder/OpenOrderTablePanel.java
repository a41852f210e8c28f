/*
 * Content panel showing the open orders of each account in the user's account store in a sortable
 * table. When the table is built, it loads orders from each account's group document.
 * onOrderChanged replaces one account's rows with that group's current orders. Paging, refresh,
 * instrument and config-file queries are forwarded to the single OpenOrderTableModel.
 * initComponent must run before createWorkSpace and the forwarding methods, because they
 * dereference the table or model.
 */
package jedi.v7.P1.client.frame.openorder;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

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

public class OpenOrderTablePanel extends PriceContentPanel
{
	private MTP3ClientTable openOrderTable;
	private OpenOrderTableModel openOrderTableModel;
	public OpenOrderTablePanel(DockPanel dockPanel)
	{
		super(dockPanel);
	}

	private void initOpenOrderTable()
	{
		openOrderTableModel = new OpenOrderTableModel();	
		// The table is built over a sortable wrapper around the model, and the comparator is set
		// on that wrapper, not on the model itself.
		openOrderTable = new TOrderTable(new MTP3SortableTableModel(openOrderTableModel));
		((MTP3SortableTableModel)openOrderTable.getModel()).setComparator(new TOrderComparator()) ; 
		
		openOrderTable.setDefaultCellRenderer(new OpenOrderTableCellRenderer());
		// Accounts without a group document are skipped. Column widths are fitted only when an
		// account array exists.
		AccountStore[] store = UserDoc.getUserDoc().getAccountStoreArray();
		if(store!=null)
		{
			for(int i=0;i<store.length;i++)
			{
				GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDocByAccount(store[i].getAccountID());
				if(groupDoc!=null)
				{
					OrderDoc4CFD orders = groupDoc.getOrderDoc4CFD();
					TOrders4CFD[] torders = orders.getTOrders4CFD();
					openOrderTableModel.addDataArray(torders);
				}
			}
			TableColumnInitUtil.initFitTable(openOrderTable);
		}
	}

	@Override
	public void onOrderChanged(Long accountID)
	{
		// The account's old rows are dropped without an event. Every path below then either
		// re-adds the current orders or fires a full data change, so the removal becomes visible.
		openOrderTableModel.removeOrderIDByAccount(accountID, false);
		AccountStore accStore = UserDoc.getUserDoc().getAccountStore(accountID);
		if(accStore != null)
		{
			GroupDoc groupDoc = UserDoc.getUserDoc().getGroupDocByAccount(accStore.getAccountID());
			if(groupDoc != null)
			{
				OrderDoc4CFD orders = groupDoc.getOrderDoc4CFD();
				TOrders4CFD[] torders = orders.getTOrders4CFD();
				if(torders!=null&&torders.length>0)
				{
					openOrderTableModel.addDataArray(torders);
				}
				else
				{
					openOrderTableModel.fireTableDataChanged();
				}
				TableColumnInitUtil.initFitTable(openOrderTable);
			}
			else
			{
				openOrderTableModel.fireTableDataChanged();
			}
		}
		else
		{
			openOrderTableModel.fireTableDataChanged();
		}
		
	}

	/**
	 * The model is the pagination handler, so this returns one handler once the table is built and
	 * null before that.
	 */
	@Override
	public PaginationHandler[] getAllPaginationHandler()
	{
		PaginationHandler handler = getCurrentPaginationHandler();
		if(handler!=null)
		{
			return new PaginationHandler[]{getCurrentPaginationHandler()};
		}
		return null;
	}

	@Override
	public PaginationHandler getCurrentPaginationHandler()
	{
		return openOrderTableModel;
	}

	@Override
	public FreshUIInterface[] getAllFreshUIInterface()
	{
		return new FreshUIInterface[]{openOrderTableModel};
	}

	@Override
	protected TopControlPanel createTopControlPanel()
	{
		return null;
	}

	@Override
	protected JComponent createWorkSpace()
	{
		JPanel workSpace = new JPanel(new BorderLayout());
		workSpace.add(new JScrollPane(openOrderTable));
		// The scroll pane's viewport is the table's parent, so this colours the area below the
		// last row.
		openOrderTable.getParent().setBackground(ClientColor.Color_TableScroll_bg);
		TablePopMenuCustomizer.installColumnSelectUnit(openOrderTable);
		return workSpace;
	}

	@Override
	public String getPanelId()
	{
		return "order";
	}

	@Override
	public String getPanelLabel()
	{
		return Lang.ContentPanelLabel_OpenOrderCommand;
	}

	@Override
	public int getAllRows()
	{
		return openOrderTableModel.getAllRows();
	}

	@Override
	public int getPageNum()
	{
		return openOrderTableModel.getPageNum();
	}

	/**
	 * Page changes go straight to the model, and the panel keeps no paging state of its own.
	 */
	@Override
	public void setCurrentPage(int pageIndex)
	{
		openOrderTableModel.setCurrentPage(pageIndex);
	}

	@Override
	public void setPageRows(int pageRows)
	{
		openOrderTableModel.setPageRows(pageRows);
	}

	@Override
	public int getPageRows()
	{
		return openOrderTableModel.getPageRows();
	}

	@Override
	public void updateColor()
	{
		super.updateColor();
		// The null checks let colours be applied before the table and model exist. The
		// data-changed event makes the renderer repaint every cell with the new colours.
		if(openOrderTable!=null)
		{
			openOrderTable.updateColor();
			Container container = openOrderTable.getParent();
			if(container != null)
			{
				container.setBackground(ClientColor.Color_TableScroll_bg);
			}
		}
		if(openOrderTableModel!=null)
		{
			openOrderTableModel.fireTableDataChanged();
		}
	}

	@Override
	public JTable[] getAllTableComponents()
	{
		return new JTable[]{openOrderTable};
	}

	@Override
	protected ContentPanelCfgHandler createContentPanelCfgHandler(File initCfgFile)
	{
		return  new DefaultTableContentPanelCfgHandler(this, initCfgFile);
	}

	/**
	 * Same lookup as the frame's config file, keyed on "Orders" with DefaultOrders.xml as the
	 * shared default. Saving returns the per-user path even if it is missing, and reading falls
	 * back to the default when the per-user file is absent. Saving with no enabled entry returns
	 * null.
	 */
	@Override
	protected File getInitCfgFile(boolean saveNotRead)
	{
		InitCaptainInfo initCaptainInfo = Configuration.getInitCaptainInfo("Orders");
		if(null!=initCaptainInfo && initCaptainInfo.isEnable())
		{
			String fileName = initCaptainInfo.getFileName();
			String filePath = "";
			filePath = System.getProperty("user.dir")+
					File.separator+ "config"+
					File.separator+ "clientUICfg"+
					File.separator+ ClientAPI.getUserName()+"_"+fileName;
			File file = new File(filePath);
			if(saveNotRead)
			{
				return file;
			}
			else
			{
				if(file.exists() && file.isFile())
				{
					return file;
				}
				else
				{
					filePath = System.getProperty("user.dir")+
							File.separator+ "config"+
							File.separator+ "clientUICfg"+
							File.separator+ "DefaultOrders.xml";
					return new File(filePath);
				}
			}
		}
		else if(!saveNotRead)
		{
			String filePath = System.getProperty("user.dir")+
					File.separator+ "config"+
					File.separator+ "clientUICfg"+
					File.separator+ "DefaultOrders.xml";
			return new File(filePath);
				
		}
		else
		{
			return null;
		}
	}

	@Override
	protected void initComponent()
	{
		initOpenOrderTable();	
	}

	@Override
	public boolean isPagable()
	{
		return openOrderTableModel.isPagable();
	}

	@Override
	public void onMktOrderHasSendToMarket(String first, String second) {
		
	}

	@Override
	public String[] getInstruments()
	{
		
		return openOrderTableModel.getInstruments() ; 
	}


	/**
	 * Returns every instrument held by the model, not only those on the current page.
	 */
	@Override
	public String[] getShowingInstrument()
	{
		return getInstruments();
	}

	@Override
	public void switchToCommMkt(Instrument[] instruments) {
		
	}

}
