/*
 * Plain bean holding an instrument name, cur1, cur2 and digits for plug-ins, filled through its
 * setters.
 */
package jedi.v7.client.station.api.thirdpart.plug.structs;

import jedi.v7.Unchangeable;

/**
 * An instrument as plug-ins see it.
 */
public class Util_Instrument implements Unchangeable {
	private String instrument;
	private String cur1;
	private String cur2;
	/**
	 * Reads as 0 until set, as the strings read as null.
	 */
	private int digits;

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public String getCur1() {
		return cur1;
	}

	public void setCur1(String cur1) {
		this.cur1 = cur1;
	}

	public String getCur2() {
		return cur2;
	}

	public void setCur2(String cur2) {
		this.cur2 = cur2;
	}

	public int getDigits() {
		return digits;
	}

	public void setDigits(int digits) {
		this.digits = digits;
	}
}
