/*
 * Names a trade type, the instrument types it covers and whether it can be traded, as a plain
 * serializable record with getter and setter pairs.
 */
package jedi.v7.comm.datastruct.DB;

public class TradeTypeConfig extends BasicDBData {

	private static final long serialVersionUID = 3643381111634629490L;

	private String tradeTypeName;
	/** ";"-list of instrument types */
	private String instrumentType;
	/**
	 * An int flag starting at 0, unlike the short flags in TradeCtrlStrategy, which start at 1.
	 */
	private int isTradeable;

	public String getTradeTypeName() {
		return tradeTypeName;
	}

	public void setTradeTypeName(String tradeTypeName) {
		this.tradeTypeName = tradeTypeName;
	}

	public String getInstrumentType() {
		return instrumentType;
	}

	public void setInstrumentType(String instrumentType) {
		this.instrumentType = instrumentType;
	}

	public int getIsTradeable() {
		return isTradeable;
	}

	public void setIsTradeable(int isTradeable) {
		this.isTradeable = isTradeable;
	}
}
