/*
 * Abstract, cloneable record of one history data point: instrument, start time, margin slot,
 * volume, previous close and a validity flag. Subclasses build on these protected fields, and
 * HistoryDataComparator reads dataTime directly to order records.
 */
package allone.wrtc.datastore.comm;

import java.io.Serializable;
import java.util.Date;

public abstract class HistoryData implements Cloneable, Serializable {

	private static final long serialVersionUID = -2552494261734029234L;
	/**
	 * 保证金交易对象
	 */
	protected String instrument="";
	/**
	 * 历史数据开始时间
	 */
	protected long dataTime;
	/**
	 * 在保证金中的位置
	 */
	protected int margin=0;
	/**
	 * 成交量
	 */
	protected double volume=0;
	/**
	 * 该历史数据的昨收价
	 */
	protected double yclosePrice;
	/**
	 * 历史数据是否有效
	 */
	protected boolean valid=true;
	
	/**
	 * margin and volume start at 0 and valid starts at true; only instrument, start time and
	 * previous close are set here.
	 */
	public HistoryData(String instrument, long dataTime,double yclosePrice) {
		super();
		this.instrument = instrument;
		this.dataTime = dataTime;
		this.yclosePrice=yclosePrice;
	}
	
	public boolean isValid() {
		return valid;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	public double getYclosePrice() {
		return yclosePrice;
	}

	public void setYclosePrice(double yclosePrice) {
		this.yclosePrice = yclosePrice;
	}

	public double getVolume() {
		return volume;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public long getDataTime() {
		return dataTime;
	}

	public void setDataTime(long dataTime) {
		this.dataTime = dataTime;
	}

	@Override
	public String toString() {
		// dataTime is shown as a Date, while yclosePrice and valid are left out of the text.
		return "instrument=" + instrument + ",dataTime=" + new Date(dataTime)
				+ ",margin=" + margin + ",volume=" + volume;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public String getInstrument() {
		return instrument;
	}
	
	@Override
	public Object clone() {
		try {
			// Shallow copy: a subclass's fields come along, but any objects they point to are
			// shared with the original.
			return super.clone();
		} catch (Exception e) {
			return null;
		}
	}
	
}
