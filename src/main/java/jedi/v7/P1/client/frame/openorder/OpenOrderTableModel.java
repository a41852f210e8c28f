/*
 * Holds the open orders shown in the table. orderIDList keeps the order IDs in ascending order and
 * fixes the row order, orderMap maps each ID to its latest order, and instrumentVec keeps one
 * instrument entry per added order. Every mutator runs on the Swing event thread and re-invokes
 * itself through invokeAndWait when called elsewhere, so callers block until the change and its
 * table events are done. getValueAt returns the whole order for every column, and the renderer
 * does the formatting.
 */
package jedi.v7.P1.client.frame.openorder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.PageTableModel;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.comm.datastruct.DB.TOrders4CFD;

public class OpenOrderTableModel extends PageTableModel implements FreshUIInterface
{
	
	private Vector orderIDList = new Vector();
	private Hashtable<Long,TOrders4CFD> orderMap = new Hashtable<Long,TOrders4CFD>();
	/**
	 * Duplicates are kept here and are collapsed only in getInstruments. Removing one order's
	 * instrument therefore leaves the entries of other orders on the same instrument.
	 */
	private   Vector<String> instrumentVec  = new Vector<String>() ; 
	
	public OpenOrderTableModel()
	{
		this(false);
	}
	
	public OpenOrderTableModel(boolean bol)
	{
		super(bol);
	}

	@Override
	public void resetModel()
	{
		if(SwingUtilities.isEventDispatchThread())
		{
			instrumentVec.clear();
			orderIDList.clear();
			orderMap.clear();
			fireTableDataChanged();
		}
		else
		{
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{

					@Override
					public void run()
					{
						resetModel();
					}
					
				});
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns each distinct instrument once, in no defined order, because the HashSet drops
	 * duplicates.
	 */
	public  String[] getInstruments()
	{

		HashSet<String> set = new HashSet<String>();
		set.addAll(instrumentVec) ; 
		return set.toArray(new String[0]); 
		
	}
	public void removeOrderIDByAccount(final long account,final boolean needRefresh)
	{
		if(SwingUtilities.isEventDispatchThread())
		{
			// Walking backwards means remove(i) shifts only entries already visited, so no index
			// is skipped.
			for(int i = orderIDList.size()-1;i>=0;i--)
			{
				Object obj = orderMap.get(orderIDList.get(i));
				if(obj instanceof TOrders4CFD)
				{
					if(((TOrders4CFD)obj).getAccount() == account)
					{
						orderMap.remove(orderIDList.get(i)) ;
						orderIDList.remove(i);
						// orderIDList is sorted, so remove the instrument by value rather than by index
						instrumentVec.remove(((TOrders4CFD)obj).getInstrument()) ; 
					}
				}
			}
			// With needRefresh false the table is not told of the removal, so the caller must fire
			// an event later.
			if(needRefresh)
			{
				fireTableDataChanged();
			}
		}
		else
		{
			try
			{
				final long tempAccount = account;
				final boolean tempNeedRefresh = needRefresh;
				SwingUtilities.invokeAndWait(new Runnable()
				{

					@Override
					public void run()
					{
						removeOrderIDByAccount(tempAccount,tempNeedRefresh);
					}
					
				});
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	
	/**
	 * The header order must match the renderer's column cases, which pick the text by model index
	 * 0 to 8.
	 */
	private String[] tableHeader = new String[]
			{
			Lang.TableHeader_Instrument,Lang.TableHeader_Account,Lang.TableHeader_OrderID,
			Lang.TableHeader_Lots,Lang.TableHeader_OrderPrice,Lang.TableHeader_IFDLimitPrice,Lang.TableHeader_IFDStopPrice,
			Lang.TableHeader_ExpireTime,Lang.TableHeader_OpenTime
			};
			
	@Override
	public String getColumnName(int column)
	{
		return tableHeader[column];
	}
	
	public void addTOrders4CFD(final TOrders4CFD order,final boolean needRefresh)
	{
		if(SwingUtilities.isEventDispatchThread())
		{
			// Orders of any type other than 0 or 2 are ignored.
			if(order.getType() == 2 || order.getType() == 0)
			{
				// For a known order ID, the stored order is replaced in place, so the row keeps
				// its position and only that row is signalled as updated.
				int index = orderIDList.indexOf(order.getOrderID());
				if(index>=0)
				{
					orderMap.put(order.getOrderID(), order);
					if(needRefresh)
					{
						fireTableRowsUpdated(index, index);
					}
				}
				else
				{
					boolean bol=false;//current page is the last one and not yet full before add a row
					int origPageNum = getPageNum();
					// With pageRows 10 and 25 rows, 25 % 10 is 5. If the current page is the last
					// one, it has room and the new row may land on it, which needs a full refresh.
					if(getPageNum() == currentPage+1&&(getAllRows() % pageRows)!=0)
					{
						bol = true;
					}
					orderIDList.add(order.getOrderID());
					instrumentVec.add(order.getInstrument());
					// Sorting after the add moves the new ID to its ascending position. That is
					// why the inserted row is looked up again below rather than taken as the last
					// index.
					Collections.sort(orderIDList);
					orderMap.put(order.getOrderID(), order);
					if(origPageNum != getPageNum())
					{
						pageNumChanged(getPageNum());
					}
					rowsNumChanged(getAllRows());
					if(bol&&needRefresh)
					{
						fireTableDataChanged();
					}
					if(needRefresh)
					{
						if(pagable)
						{
							fireTableDataChanged();
						}
						else
						{
							int row = orderIDList.indexOf(order.getOrderID());
							fireTableRowsInserted(row, row);
						}
					}
				}
			}
		}
		else
		{
			try
			{
				final TOrders4CFD tempOrder = order;
				final boolean tempNeedRefresh = needRefresh;
				SwingUtilities.invokeAndWait(new Runnable()
				{

					@Override
					public void run()
					{
						addTOrders4CFD(tempOrder,tempNeedRefresh);
						
					}
					
				});
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	}
	@Override
	public int getColumnCount()
	{
		return tableHeader.length;
	}

	@Override
	public void addData(Object data,boolean needRefresh)
	{
		if(data instanceof TOrders4CFD)
		{
			addTOrders4CFD((TOrders4CFD)data,needRefresh);
		}
	}

	@Override
	public int getAllRows()
	{
			return orderIDList.size();
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		
		try
		{
			// With paging on, row indices are relative to the current page. Page 2 with 10 rows
			// per page maps row 3 to list index 23, and an index past the end throws and yields
			// null.
			if(pagable)
			{
				return orderMap.get(orderIDList.get(currentPage*pageRows+rowIndex));
			}
			else
			{
				return orderMap.get(orderIDList.get(rowIndex));
			}
		}
		catch(Exception e)
		{
			return null;
		}
	}

	@Override
	public void freshUI()
	{
		// Marks every visible row as updated so the renderer redraws with the current order
		// values.
		fireTableRowsUpdated(0,getRowCount()-1);
	}

	@Override
	public int[] getFixColumns()
	{
		return new int[]{0,1,2};
	}

}
