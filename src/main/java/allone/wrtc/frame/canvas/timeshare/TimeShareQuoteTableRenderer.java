/*
 * Renders quote table cells by taking the QuoteData row object and writing its time, bid or ask
 * into the label from the default renderer.
 */
package allone.wrtc.frame.canvas.timeshare;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.orig.OrigDataCaptain;
import allone.wrtc.frame.tools.DecimalUtil;
import allone.wrtc.frame.tools.WrtcTimeUtil;

import java.awt.Component;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TimeShareQuoteTableRenderer extends DefaultTableCellRenderer {

	private static final long serialVersionUID = -6190178162274509835L;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		QuoteData quote = (QuoteData) value;
		// The instrument's digit count sets the number of decimal places for bid and ask.
		Instrument inst = OrigDataCaptain.getInstance().getInstrument(
				quote.getInstrument());
		JLabel label = (JLabel) super.getTableCellRendererComponent(table,
				value, isSelected, hasFocus, row, column);
		// Converting to the model index keeps each column showing the right field after the user
		// drags columns into a new order.
		int index = table.convertColumnIndexToModel(column);
		String text = "";
		// Model column 0 is the quote time as hours, minutes and seconds, 1 is the bid and 2 is
		// the ask; any other index keeps the initial text.
		switch (index) {
		case 0:
			text = WrtcTimeUtil.formatHHmmSSDate(new Date(quote.getQuoteTime()));
			break;
		case 1:
			text = DecimalUtil.formatDoubleParam(quote.getBid(),
					inst.getDigit());
			break;
		case 2:
			text = DecimalUtil.formatDoubleParam(quote.getAsk(),
					inst.getDigit());
			break;
		}
		label.setText(text);
		return label;
	}

}
