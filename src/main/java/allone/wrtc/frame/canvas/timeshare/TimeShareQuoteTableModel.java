/*
 * Keeps the 20 newest quotes for one instrument as table rows, newest first. It hands each row's
 * whole QuoteData to the renderer, which picks the field to show for the column.
 */
package allone.wrtc.frame.canvas.timeshare;

import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteReceiver;

import java.util.LinkedList;

import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

public class TimeShareQuoteTableModel extends AbstractTableModel implements
		QuoteReceiver {

	private static final long serialVersionUID = -9196987378740707309L;
	public static final String Time = "QuoteTime";
	public static final String Bid = "";
	public static final String Ask = "QuoteTime";
	/**
	 * Row 0 is the most recent quote; the list is changed only by the Runnable in receiveQuote,
	 * which runs on the event thread.
	 */
	private LinkedList<QuoteData> quoteDataList = new LinkedList<QuoteData>();
	private String[] columnNameArray = { Time, Bid, Ask };
	private String instrument;

	public TimeShareQuoteTableModel(String instrument) {
		this.instrument = instrument;
	}

	@Override
	public int getRowCount() {
		return quoteDataList.size();
	}

	@Override
	public int getColumnCount() {
		return columnNameArray.length;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The column index is ignored: every cell in a row returns the same QuoteData, so
		// per-column formatting happens in the renderer.
		return quoteDataList.get(rowIndex);
	}

	@Override
	public String getInstrument() {
		return instrument;
	}

	@Override
	public boolean receiveQuote(final QuoteData data) {
		// Quotes that are null or belong to another instrument are rejected with false and never
		// touch the list.
		if (data != null
				&& data.getInstrument().equals(TimeShareQuoteTableModel.this.getInstrument())) {
			Runnable work = new Runnable() {
				@Override
				public void run() {
					quoteDataList.addFirst(data);
					// Caps the list at 20 rows: adding the 21st quote at the front removes the
					// oldest from the end.
					if (quoteDataList.size() > 20) {
						quoteDataList.removeLast();
					}
					fireTableDataChanged();
				}
			};
			if (SwingUtilities.isEventDispatchThread()) {
				work.run();
			} else {
				SwingUtilities.invokeLater(work);
			}
			return true;
		} else {
			return false;
		}
	}

}
