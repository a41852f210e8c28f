/*
 * Holds a keyType and keyValue pair as String entries in AbstractBasicData, with keyType passed to
 * setPrimayKey when set.
 */
package jedi.v7.ebank.comm.struct;

/**
 * ebank cib key
 */
public class EbankCIBKey extends AbstractBasicData {
	private static final long serialVersionUID = 5336772246980020792L;

	public static final String keyType = "keyType";
	public static final String keyValue = "keyValue";

	public String getKeyType() {
		try {
			return (String) getEntry(keyType);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setKeyType(String kType) {
		setEntry(EbankCIBKey.keyType, kType);
		setPrimayKey(EbankCIBKey.keyType);
	}

	/**
	 * Returns null when the entry is null, is not a String, or getEntry throws any
	 * RuntimeException.
	 */
	public String getKeyValue() {
		try {
			return (String) getEntry(keyValue);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public void setKeyValue(String kValue) {
		setEntry(EbankCIBKey.keyValue, kValue);
	}

}
