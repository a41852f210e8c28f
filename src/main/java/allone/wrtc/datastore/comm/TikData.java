/*
 * Tick record holding bid and ask as floats set after construction; instrument, time and
 * yclosePrice go to HistoryData. For tick cycles AbstractHistoryDataStoreParam prepends one per
 * quote.
 */
package allone.wrtc.datastore.comm;

/**
 * One tick (cycle 300): the bid and ask of a quote.
 */
public class TikData extends HistoryData {
	private static final long serialVersionUID = -1205412378841366012L;

	private float bid;
	private float ask;

	public TikData(String instrument, long dataTime, double yclosePrice) {
		super(instrument, dataTime, yclosePrice);
	}

	public float getBid() {
		return bid;
	}

	public void setBid(float bid) {
		this.bid = bid;
	}

	public float getAsk() {
		return ask;
	}

	public void setAsk(float ask) {
		this.ask = ask;
	}

	@Override
	public String toString() {
		return super.toString() + ",bid=" + bid + ",ask=" + ask;
	}
}
