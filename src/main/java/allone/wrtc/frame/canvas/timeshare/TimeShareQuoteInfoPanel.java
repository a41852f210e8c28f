/*
 * Shows a set of quote labels for the latest quote. receiveQuote runs the label updates on the
 * Swing event thread and reports every quote as accepted.
 */
package allone.wrtc.frame.canvas.timeshare;

import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.QuoteReceiver;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class TimeShareQuoteInfoPanel extends JPanel implements QuoteReceiver {

	private static final long serialVersionUID = -2695417169693983100L;
	private JLabel bidLabel;
	private JLabel askLabel;
	private JLabel highLabel;
	private JLabel lowLabel;
	private JLabel changeLabel;
	private JLabel changePercentLabel;

	public TimeShareQuoteInfoPanel() {
		initComponent();
		layoutComponent();
	}

	private void initComponent() {
		bidLabel = new JLabel();
		askLabel = new JLabel();
		highLabel = new JLabel();
		lowLabel = new JLabel();
		changeLabel = new JLabel();
		changePercentLabel = new JLabel();
	}

	private void layoutComponent() {

	}

	@Override
	public String getInstrument() {

		return null;
	}

	@Override
	public boolean receiveQuote(final QuoteData quoteData) {
		// The label writes are wrapped in a Runnable so they can run on the event dispatch thread,
		// the only thread Swing allows to change components.
		Runnable work = new Runnable() {
			@Override
			public void run() {
				bidLabel.setText("");
				askLabel.setText("");
				highLabel.setText("");
				lowLabel.setText("");
				changeLabel.setText("");
				changePercentLabel.setText("");
			}
		};
		// Runs inline when already on the event thread; otherwise it queues the work with
		// invokeLater, so the caller returns without waiting for the update.
		if (SwingUtilities.isEventDispatchThread()) {
			work.run();
		} else {
			SwingUtilities.invokeLater(work);
		}
		// Returns true even when the update has only been queued and not yet applied.
		return true;
	}

}
