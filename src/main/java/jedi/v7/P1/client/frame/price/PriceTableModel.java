/*
 * Backs a Swing price board. A vector of instrument names sets the row order, and a hashtable maps
 * each name to its latest QuoteData, which every column other than 0 returns whole. Instruments
 * and quotes arrive through addData or the add methods. The add, remove, reset and quote methods
 * re-run themselves on the event dispatch thread, so the vector, the map and the table events are
 * all touched from that thread. In pageable mode, rows form a window of pageRows starting at
 * currentPage * pageRows, and toPageRow maps a vector index into that window.
 */
package jedi.v7.P1.client.frame.price;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.frame.component.PageTableModel;
import jedi.v7.P1.client.util.FreshUIInterface;
import jedi.v7.comm.datastruct.DB.Instrument;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

public class PriceTableModel extends PageTableModel implements FreshUIInterface {

	// Names of all instruments, used as keys for
	// InstrumentDoc.getInstrumentDoc().getInstrument(instruName)
	private Vector instrumentVector = new Vector();

	/**
	 * Keyed by instrument name; quotes for names not in instrumentVector are never stored, and an
	 * entry is dropped when its instrument is removed.
	 */
	private Hashtable quoteDataMap = new Hashtable();

	public PriceTableModel() {
		this(false);
	}

	public PriceTableModel(boolean pagable) {
		super(pagable);
	}

