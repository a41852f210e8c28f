/*
 * Fits each table's columns to their content once. initFitTable chooses a path by table type. Both
 * paths record TRUE in a shared static map, keyed by a client table's ID or otherwise by the
 * table's hashCode. A fit is only done and recorded when the table has rows and is showing, so an
 * earlier call does nothing and a later call can try again. resetTableStatus and removeTableStatus
 * clear these flags so the tables get fitted again.
 */
package jedi.v7.P1.client.util;

import com.jidesoft.grid.TableUtils;

import java.io.Serializable;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jedi.v7.P1.client.frame.component.MTP3ClientTable;

public class TableColumnInitUtil implements Serializable
	{
		private static HashMap tableFitStatusMap = new HashMap();

		public static void resetTableStatus()
			{
				synchronized (tableFitStatusMap)
					{
						tableFitStatusMap.clear();
					}
			}

		public static void removeTableStatus(JTable table)
			{
				if (table == null)
					{
						return;
					}
				if (table instanceof MTP3ClientTable)
					{
						// Uses the same key rule as initFitMTP3ClientTable, so the entry that
						// method stored is the one removed.
						Object key = ((MTP3ClientTable) table).getTableID() != null ? ((MTP3ClientTable) table).getTableID() : (Object) table.hashCode();
						if (key != null)
							{
								synchronized (tableFitStatusMap)
									{
										tableFitStatusMap.remove(key);
									}
							}
					}
				else
					{
						synchronized (tableFitStatusMap)
							{
								tableFitStatusMap.remove(table.hashCode());
							}
					}
			}

		public static void initFitTable(JTable table)
			{
				if (table instanceof MTP3ClientTable)
					{
						initFitMTP3ClientTable((MTP3ClientTable) table);
					}
				else
					{
						initFitCommonTable(table);
					}
			}

		private static void initFitMTP3ClientTable(MTP3ClientTable table)
			{
				// Returns early for null, or for a table with no ID that is not showing. In both
				// cases no fit can be recorded now.
				if (table == null || (table.getTableID() == null && !table.isShowing()))
					{
						return;
					}
				boolean bol = false;
				synchronized (tableFitStatusMap)
					{
						Object tableID = table.getTableID() != null ? table.getTableID() : (Object) table.hashCode();

						Object obj = tableFitStatusMap.get(tableID);
						// Already fitted, so the method returns without laying the table out
						// again.
						if (obj instanceof Boolean && obj.equals(Boolean.TRUE))
							{
								return;
							}
						if (table.getRowCount() > 0)
							{
								if (table.isShowing())
									{
										bol = true;
										// The flag is set under the lock before the layout runs,
										// so two threads calling at the same moment trigger only
										// one layout per key.
										tableFitStatusMap.put(tableID, Boolean.TRUE);
									}
							}
					}
				if (bol)
					{
						// Runs outside the lock so the layout does not hold tableFitStatusMap.
						table.doLayoutForMtp3Table();
					}
			}

		private static void initFitCommonTable(JTable table)
			{
				if (table == null)
					{
						return;
					}
				boolean bol = false;
				synchronized (tableFitStatusMap)
					{
						int tableID = table.hashCode();
						Object obj = tableFitStatusMap.get(tableID);
						if (obj instanceof Boolean && obj.equals(Boolean.TRUE))
							{
								return;
							}
						if (table.getRowCount() > 0)
							{
								if (table.isShowing())
									{
										bol = true;
										tableFitStatusMap.put(tableID, Boolean.TRUE);
									}
							}
					}
				if (bol)
					{
						// Column resizing is posted to the event dispatch thread instead of
						// running on the caller's thread.
						SwingUtilities.invokeLater(new Runnable()
							{
								public void run()
									{
										TableUtils.autoResizeAllColumns(table);
									}
							});
					}

			}
	}
