package allone.wrtc.datastore.trendjudge;

import java.io.Serializable;

/**
 * The judged trend of one bar. getTrend gives 1 for a turn down (value below 0), 3 for a turn up
 * (value above 0) and 2 for no turn.
 */
public class TrendResult implements Serializable {
	private static final long serialVersionUID = 2826196236393541017L;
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

	public int getTrend() {
		if (value < 0) {
			return 1;
		}
		return value > 0 ? 3 : 2;
	}
}
