/*
 * Mutable bar record whose prices and amount are set one by one after construction, which fixes
 * instrument, time, quote day and yclosePrice in HistoryData.
 */
package allone.wrtc.datastore.comm;

/**
 * One price bar (open, high, low, close) of a cycle.
 */
public class CycleData extends HistoryData {
	private static final long serialVersionUID = 2415530918047433441L;

	/**
	 * All prices and the amount stay 0 until set; the constructor sets none of them.
	 */
	private float openPrice;
	private float closePrice;
	private float highPrice;
	private float lowPrice;
	private float amount;
	/** trade day, yyyy-MM-dd */
	private String quoteDay;
	/** true when the bar was started by the last quote */
	private boolean newData;

	public CycleData(String instrument, long dataTime, String quoteDay, double yclosePrice) {
		super(instrument, dataTime, yclosePrice);
		this.quoteDay = quoteDay;
	}

	public float getOpenPrice() {
		return openPrice;
	}

	public void setOpenPrice(float openPrice) {
		this.openPrice = openPrice;
	}

	public float getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(float closePrice) {
		this.closePrice = closePrice;
	}

	public float getHighPrice() {
		return highPrice;
	}

	public void setHighPrice(float highPrice) {
		this.highPrice = highPrice;
	}

	public float getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(float lowPrice) {
		this.lowPrice = lowPrice;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getQuoteDay() {
		return quoteDay;
	}

	public void setQuoteDay(String quoteDay) {
		this.quoteDay = quoteDay;
	}

	public boolean isNewData() {
		return newData;
	}

	/**
	 * Set by the cumulating code; AbstractHistoryDataStoreParam.receiveQuote prepends a returned
	 * bar when it is true and otherwise puts it in place of the newest bar.
	 */
	public void setNewData(boolean newData) {
		this.newData = newData;
	}

	@Override
	public String toString() {
		// amount and newData are left out of the text.
		return super.toString() + ",open=" + openPrice + ",high=" + highPrice + ",low=" + lowPrice
				+ ",close=" + closePrice + ",quoteDay=" + quoteDay;
	}
}
