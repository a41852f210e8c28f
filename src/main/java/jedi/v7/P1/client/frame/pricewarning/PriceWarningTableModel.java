/*
 * Backs a seven-column table of price warnings. Each warning is kept in a map keyed by its guid,
 * and two ordered guid lists set the row order: warnings not yet reached come first, newest time
 * first, then reached warnings, newest reach time first. Each public method that changes the model
 * does its work on the Swing event thread, re-calling itself through invokeAndWait when called
 * from another thread. A warning added with its reach flag at 1 is moved out of the unreached list
 * into the reached list. getValueAt returns the whole warning object for every column.
 */
package jedi.v7.P1.client.frame.pricewarning;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.FixColumnsInterface;
import jedi.v7.comm.datastruct.DB.PriceWarning;

public class PriceWarningTableModel extends AbstractTableModel implements FixColumnsInterface {
	private static final long serialVersionUID = 5623740372726440802L;
	/**
	 * Maps guid to PriceWarning; the lists' comparators and getValueAt look warnings up here.
	 */
	private Hashtable priceWarningMap;
	/**
	 * Guids of reached warnings; their rows follow all unreached rows, so row = unreached count +
	 * index here.
	 */
	private Vector priceReachIDVec = new Vector();
	private Vector priceUnreachIDVec = new Vector();
	
	public PriceWarningTableModel() {
		priceWarningMap = new Hashtable();
	}

