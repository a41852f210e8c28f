/*
 * A per-instrument record holding the merchandise and currency names, the digits count, a spread
 * and a spread type, each stored and returned exactly as given.
 */
package jedi.v7.comm.datastruct.DB;

public class CashInstrument extends BasicDBData{

	private static final long serialVersionUID = -6899641349541807139L;
	private String instrument;
	private String merchandiseName;
	private String currencyName;
	private int digits;
	/**
	 * Spread and spreadtype are kept as two separate ints and this class never combines them, so a
	 * caller reading Spread has to read spreadtype alongside it.
	 */
	private int Spread;
	private int spreadtype;
	
	public int getSpreadtype() {
		return spreadtype;
	}
	public void setSpreadtype(int spreadtype) {
		this.spreadtype = spreadtype;
	}
	public int getSpread() {
		return Spread;
	}
	public void setSpread(int spread) {
		Spread = spread;
	}
	public String getInstrument() {
		return instrument;
	}
	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}
	public String getMerchandiseName() {
		return merchandiseName;
	}
	public void setMerchandiseName(String merchandiseName) {
		this.merchandiseName = merchandiseName;
	}
	public String getCurrencyName() {
		return currencyName;
	}
	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}
	public int getDigits() {
		return digits;
	}
	public void setDigits(int digits) {
		this.digits = digits;
	}
	
	
}
