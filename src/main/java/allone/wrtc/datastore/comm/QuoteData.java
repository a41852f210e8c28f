package allone.wrtc.datastore.comm;

import java.io.Serializable;

/**
 * 报价行情
 * 
 */
public class QuoteData implements Comparable<QuoteData>, Cloneable,Serializable {
	private static final long serialVersionUID = -5165050247014684458L;
	/**
	 * 交易对象
	 */
	private String instrument;
	/**
	 * Bid价格
	 */
	private float bid = 0;
	/**
	 * Ask价格
	 */
	private float ask = 0;
	/**
	 * 上期Bid
	 */
	private float lastBid = 0;
	/**
	 * 最高Bid
	 */
	private float highPrice = 0;
	/**
	 * 最低Bid
	 */
	private float lowPrice = 0;
	/**
	 * 昨收
	 */
	private float yclosePrice = 0;
	/**
	 * 开盘
	 */
	private float openPrice = 0;
	/**
	 * 成交量
	 */
	private float volume = 0;
	/**
	 * 报价时间
	 */
	private long quoteTime;

	/**
	 * 成交金额
	 */
	private float amount = 0;

	private boolean close;
	
	/**
	 * 报价的顺序号(通用格式+交易日yyyyMMdd)
	 */
	private String quoteDay;

	/**
	 * @return the amount
	 */
	public float getAmount() {
		return amount;
	}

	/**
	 * @param amount
	 *            the amount to set
	 */
	public void setAmount(float amount) {
		this.amount = amount;
	}

	/**
	 * Bid行情
	 * 
	 * @param instrument
	 *            交易对象
	 */
	public QuoteData(String instrument) {
		// Prices, volume, amount and quoteTime start at 0, close starts false and quoteDay starts
		// null until set.
		super();
		this.instrument = instrument;
	}

	/**
	 * 获取交易对象
	 * 
	 * @return
	 */
	public String getInstrument() {
		return instrument;
	}

	/**
	 * 获取成交量
	 * 
	 * @return
	 */
	public float getVolume() {
		return volume;
	}

	/**
	 * 设置成交量
	 * 
	 * @param volume
	 *            成交量
	 */
	public void setVolume(float volume) {
		this.volume = volume;
	}

	/**
	 * 获取Bid
	 * 
	 * @return
	 */
	public float getBid() {
		// Prices are float and keep about 7 significant digits; e.g. 1.23456789 is held as about
		// 1.2345679.
		return this.bid;
	}

	/**
	 * 设置Bid价格
	 * 
	 * @param bid
	 *            Bid价格
	 */
	public void setBid(float bid) {
		this.bid = bid;
	}

	/**
	 * 获取Ask
	 * 
	 * @return
	 */
	public float getAsk() {
		return this.ask;
	}

	/**
	 * 设置Ask价格
	 * 
	 * @param ask
	 *            Ask价格
	 */
	public void setAsk(float ask) {
		this.ask = ask;
	}

	/**
	 * 获取昨收价格
	 * 
	 * @return 昨收价格
	 */
	public float getYclosePrice() {
		return yclosePrice;
	}

	/**
	 * 设置昨收
	 * 
	 * @param yclosePrice
	 *            昨收价格
	 */
	public void setYclosePrice(float yclosePrice) {
		this.yclosePrice = yclosePrice;
	}

	/**
	 * 获取开盘价格
	 * 
	 * @return 开盘价格
	 */
	public float getOpenPrice() {
		return openPrice;
	}

	/**
	 * 设置开盘价格
	 * 
	 * @param openPrice
	 *            开盘价格
	 */
	public void setOpenPrice(float openPrice) {
		this.openPrice = openPrice;
	}

	/**
	 * 获取报价时间
	 * 
	 * @return 报价时间
	 */
	public long getQuoteTime() {
		return quoteTime;
	}