	/**
	 * Adds one instrument, switching to the event dispatch thread if needed.
	 * 
	 * @param instrumentToAdd
	 *            the instrument to add
	 * @param update
	 *            whether to notify the table of the change
	 */
	public void addInstrument(final Instrument instrumentToAdd,
			final boolean update) {
		if (SwingUtilities.isEventDispatchThread()) {
			if (instrumentToAdd != null) {
				if (!instrumentVector.contains(instrumentToAdd.getInstrument())) {
					boolean needsRefresh = false;
					// A full refresh is needed when the last page is showing and is only partly
					// filled, for example 25 rows with pageRows 10, because the new row lands on
					// the visible page.
					int origPageNum = getPageNum();
					if (getPageNum() == (currentPage + 1)
							&& (getAllRows() % pageRows != 0)) {
						needsRefresh = true;
					}
					instrumentVector.add(instrumentToAdd.getInstrument());
					// The page count is compared before and after the add so that listeners are
					// told only when it actually changes.
					if (origPageNum != getPageNum()) {
						pageNumChanged(getPageNum());
					}
					rowsNumChanged(getAllRows());
					if (update) {
						if (needsRefresh) {
							fireTableDataChanged();
						} else {
							// Otherwise the new row is reported as a single insert at the end of
							// the vector.
							fireTableRowsInserted(instrumentVector.size() - 1,
									instrumentVector.size() - 1);
						}
					}
				}
			}
		} else {
			try {
				// invokeAndWait blocks the caller until the add has run on the dispatch thread;
				// any exception is printed and then swallowed.
				SwingUtilities
						.invokeAndWait(new Runnable() {
							public void run() {
								PriceTableModel.this.addInstrument(instrumentToAdd, update);
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void removeInstrument(final String instrumentName) {
		if (SwingUtilities.isEventDispatchThread()) {
			if(instrumentVector.contains(instrumentName)){
				int origPageNum = getPageNum();
				instrumentVector.remove(instrumentName);
				if (origPageNum != getPageNum()) {
					pageNumChanged(getPageNum());
				}
				rowsNumChanged(getAllRows());
				// The quote is discarded too, so re-adding the instrument later does not show a
				// stale price.
				quoteDataMap.remove(instrumentName);
				fireTableDataChanged();
			}
		} else {
			try {
				SwingUtilities
						.invokeAndWait(new Runnable() {
							public void run() {
								PriceTableModel.this.removeInstrument(instrumentName);
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void addInstruments(Instrument instruments[]) {
		if (instruments != null) {
			for (int i = 0; i < instruments.length; i++) {
				// Passing false suppresses per-row events; the single fireTableDataChanged after
				// the sort covers all the new rows.
				addInstrument(instruments[i],false);
			}
			Collections.sort(instrumentVector, new Comparator() {
				public int compare(Object key1, Object key2) {
					Instrument instr1 = InstrumentDoc.getInstrumentDoc()
							.getInstrument(key1+"");
					Instrument instr2 = InstrumentDoc.getInstrumentDoc()
							.getInstrument(key2+"");

					// Names are ordered by the ascending getSort value of the Instrument looked up
					// for each name.
					return instr1.getSort() - instr2.getSort();
				}
			});
			fireTableDataChanged();
		}
	}

	public String[] getInstruments() {

		// In pageable mode only column 0 of the visible rows is collected, and the HashSet does
		// not keep row order.
		if (isPagable()) {
			HashSet set = new HashSet();
			for (int i = 0; i < getRowCount(); i++) {
				Object obj = getValueAt(i, 0);
				if (obj instanceof String) {
					set.add(obj);
				}
			}
			return (String[]) set.toArray(new String[0]);
		} else {
			return (String[]) instrumentVector.toArray(new String[0]);
		}
	}

	public String[] getShowingInstruments() {
		if (isPagable()) {
			// Slices the current page out of the vector, clipped to the row total; with
			// currentPage 2, pageRows 10 and 25 rows, the slice starts at 20 and ends at 25 at
			// most.
			int beginIndex = currentPage * pageRows;
			int endIndex = (beginIndex + getRowCount() > getAllRows() ? getAllRows()
					: beginIndex + getRowCount());
			try {
				List list = instrumentVector.subList(beginIndex, endIndex);
				return (String[]) list.toArray(new String[0]);
			} catch (Exception ex) {
				// Any slicing failure falls back to getInstruments.
				return getInstruments();
			}
		} else {
			return getInstruments();
		}
	}

	public int getColumnCount() {
		return 9;
	}

	public void resetModel() {
		if (SwingUtilities.isEventDispatchThread()) {
			instrumentVector.clear();
			quoteDataMap.clear();
			pageNumChanged(getPageNum());
			fireTableDataChanged();
		} else {
			try {
				SwingUtilities
						.invokeAndWait(new Runnable() {
							public void run() {
								PriceTableModel.this.resetModel();
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void addData(Object data) {

		if (data instanceof QuoteData) {
			receiveQuoteData((QuoteData) data);
		} else if (data instanceof Instrument) {
			addInstrument((Instrument) data,true);
		}
	}

	private void receiveQuoteData(final QuoteData quoteData) {
		if (SwingUtilities.isEventDispatchThread()) {
			if (quoteData != null) {
				String instrument = quoteData.getInstrument();
				int index = instrumentVector.indexOf(instrument);
				if (index >= 0) {
					quoteDataMap.put(quoteData.getInstrument(), quoteData);
					// Rows off the current page map to -1, so no event is fired for them.
					int row = toPageRow(index);
					if (row >= 0) {
						fireTableRowsUpdated(row, row);
					}
				}
			}
		} else {
			try {
				SwingUtilities
						.invokeAndWait(new Runnable() {
							public void run() {
								PriceTableModel.this
										.receiveQuoteData(quoteData);
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public int getAllRows() {
		return instrumentVector.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// Any out-of-range index returns null instead of throwing.
		try {
			if (pagable) {
				if (columnIndex == 0) {
					return instrumentVector.get(currentPage * pageRows
							+ rowIndex);
				} else {
					return quoteDataMap.get(instrumentVector
							.get(currentPage * pageRows + rowIndex));
				}
			} else {
				if (columnIndex == 0) {
					return instrumentVector.get(rowIndex);
				} else {
					return quoteDataMap
							.get(instrumentVector.get(rowIndex));
				}
			}
		} catch (Exception ex) {
			return null;
		}
	}

	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return Lang.TableHeader_MKT;
		case 1:
			return Lang.TableHeader_Chart;
		case 2:
			return Lang.TableHeader_Bid;
		case 3:
			return Lang.TableHeader_Ask;
		case 4:
			return Lang.TableHeader_Change;
		case 5:
			return Lang.TableHeader_ChangePercent;
		case 6:
			return Lang.TableHeader_LowPrice;
		case 7:
			return Lang.TableHeader_HighPrice;
		case 8:
			return Lang.TableHeader_QuoteTime;
		default:
			return "";
		}
	}

	public void freshUI() {
		// Repaints every row so the columns are redrawn; on an empty table the range is 0 to -1.
		fireTableRowsUpdated(0, getRowCount()-1);
	}

	public void updateInstrument(String instrument) {
		if(instrument==null){
			return;
		}
		int index=instrumentVector.indexOf(instrument);
		if(index>=0){
			int row = toPageRow(index);
			if (row >= 0) {
				fireTableRowsUpdated(row, row);
			}
		}
	}

	private int toPageRow(int index) {
		if (!pagable) {
			return index;
		}
		// For example, index 23 on currentPage 2 with pageRows 10 gives row 3, while index 5 gives
		// -15 and therefore returns -1.
		int row = index - currentPage * pageRows;
		return (row >= 0 && row < pageRows) ? row : -1;
	}

	public int[] getFixColumns() {
		return new int[]{0,1,2,3};
	}

}
