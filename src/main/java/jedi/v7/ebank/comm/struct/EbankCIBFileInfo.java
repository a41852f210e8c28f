/*
 * Holds, for one trade day, that day and five further String entries in AbstractBasicData. Getters
 * cast the stored entry to String and return null on any RuntimeException; setters write under the
 * matching constant, and setTradeDay also calls setPrimayKey.
 */
package jedi.v7.ebank.comm.struct;

public class EbankCIBFileInfo extends AbstractBasicData {
	private static final long serialVersionUID = 5119211940979753098L;

	/**
	 * This key is spelled tradeDay with a capital D, while the other record classes in this
	 * package use tradeday; the two are different strings, so code moving entries between these
	 * classes must map one name to the other.
	 */
	public static final String tradeDay = "tradeDay";
	public static final String jiaoyimingxi = "jiaoyimingxi";
	public static final String fenfenhedui = "fenfenhedui";
	public static final String zongfenpingheng = "zongfenpingheng";
	public static final String rizhongduizhang = "rizhongduizhang";
	public static final String rizhongqinsuan = "rizhongqinsuan";

	public String getTradeDay() {
		try {
			return (String) getEntry(tradeDay);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setTradeDay(String tradeDay) {
		setEntry(EbankCIBFileInfo.tradeDay, tradeDay);
		setPrimayKey(EbankCIBFileInfo.tradeDay);
	}

	public String getJiaoyimingxi() {
		try {
			return (String) getEntry(jiaoyimingxi);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setJiaoyimingxi(String jiaoyimingxi) {
		setEntry(EbankCIBFileInfo.jiaoyimingxi, jiaoyimingxi);
	}

	/**
	 * Returns null both when the stored value is null and when it is not a String, since the
	 * ClassCastException is caught.
	 */
	public String getFenfenhedui() {
		try {
			return (String) getEntry(fenfenhedui);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setFenfenhedui(String fenfenhedui) {
		setEntry(EbankCIBFileInfo.fenfenhedui, fenfenhedui);
	}

	public String getZongfenpingheng() {
		try {
			return (String) getEntry(zongfenpingheng);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setZongfenpingheng(String zongfenpingheng) {
		setEntry(EbankCIBFileInfo.zongfenpingheng, zongfenpingheng);
	}

	public String getRizhongduizhang() {
		try {
			return (String) getEntry(rizhongduizhang);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setRizhongduizhang(String rizhongduizhang) {
		setEntry(EbankCIBFileInfo.rizhongduizhang, rizhongduizhang);
	}

	public String getRizhongqinsuan() {
		try {
			return (String) getEntry(rizhongqinsuan);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setRizhongqinsuan(String rizhongqinsuan) {
		setEntry(EbankCIBFileInfo.rizhongqinsuan, rizhongqinsuan);
	}

}
