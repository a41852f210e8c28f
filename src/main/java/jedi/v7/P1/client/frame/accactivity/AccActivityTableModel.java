/*
 * Holds CFD orders for a paged Swing table, keyed by order ID. Three collections work together:
 * orderIDList fixes the row order, orderMap holds the latest order for each ID, and instrumentVec
 * records each newly added order's instrument. addData inserts or replaces an order, and
 * resetModel empties all three on the event thread. getValueAt ignores the column and returns the
 * whole order object for a row, offsetting the row by the current page when paging is on.
 */
package jedi.v7.P1.client.frame.accactivity;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.PageTableModel;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;

public class AccActivityTableModel extends PageTableModel implements FreshUIInterface {
	/**
	 * Distinct order IDs in first-seen order; row i of the unpaged table is the order whose ID
	 * sits at index i.
	 */
	private Vector orderIDList = new Vector();
	private Hashtable<Long, TOrders4CFD> orderMap = new Hashtable<Long, TOrders4CFD>();
	private Vector<String> instrumentVec = new Vector<String>();

	public AccActivityTableModel() {
		this(false);
	}
	
	public AccActivityTableModel(boolean bol) {
		super(bol);
	}
	
	public void resetModel() {
		if (SwingUtilities.isEventDispatchThread()) {
			instrumentVec.clear();
			orderIDList.clear();
			orderMap.clear();
			fireTableDataChanged();
		} else {
			try {
				// Off the event thread, the caller blocks until the clear has run on the event
				// thread, so data added afterwards cannot be wiped by a delayed clear.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						resetModel();
					}
					
				});
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/** An order already listed replaces its entry; a new one is added at the end. */
	public void addData(Object data, boolean needRefresh) {
		if (data instanceof TOrders4CFD) {
			TOrders4CFD order = (TOrders4CFD) data;
			// put returns the previous value, so only an unseen ID gets a new row. A replaced
			// order keeps its row, and its first instrument stays in instrumentVec.
			if (orderMap.put(order.getOrderID(), order) == null) {
				orderIDList.add(order.getOrderID());
				instrumentVec.add(order.getInstrument());
			}
			if (needRefresh) {
				fireTableDataChanged();
			}
		}
	}
	
	public String[] getInstruments() {
		HashSet<String> set = new HashSet<String>();
		// The set drops repeated instruments, so the returned array has each name once in no fixed
		// order.
		set.addAll(instrumentVec);
		return set.toArray(new String[0]);
	}
	
	private String[] tableHeader = { Lang.TableHeader_Instrument,
			Lang.TableHeader_Account, Lang.TableHeader_OrderID, Lang.TableHeader_Lots,
			Lang.TableHeader_OrderPrice, Lang.TableHeader_IFDLimitPrice, Lang.TableHeader_IFDStopPrice,
			Lang.TableHeader_ExpireTime, Lang.TableHeader_OpenTime
	};

	public String getColumnName(int column) {
		return tableHeader[column];
	}

	public int getColumnCount() {
		return tableHeader.length;
	}

	public int getAllRows() {
		return orderIDList.size();
	}
	

	public Object getValueAt(int rowIndex, int columnIndex) {
		try {
			if (pagable) {
				// The page offset maps a visible row to a list index, for example page 2 with 20
				// rows per page and row 5 gives index 45; an index past the end lands in the catch
				// and yields null.
				return orderMap.get(orderIDList.get(currentPage * pageRows + rowIndex));
			} else {
				return orderMap.get(orderIDList.get(rowIndex));
			}
		} catch (Exception e) {
			return null;
		}
	}

	public void freshUI() {
		// With no rows this fires an update for rows 0 to -1.
		fireTableRowsUpdated(0, getRowCount() - 1);
	}
	
	/**
	 * Columns 0 to 2 (instrument, account, order ID) are reported as fixed.
	 */
	public int[] getFixColumns() { return new int[] { 0, 1, 2 }; }
}
