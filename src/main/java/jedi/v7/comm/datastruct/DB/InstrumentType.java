/*
 * Holds one instrument type's name and two int flags, with plain getters and setters and no checks
 * on the values stored.
 */
package jedi.v7.comm.datastruct.DB;

public class InstrumentType extends BasicDBData {

	private static final long serialVersionUID = -8000762699919807614L;

	private String instrumentType;
	/**
	 * Both int flags start at 0 until a setter runs, so a fresh instance reads as isClosed 0 and
	 * as not sticked with the system.
	 */
	private int isClosed;
	/** 1 when the type opens and closes with the system */
	private int isStickedWithSystem;

	public String getInstrumentType() {
		return instrumentType;
	}

	public void setInstrumentType(String instrumentType) {
		this.instrumentType = instrumentType;
	}

	public int getIsClosed() {
		return isClosed;
	}

	public void setIsClosed(int isClosed) {
		this.isClosed = isClosed;
	}

	public int getIsStickedWithSystem() {
		return isStickedWithSystem;
	}

	public void setIsStickedWithSystem(int isStickedWithSystem) {
		this.isStickedWithSystem = isStickedWithSystem;
	}
}
