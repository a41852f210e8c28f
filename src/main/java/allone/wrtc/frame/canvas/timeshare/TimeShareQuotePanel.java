/*
 * Places a quote info panel above a scrolling quote table for one instrument. Incoming quotes go
 * to both the table model and the info panel, and the table draws all its cells with the quote
 * renderer.
 */
package allone.wrtc.frame.canvas.timeshare;

import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteReceiver;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class TimeShareQuotePanel extends JPanel implements QuoteReceiver {

	private static final long serialVersionUID = -2214957363605262798L;
	private TimeShareQuoteInfoPanel infoPanel;
	private TimeShareQuoteTableModel tableModel;
	private JTable quoteTable;
	private String instrument;

	public TimeShareQuotePanel(String instrument) {
		this.instrument = instrument;
		initComponent();
		layoutComponent();
	}

	private void initComponent() {
		initQuoteInfoPanel();
		initQuoteTable();
	}

	private void initQuoteInfoPanel() {
		infoPanel = new TimeShareQuoteInfoPanel();
	}

	private void initQuoteTable() {
		tableModel = new TimeShareQuoteTableModel(instrument);
		quoteTable = new JTable(tableModel);
		// Registering for Object.class makes every column use this renderer, because the model
		// returns a QuoteData object for each cell.
		quoteTable.setDefaultRenderer(Object.class,
				new TimeShareQuoteTableRenderer());
	}

	private void layoutComponent() {
		JPanel container = new JPanel(new BorderLayout());
		container.add(infoPanel, BorderLayout.NORTH);
		// Added without a constraint, so BorderLayout puts the scroll pane in CENTER, where it
		// takes whatever space the info panel leaves.
		container.add(new JScrollPane(quoteTable));
		setLayout(new BorderLayout());
		add(container);
	}

	@Override
	public String getInstrument() {
		return instrument;
	}

	@Override
	public boolean receiveQuote(QuoteData quoteData) {
		// The table model rejects quotes for other instruments by returning false, but that result
		// is ignored here and this method always returns true.
		tableModel.receiveQuote(quoteData);
		infoPanel.receiveQuote(quoteData);
		return true;
	}

}