	/**
	 * 设置报价时间
	 * 
	 * @param quoteTime
	 *            报价时间
	 */
	public void setQuoteTime(long quoteTime) {
		this.quoteTime = quoteTime;
	}

	/**
	 * 返回该报价是否为最后一笔
	 * 
	 * @return
	 */
	public boolean isClose() {
		return close;
	}

	/**
	 * 设置该报价是否为最后一笔
	 * 
	 * @param close
	 */
	public void setClose(boolean close) {
		this.close = close;
	}

	/**
	 * 取得上期Bid
	 * 
	 * @return
	 */
	public float getLastBid() {
		return lastBid;
	}

	/**
	 * 设置上期Bid
	 * 
	 * @param lastBid
	 */
	public void setLastBid(float lastBid) {
		this.lastBid = lastBid;
	}

	/**
	 * 取得最高Bid
	 * 
	 * @return
	 */
	public float getHighPrice() {
		return highPrice;
	}

	/**
	 * 设置最高Bid
	 * 
	 * @param highPrice
	 */
	public void setHighPrice(float highPrice) {
		this.highPrice = highPrice;
	}

	/**
	 * 取得最低Bid
	 * 
	 * @return
	 */
	public float getLowPrice() {
		return lowPrice;
	}

	/**
	 * 设置最低Bid
	 * 
	 * @param lowPrice
	 */
	public void setLowPrice(float lowPrice) {
		this.lowPrice = lowPrice;
	}

	/**
	 * 返回报价的顺序号(通用格式+交易日yyyyMMdd)
	 * @return
	 */
	public String getQuoteDay() {
		return quoteDay;
	}

	/**
	 * 设置报价的顺序号(通用格式+交易日yyyyMMdd)
	 * @param quoteDay
	 */
	public void setQuoteDay(String quoteDay) {
		this.quoteDay = quoteDay;
	}

	/**
	 * Orders by quoteTime only and ignores instrument. Quotes of different instruments at the same
	 * time compare as 0 yet are not equal.
	 */
	public final int compareTo(QuoteData o) {
		QuoteData data = o;
		// Compares explicitly, because subtracting two long times and narrowing to int could
		// overflow and flip the sign.
		return quoteTime == data.quoteTime ? 0 : quoteTime > data.quoteTime ? 1
				: -1;
	}

	@Override
	public String toString() {
		return "instrument=" + instrument + ",bid=" + bid + ",ask=" + ask
				+ ",lastBid=" + lastBid + ",highPrice=" + highPrice
				+ ",lowPrice=" + lowPrice + ",yclosePrice=" + yclosePrice
				+ ",openPrice=" + openPrice + ",volume=" + volume
				+ ",quoteTime=" + quoteTime;
	}

	@Override
	public boolean equals(Object obj) {
		// Unlike HistoryDataType and Instrument, the instrument match here is case-sensitive. A
		// null instrument on the other quote throws.
		if (obj instanceof QuoteData) {
			if (((QuoteData) obj).instrument.equals(instrument)
					&& ((QuoteData) obj).quoteTime == quoteTime) {
				return true;
			}
			return false;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the instrument only, so all quotes of one instrument share a hash, and equal
		// quotes still hash alike. A null instrument throws.
		return instrument.hashCode();
	}
	
	/**
	 * A shallow copy is enough, since the fields are primitives and Strings; the fallback builds a
	 * new quote and copies prices, times and flags through the setters.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (Exception e) {
			e.printStackTrace();
			QuoteData data = new QuoteData(instrument);
			data.setAsk(ask);
			data.setBid(bid);
			data.setHighPrice(highPrice);
			data.setLastBid(lastBid);
			data.setLowPrice(lowPrice);
			data.setOpenPrice(openPrice);
			data.setQuoteDay(quoteDay);
			data.setQuoteTime(quoteTime);
			data.setVolume(volume);
			data.setYclosePrice(yclosePrice);
			data.setClose(close);
			return data;
		}
	}

}
