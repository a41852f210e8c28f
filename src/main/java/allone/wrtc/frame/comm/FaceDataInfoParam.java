/*
 * Identifies a view by its instrument and cycle.
 */
package allone.wrtc.frame.comm;

import allone.wrtc.datastore.comm.Instrument;

public class FaceDataInfoParam {
	private Instrument instrument;
	private int cycle;

	public FaceDataInfoParam() {
	}

	public void setProductInfo(Instrument instrument) {
		this.instrument = instrument;
	}

	public Instrument getProductInfo() {
		return this.instrument;
	}

	public int getCycle() {
		return cycle;
	}

	public void setCycle(int cycle) {
		this.cycle = cycle;
	}

	/**
	 * 注意 ： instrument and cycle attribute is mastered
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof FaceDataInfoParam))
			return false;
		FaceDataInfoParam param = (FaceDataInfoParam) obj;
		// Instrument codes are compared ignoring case and cycles are compared exactly. Both
		// objects need an instrument with a non-null code, or this throws NullPointerException.
		if (param.instrument.getInstrument().equalsIgnoreCase(this.instrument.getInstrument())
				&& param.cycle == this.cycle)
			return true;
		return false;
	}

}
