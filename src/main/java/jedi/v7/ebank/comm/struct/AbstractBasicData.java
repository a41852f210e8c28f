/*
 * Keeps a record's fields as untyped values in a map keyed by field name, plus a set naming the
 * primary-key fields. Subclasses write through setEntry and setPrimayKey and read through
 * getEntry; outside callers get a cloned map and fresh key arrays.
 */
package jedi.v7.ebank.comm.struct;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;

import jedi.v7.ebank.comm.struct.exception.EntryNotFundException;
import jedi.v7.ebank.comm.struct.exception.EntryTypeCastException;

public abstract class AbstractBasicData implements Serializable {

	private static final long serialVersionUID = -5818088061344574249L;

	private HashMap<String, Object> entryMap = new HashMap<String, Object>();

	private HashSet<String> primayKeySet = new HashSet<String>();

	protected <E> void setEntry(String key, E entry) {
		entryMap.put(key, entry);
	}

	protected void setPrimayKey(String key) {
		primayKeySet.add(key);
	}

	public HashMap<String, Object> getEntryMap() {
		return (HashMap<String, Object>) entryMap.clone();
	}

	/**
	 * Checks key presence rather than null, so a key stored with a null value returns null instead
	 * of throwing.
	 */
	@SuppressWarnings("unchecked")
	protected <E> E getEntry(String key) throws EntryNotFundException, EntryTypeCastException {

		if (false == entryMap.containsKey(key))
			throw new EntryNotFundException(key);

		try {
			return (E) entryMap.get(key);
		} catch (ClassCastException e) {
			throw new EntryTypeCastException(key, e);
		}

	}

	public String[] getKeyVec() {
		return entryMap.keySet().toArray(new String[0]);
	}

	public String[] getPrimayKeyVec() {
		return primayKeySet.toArray(new String[0]);
	}

}
