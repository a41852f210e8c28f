/*
 * Description of a tradable instrument with a name and two digit counts, which default to 2 and 0
 * and have no setters; equality ignores case in the name.
 */
package allone.wrtc.datastore.comm;

import java.io.Serializable;
import java.util.Locale;

/**
 * 交易对象
 */
public class Instrument implements Cloneable,Serializable{

	private static final long serialVersionUID = 1440997606010269293L;
	private String instrument;
	private int digit;
	private int extraDigit;
	
	public Instrument(String instrument) {
		// The one-argument form gives digit 2 and extraDigit 0, so new Instrument("abc") equals
		// new Instrument("ABC", 2, 0).
		this(instrument, 2);
	}
	
	public Instrument(String instrument, int digit) {
		this(instrument, digit, 0);
	}
	
	public Instrument(String instrument, int digit, int extraDigit) {
		super();
		this.instrument = instrument;
		this.digit = digit;
		this.extraDigit = extraDigit;
	}

	public int getExtraDigit() {
		return extraDigit;
	}

	public String getInstrument() {
		return instrument;
	}

	public int getDigit() {
		return digit;
	}

	@Override
	public String toString() {
		return "instrument=" + instrument + ",digit=" + digit
				+ ",extradigit=" + extraDigit;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Instrument) {
			if (((Instrument) obj).getInstrument().equalsIgnoreCase(instrument)
					&& ((Instrument) obj).getDigit() == digit
					&& ((Instrument) obj).getExtraDigit() == extraDigit) {
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Hashes only the lowercased name, so instances that differ only in digits share a hash and
	 * are separated by equals.
	 */
	@Override
	public int hashCode() {
		// case-insensitive, consistent with equals
		return instrument.toLowerCase(Locale.ROOT).hashCode();
	}
	
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback copy built from the three fields if super.clone throws.
			return new Instrument(instrument, digit, extraDigit);
		}
	}

}
