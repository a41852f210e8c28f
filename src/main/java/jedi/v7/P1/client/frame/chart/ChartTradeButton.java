package jedi.v7.P1.client.frame.chart;

import javax.swing.JButton;

import jedi.v7.P1.client.config.Lang;
import jedi.v7.P1.client.util.DecimalUtil;
import jedi.v7.P1.client.frame.price.QuoteReceiver;
import jedi.v7.quote.common.QuoteData;

/**
 * The buy or sell button of a chart: shows the side and the current ask (buy) or bid (sell) of
 * the chart's instrument.
 */
public class ChartTradeButton extends JButton implements QuoteReceiver {
	private static final long serialVersionUID = 1L;

	private final boolean buy;

	private String instrument;

	public ChartTradeButton(boolean buy) {
		this.buy = buy;
		setFocusable(false);
		setText(getSideLabel());
	}

	public boolean isBuy() {
		return buy;
	}

	private String getSideLabel() {
		return buy ? Lang.CommLabel_Buy : Lang.CommLabel_Sell;
	}

	public String getInstrument() {
		return instrument;
	}

	/** A new instrument clears the price until its next quote. */
	public void setInstrument(String instrument) {
		this.instrument = instrument;
		setText(getSideLabel());
	}

	public void recQuoteData(QuoteData quoteData) {
		if (quoteData == null || instrument == null || !instrument.equals(quoteData.getInstrument())) {
			return;
		}
		double price = buy ? quoteData.getAsk() : quoteData.getBid();
		setText(getSideLabel() + " " + DecimalUtil.formatPrice(price, instrument));
	}
}