	public void deletePriceWarning(final String guid) {
		if (guid == null) {
			return;
		}
		if (SwingUtilities.isEventDispatchThread()) {
			int index = priceReachIDVec.indexOf(guid);
			if (index >= 0) {
				priceReachIDVec.remove(index);
				// Offset past the unreached rows: with 3 unreached warnings, reached index 1 is
				// table row 4.
				this.fireTableRowsDeleted(priceUnreachIDVec.size() + index, priceUnreachIDVec.size() + index);
			} else {
				index = priceUnreachIDVec.indexOf(guid);
				if (index >= 0) {
					priceUnreachIDVec.remove(index);
					this.fireTableRowsDeleted(index, index);
				}
			}
			priceWarningMap.remove(guid);
		} else {
			try {
				// Blocks the calling thread until the event thread has run the delete; any
				// exception, interruption included, is printed and swallowed.
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						deletePriceWarning(guid);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 由于仅仅只能在EDT中调用，故，不需要进行thread的正确性检查
	 * @param warning
	 */
	private void addPriceUnreachWarning(final PriceWarning warning) {
		int index = priceUnreachIDVec.indexOf(warning.getGuid());
		// The map must hold the new warning before sorting, since the comparator reads both guids
		// from the map.
		priceWarningMap.put(warning.getGuid(), warning);
		if (index >= 0) {
			// A known guid only has its stored warning replaced; the list is not re-sorted, so the
			// row keeps its place.
			this.fireTableRowsUpdated(index, index);
		} else {
			priceUnreachIDVec.add(warning.getGuid());
			Collections.sort(priceUnreachIDVec, new Comparator<Object>() {
				public int compare(Object o1, Object o2) {
					PriceWarning p1 = (PriceWarning)priceWarningMap.get(o1);
					PriceWarning p2 = (PriceWarning)priceWarningMap.get(o2);
					return p2.getTime().compareTo(p1.getTime());
				}
			});
			// Sorting can move any row, so the whole table is refreshed.
			this.fireTableDataChanged();
		}
	}
	
	/**
	 * 由于仅仅只能在EDT中调用，故，不需要进行thread的正确性检查
	 * @param warning
	 */
	private void addPriceReachWarning(PriceWarning warning) {
		int index = priceUnreachIDVec.indexOf(warning.getGuid());
		if (index >= 0) {
			// Removed by value, and the deletion is reported at its old row before the guid joins
			// the reached list.
			priceUnreachIDVec.remove(warning.getGuid());
			this.fireTableRowsDeleted(index, index);
		}
		index = priceReachIDVec.indexOf(warning.getGuid());
		priceWarningMap.put(warning.getGuid(), warning);
		if (index >= 0) {
			// The unreached count is read after any removal above, so the row index matches the
			// current layout.
			this.fireTableRowsUpdated(priceUnreachIDVec.size() + index, priceUnreachIDVec.size() + index);
		} else {
			priceReachIDVec.add(warning.getGuid());
			Collections.sort(priceReachIDVec, new Comparator<Object>() {
				public int compare(Object o1, Object o2) {
					PriceWarning p1 = (PriceWarning)priceWarningMap.get(o1);
					PriceWarning p2 = (PriceWarning)priceWarningMap.get(o2);
					return p2.getReachTime().compareTo(p1.getReachTime());
				}
			});
			this.fireTableDataChanged();
		}
	}
	
	public void updatePriceWarning(final String guid) {
		if (SwingUtilities.isEventDispatchThread()) {
			int index = priceUnreachIDVec.indexOf(guid);
			if (index >= 0) {
				this.fireTableRowsUpdated(index, index);
			} else {
				index = priceReachIDVec.indexOf(guid);
				if (index >= 0) {
					this.fireTableRowsUpdated(priceUnreachIDVec.size() + index, priceUnreachIDVec.size() + index);
				}
			}
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						updatePriceWarning(guid);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public int getPriceWarningIndex(String guid) {
		int index = priceUnreachIDVec.indexOf(guid);
		if (index >= 0) {
			return index;
		} else {
			index = priceReachIDVec.indexOf(guid);
			if (index >= 0) {
				return priceUnreachIDVec.size() + index;
			} else {
				return -1;
			}
		}
	}
	
	public void addPriceWarning(final PriceWarning warning) {
		if (warning == null) {
			return;
		}
		if (SwingUtilities.isEventDispatchThread()) {
			// Only a flag of exactly 1 counts as reached; any other value goes to the unreached
			// list.
			boolean priceReach = (warning.getIsPriceReach() == 1);
			if (priceReach) {
				addPriceReachWarning(warning);
			} else {
				addPriceUnreachWarning(warning);
			}
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						addPriceWarning(warning);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public int[] getFixColumns() {
		// The new array is zero-filled, so the result is {0, 1}.
		int[] columns = new int[2];
		columns[1] = 1;
		return columns;
	}

	public void resetModel() {
		if (SwingUtilities.isEventDispatchThread()) {
			this.priceReachIDVec.clear();
			this.priceUnreachIDVec.clear();
			this.priceWarningMap.clear();
			this.fireTableDataChanged();
		} else {
			try {
				SwingUtilities.invokeAndWait(new Runnable() {
					public void run() {
						resetModel();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) {
		try {
			// Rows below the unreached count come from the unreached list; the rest index the
			// reached list after subtracting that count.
			if (rowIndex < priceUnreachIDVec.size()) {
				return priceWarningMap.get(priceUnreachIDVec.get(rowIndex));
			} else {
				return priceWarningMap.get(priceReachIDVec.get(rowIndex - priceUnreachIDVec.size()));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public int getColumnCount() {
		return 7;
	}

	public int getRowCount() {
		return priceReachIDVec.size() + priceUnreachIDVec.size();
	}
	
	/**
     * 得到table的表头名
     * @param column
     * @return
     */
    public String getColumnName(int column) {
        switch(column) {
        	case 0:
        		return Lang.TableHeader_PriceReach;
            case 1:
                return Lang.TableHeader_Instrument;
            case 2:
                return Lang.TableHeader_PriceType;
            case 3:
                return Lang.TableHeader_CompareWay;
            case 4:
                return Lang.TableHeader_ReachPrice;
            case 5:
                return Lang.TableHeader_WarningPrice;
            case 6:
            	return Lang.TableHeader_ReachTime;
            default:
                return "";
        }
    }
}
