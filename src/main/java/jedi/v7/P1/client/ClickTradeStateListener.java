package jedi.v7.P1.client;

/**
 * Told when an instrument's one-click state changes; the mask says what changed (1 the flag, 4 the
 * units).
 */
public interface ClickTradeStateListener {
	void clickTradeStateChanged(ClickTradeState state, int mask);

	/** The instrument the listener shows. */
	String getInstrument();
}
