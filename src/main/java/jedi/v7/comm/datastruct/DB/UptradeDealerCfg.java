/*
 * Mutable configuration bean that pairs a dealer name with a type code and an instruments string,
 * each read and written through plain getters and setters.
 */
package jedi.v7.comm.datastruct.DB;

public class UptradeDealerCfg  extends BasicDBData
{

	private static final long serialVersionUID = -7389953125024990977L;
	
	/**
	 * These are the values meant for Type, but setType accepts any int, so nothing here restricts
	 * it to these two.
	 */
	public static final int TYPE_ALL=0;
	public static final int TYPE_BY_INSTRUMENTS=1;
	/**
	 *成员变量
	 */
	private String dealerName; 
	
	private String Instruments;
	
 
	private int  Type;

	public String getDealerName() {
		return dealerName;
	}

	public void setDealerName(String dealerName) {
		this.dealerName = dealerName;
	}

	public String getInstruments() {
		return Instruments;
	}

	public void setInstruments(String instruments) {
		Instruments = instruments;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}
	
	
}
