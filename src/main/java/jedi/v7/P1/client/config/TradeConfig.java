/*
 * Keeps the trade dialog's default units, float gap and open-new switch, each set through a
 * setter; unset values read as 0, 0 and false.
 */
package jedi.v7.P1.client.config;

/**
 * The Trade element of clientConfig.xml: trade dialog defaults.
 */
public class TradeConfig {
	/**
	 * A float, so fractional defaults such as 0.5 units are kept as given.
	 */
	private float defaultUnits;
	private int defaultFloatGap;
	private boolean openNew;

	public float getDefaultUnits() {
		return defaultUnits;
	}

	public void setDefaultUnits(float defaultUnits) {
		this.defaultUnits = defaultUnits;
	}

	public int getDefaultFloatGap() {
		return defaultFloatGap;
	}

	public void setDefaultFloatGap(int defaultFloatGap) {
		this.defaultFloatGap = defaultFloatGap;
	}

	public boolean isOpenNew() {
		return openNew;
	}

	public void setOpenNew(boolean openNew) {
		this.openNew = openNew;
	}
}
