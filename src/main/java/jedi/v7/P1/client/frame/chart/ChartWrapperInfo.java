package jedi.v7.P1.client.frame.chart;

import java.awt.Rectangle;

/**
 * The saved state of one chart of the chart desk: its key, instrument, cycle, guide lines and the
 * bounds of its internal frame.
 */
public class ChartWrapperInfo {
	private final int key;
	private String instrument;
	private int cycle;
	private String[] guidesNames = new String[0];
	private Rectangle internalFrameBounds = new Rectangle(0, 0, 400, 300);

	public ChartWrapperInfo(int key) {
		this.key = key;
	}

	public int getKey() {
		return key;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public int getCycle() {
		return cycle;
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	public String[] getGuidesNames() {
		return guidesNames;
	}

	public void setGuidesNames(String[] guidesNames) {
		this.guidesNames = guidesNames == null ? new String[0] : guidesNames;
	}

	public Rectangle getInternalFrameBounds() {
		return internalFrameBounds;
	}

	public void setInternalFrameBounds(Rectangle internalFrameBounds) {
		this.internalFrameBounds = internalFrameBounds;
	}
}
