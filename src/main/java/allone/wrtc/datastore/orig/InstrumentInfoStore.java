/*
 * Keeps instrument records keyed by their name and tells registered InstrumentListener objects
 * when a record is added, replaced by an unequal one, or removed. Writes go through addInstrument
 * or removeInstrument, which update the map first and then call the matching private fire method,
 * so listeners run on the caller's thread and already see the new state. addInstrument stores a
 * clone and getInstrument hands out a clone, while getAllInstruments returns the stored objects
 * themselves in the map's own order.
 */
package allone.wrtc.datastore.orig;

import allone.wrtc.datastore.comm.Instrument;
import allone.wrtc.datastore.comm.InstrumentListener;
import allone.wrtc.datastore.util.EventUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.event.EventListenerList;

/**
 * 所有品种信息的存储。
 * 
 */
public class InstrumentInfoStore {

	/**
	 * Keyed by getInstrument() of each stored record; the values are the clones made in
	 * addInstrument.
	 */
	private ConcurrentHashMap<String, Instrument> instrumentMap;
	/**
	 * Holds the InstrumentListener registrations; each fire method iterates the array getListeners
	 * returns at that moment.
	 */
	private EventListenerList listenerList;

	public InstrumentInfoStore() {
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		instrumentMap = new ConcurrentHashMap<String, Instrument>();
		listenerList = new EventListenerList();
	}

	/**
	 * 获取指定品种的副本
	 * 
	 * @param instrument
	 * @return 品种信息，不存在时为null
	 */
	public Instrument getInstrument(String instrument) {
		Instrument instr = instrumentMap.get(instrument);
		// A null result means the name has no entry; otherwise the caller gets the clone, not the
		// stored object.
		return instr == null ? null : (Instrument) instr.clone();
	}

	/**
	 * 获取所有品种列表。
	 * 
	 * @return 所有品种
	 */
	public Instrument[] getAllInstruments() {
		return instrumentMap.values().toArray(new Instrument[0]);
	}

	/**
	 * 获取所有品种名。<br>
	 * 品种名称按照字符串的排序进行
	 * 
	 * @return 排序后的品种名
	 */
	public String[] getAllInstrumentNames() {
		
		ArrayList<String> list = new ArrayList<String>();
		list.addAll(instrumentMap.keySet());
		// The key set has no defined order, so the names are copied and sorted in natural String
		// order, e.g. "b","a","c" becomes "a","b","c".
		Collections.sort(list);
		return list.toArray(new String[0]);
	}

	public void addInstrument(Instrument instrument) {
		if (instrument != null) {
			// The clone is what the map keeps and what the fired event carries, not the caller's
			// object.
			instrument = (Instrument) instrument.clone();
			// The previous entry is the one the put replaces. Whether it was missing, different or
			// equal decides which event fires; an equal replacement fires nothing.
			Instrument origInstrument;
			synchronized (instrumentMap) {
				origInstrument = instrumentMap.put(instrument.getInstrument(), instrument);
			}
			// Listeners are called after the synchronized block ends, so the map lock is not held
			// while they run.
			if (origInstrument == null) {
				instrumentAdded(instrument);
			}
			else if (!origInstrument.equals(instrument)){
				// Example: adding a record with an existing name that equals the stored one still
				// replaces the stored object with the new clone, but no listener hears about it.
				instrumentChanged(origInstrument, instrument);
			}
		}
	}

	public boolean isExistInstrument(String instrument) {
		synchronized (instrumentMap) {
			return instrumentMap.containsKey(instrument);
		}
	}

	/**
	 * 
	 * @param instruments
	 */
	public void addInstruments(Instrument[] instruments) {
		// A null array is ignored and null elements are skipped inside addInstrument; each element
		// fires its own event.
		if (instruments != null) {
			for (int i = 0; i < instruments.length; i++) {
				addInstrument(instruments[i]);
			}
		}
	}

	public void addInstrumentListener(InstrumentListener listener) {
		if (listener != null) {
			// A null listener is dropped here; registration into listenerList is handled by
			// EventUtil.
			EventUtil.addListenerIfNoRegister(listener, InstrumentListener.class, listenerList);
		}
	}

	public void removeInstrumentListener(InstrumentListener listener) {
		EventUtil.removeListener(listener, InstrumentListener.class, listenerList);
	}

	/**
	 * 
	 * @param instrument
	 */
	public void removeInstrument(String instrument) {
		if (instrument != null) {
			// Only a name that had an entry fires instrumentRemoved, with the removed record;
			// unknown names do nothing.
			Instrument removed = instrumentMap.remove(instrument);
			if (removed != null) {
				instrumentRemoved(removed);
			}
		}
	}

	/**
	 * @param instrument
	 */
	private void instrumentAdded(Instrument instrument) {
		if (instrument != null) {
			// A listener that throws ends the loop, so the listeners after it miss this event.
			for (InstrumentListener listener : listenerList.getListeners(InstrumentListener.class)) {
				listener.instrumentAdded(instrument);
			}
		}
	}

	/**
	 * @param instrument
	 */
	private void instrumentRemoved(Instrument instrument) {
		if (instrument != null) {
			for (InstrumentListener listener : listenerList.getListeners(InstrumentListener.class)) {
				listener.instrumentRemoved(instrument);
			}
		}
	}

	/**
	 * @param origInstrument
	 * @param newInstrument
	 */
	private void instrumentChanged(Instrument origInstrument, Instrument newInstrument) {
		if (origInstrument != null && newInstrument != null) {
			for (InstrumentListener listener : listenerList.getListeners(InstrumentListener.class)) {
				listener.instrumentChanged(origInstrument, newInstrument);
			}
		}
	}

	/**
	 * Listeners are cleared first and the map is cleared directly, so no instrumentRemoved events
	 * fire for the dropped entries.
	 */
	public void destroy() {
		EventUtil.clearListener(InstrumentListener.class, listenerList);
		synchronized (instrumentMap) {
			instrumentMap.clear();
		}
	}

	/**
	 * @return 所有已注册的品种监听
	 */
	public InstrumentListener[] getAllInstrumentListener() {
		// getListeners builds a new array, so changing it does not change the registrations.
		return listenerList.getListeners(InstrumentListener.class);
	}
}
