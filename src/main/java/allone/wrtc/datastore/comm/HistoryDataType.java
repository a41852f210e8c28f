/*
 * Key for a history series made of instrument, data cycle and a bid flag. Equality ignores case in
 * the instrument, and instances can be copied through clone.
 */
package allone.wrtc.datastore.comm;

import java.io.Serializable;
import java.util.Locale;

/** 历史数据类型*/
public class HistoryDataType implements QuoteInterface, Cloneable, Serializable {

	private static final long serialVersionUID = -2358577164311816423L;
	private String instrument;
	private int dataCycle;
	private boolean isBid = false;

	public HistoryDataType(String instrument, int dataCycle, boolean isBid) {
		super();
		this.instrument = instrument;
		this.dataCycle = dataCycle;
		this.isBid = isBid;
	}
	public boolean isBid() {
		return isBid;
	}

	public String getInstrument() {
		return instrument;
	}
	
	public int getDataCycle() {
		return dataCycle;
	}

	public final String getKey() {
		// Built from the raw fields and case-sensitive: instrument "abc", cycle 1, bid false gives
		// "abc_1_false", while "ABC" gives a different key although equals treats the two as
		// equal.
		return instrument + "_" + dataCycle + "_" + isBid;
	}

	@Override
	public String toString() {
		return "instrument=" + instrument + ",dataCycle=" + dataCycle
				+ ",isBid=" + isBid;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof HistoryDataType) {
			if (instrument.equalsIgnoreCase(((HistoryDataType) obj).instrument)
					&& dataCycle == ((HistoryDataType) obj).dataCycle
					&& isBid == ((HistoryDataType) obj).isBid) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Hashes only the lowercased instrument, so types differing in cycle or bid flag share a hash
	 * and are told apart by equals.
	 */
	@Override
	public int hashCode() {
		// case-insensitive, consistent with equals
		return instrument.toLowerCase(Locale.ROOT).hashCode();
	}
	
	/**
	 * @return 是否Tik数据
	 */
	public boolean isTik(){
		if(dataCycle==TIK){
			return true;
		}
		return false;
	}
	
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (Exception e) {
			e.printStackTrace();
			return new HistoryDataType(instrument, dataCycle,isBid);
		}
	}
	
}
