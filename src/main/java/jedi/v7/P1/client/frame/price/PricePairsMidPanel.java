/*
 * Shows an instrument's tag on the left and, on the right, how far the bid has moved from the
 * previous close, coloured by direction. The change is shown either as a formatted price
 * difference or as a percentage. Quotes arrive through recQuoteData. When the display style or the
 * colour scheme changes, the panel fetches the current quote for its instrument from InstrumentDoc
 * and redraws through the same method, so the label always reflects the latest style.
 */
package jedi.v7.P1.client.frame.price;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import jedi.v7.P1.client.config.ClientColor;
import jedi.v7.P1.client.config.UpdateColorHandler;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.util.GlobeParamSet;
import jedi.v7.quote.common.QuoteData;
import jedi.v7.trade.service.doc.instrument.InstrumentDoc;

/** 盈亏金额面板 */
public class PricePairsMidPanel extends JPanel implements QuoteReceiver, ProfitLossStyleListener, UpdateColorHandler {
	static {
		// Runs once when the class loads and sets the delay for every tooltip in the application,
		// not only this panel's.
		ToolTipManager.sharedInstance().setInitialDelay(80);
	}
	/**
	 * Set once in the constructor; it is both the tag shown and the key used to fetch the quote
	 * again from InstrumentDoc.
	 */
	private String instrument;
	private JLabel marginLabel;
	// 1: amount, 2: percent
	private int profitLossStyle = ProfitLossStyle_ABS;

	public PricePairsMidPanel(final String instrument) {
		this.instrument = instrument;
		initComponent();
	}

	private void initComponent() {
		setOpaque(false);

		String instruText = GlobeParamSet.getInstrumentTag(instrument);
		JLabel instruLabel = new JLabel(instruText);

		marginLabel = new JLabel();
		marginLabel.setHorizontalAlignment(SwingConstants.RIGHT);

		setLayout(new BorderLayout());
		add(instruLabel);
		add(marginLabel,BorderLayout.EAST);
	}

	public int getProfitLossStyle() {
		return profitLossStyle;
	}

	public void recQuoteData(QuoteData quoteData) {
		if (quoteData == null) {
			return;
		}

		// Example: bid 1.2345 with previous close 1.2300 gives 0.0045, shown in the rise colour. A
		// change of exactly zero takes the else branch and uses the fall colour.
		double margin = quoteData.getBid() - quoteData.getYclosePrice();

		if(margin > 0){
			marginLabel.setForeground(ClientColor.Color_Change_Rise);
		} else {
			marginLabel.setForeground(ClientColor.Color_Change_Fall);
		}

		if (profitLossStyle == ProfitLossStyle_ABS) {
			marginLabel.setText(InstrumentDoc.getInstrumentDoc().getInstrumentUtil(quoteData.getInstrument()).formatPrice(margin));
		} else if (profitLossStyle == ProfitLossStype_Percent) {
			// Continuing the example, 0.0045 / 1.2300 ≈ 0.00366 is handed to DecimalUtil for
			// percent text. Any other style value leaves the old text in place, though the colour
			// above has already been updated.
			marginLabel.setText(DecimalUtil.getProfitLossPercent(margin / quoteData.getYclosePrice()));
		}
	}

	public void profitLossStyleChanged(int profitLossStyle) {
		this.profitLossStyle = profitLossStyle;
		// The new style takes effect at once, without waiting for the next quote.
		recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(instrument));
	}

	public void updateColor() {
		recQuoteData(InstrumentDoc.getInstrumentDoc().getQuoteData(instrument));
	}
}
