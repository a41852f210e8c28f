/*
 * Keeps plug-in listeners per event name, guarded by the object's own lock. Callers register and
 * remove listeners, and getEnquiredListeners returns a copy the caller can iterate while the map
 * changes.
 */
package jedi.v7.client.station.api.thirdpart.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jedi.v7.client.station.api.thirdpart.plug.UtilEventListener;

/**
 * Plug-in listeners by event name.
 */
public class UtilEvent_EnquirerContainer {
	private final HashMap<String, List<UtilEventListener>> listenerMap = new HashMap<String, List<UtilEventListener>>();

	public synchronized void addListener(UtilEventListener listener, String eventName) {
		List<UtilEventListener> list = listenerMap.get(eventName);
		if (list == null) {
			list = new ArrayList<UtilEventListener>();
			listenerMap.put(eventName, list);
		}
		// A listener is held at most once per name, but the same listener may sit under several
		// names.
		if (!list.contains(listener)) {
			list.add(listener);
		}
	}

	public synchronized void removeListener(UtilEventListener listener, String eventName) {
		List<UtilEventListener> list = listenerMap.get(eventName);
		if (list != null) {
			list.remove(listener);
		}
	}

	/**
	 * Removes the listener from every name. Lists left empty stay in the map, and
	 * getEnquiredListeners returns them as empty copies.
	 */
	public synchronized void removeListener(UtilEventListener listener) {
		for (List<UtilEventListener> list : listenerMap.values()) {
			list.remove(listener);
		}
	}

	/**
	 * A copy of the listeners registered under eventName, empty when there are none.
	 */
	public synchronized List<UtilEventListener> getEnquiredListeners(String eventName) {
		List<UtilEventListener> list = listenerMap.get(eventName);
		return list == null ? new ArrayList<UtilEventListener>() : new ArrayList<UtilEventListener>(list);
	}
}
