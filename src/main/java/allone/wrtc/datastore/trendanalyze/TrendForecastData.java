package allone.wrtc.datastore.trendanalyze;

import java.io.Serializable;

/**
 * One guide's forecast for one bar: index (0 = newest) and value (-100 down, 0 none, +100 up).
 */
public class TrendForecastData implements Serializable {
	private static final long serialVersionUID = -5106316212932155217L;
	private int index;
	private double value;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
