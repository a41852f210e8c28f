/*
 * Keeps listeners per event name and delivers fired events asynchronously: fireEventChanged
 * appends to a queue and wakes the daemon thread started by the constructor, which takes events
 * one at a time and calls every listener registered for that name. Listeners therefore run on that
 * thread, not the firing one. The map and the queue have separate locks, so firing is not held up
 * by listeners being added or removed.
 */
package jedi.v7.P1.client.event.IDEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Registry of client event listeners by event name. Fired events are queued and delivered on one
 * thread in firing order, so firing never blocks the caller.
 */
public class Station_IDEventCaptain implements Station_IDEvent_Invoker, Runnable {
	private static final Station_IDEventCaptain instance = new Station_IDEventCaptain();

	private final HashMap<String, List<Station_IDEventListener>> listenerMap = new HashMap<String, List<Station_IDEventListener>>();
	private final LinkedList<Station_IDEvent> eventList = new LinkedList<Station_IDEvent>();

	private Station_IDEventCaptain() {
		Thread thread = new Thread(this, "Station_IDEventCaptain");
		thread.setDaemon(true);
		thread.start();
	}

	public static Station_IDEvent_Invoker getIDEventInvoker() {
		return instance;
	}

	public void addListener(Station_IDEventListener listener, String eventName) {
		synchronized (listenerMap) {
			List<Station_IDEventListener> list = listenerMap.get(eventName);
			if (list == null) {
				list = new ArrayList<Station_IDEventListener>();
				listenerMap.put(eventName, list);
			}
			// A listener already registered for the name is not added again, so it is called once
			// per event.
			if (!list.contains(listener)) {
				list.add(listener);
			}
		}
	}

	public void removeListener(Station_IDEventListener listener, String eventName) {
		synchronized (listenerMap) {
			List<Station_IDEventListener> list = listenerMap.get(eventName);
			if (list != null) {
				list.remove(listener);
			}
		}
	}

	/**
	 * Drops the listener from every event name; lists left empty stay in the map.
	 */
	public void removeListener(Station_IDEventListener listener) {
		synchronized (listenerMap) {
			for (List<Station_IDEventListener> list : listenerMap.values()) {
				list.remove(listener);
			}
		}
	}

	public void fireEventChanged(Station_IDEvent event) {
		synchronized (eventList) {
			eventList.addLast(event);
			eventList.notifyAll();
		}
	}

	public void run() {
		while (true) {
			Station_IDEvent event;
			synchronized (eventList) {
				while (eventList.isEmpty()) {
					try {
						eventList.wait();
					} catch (InterruptedException e) {
						// An interrupt ends the delivery thread, and no queued or later event is
						// delivered after that.
						return;
					}
				}
				event = eventList.removeFirst();
			}
			List<Station_IDEventListener> list;
			synchronized (listenerMap) {
				List<Station_IDEventListener> registered = listenerMap.get(event.getEventName());
				// The copy lets listeners register or remove listeners during delivery without
				// holding the lock; an unknown name gives an empty list.
				list = registered == null ? new ArrayList<Station_IDEventListener>() : new ArrayList<Station_IDEventListener>(registered);
			}
			for (Station_IDEventListener listener : list) {
				// A listener's exception is printed and the remaining listeners still receive the
				// event.
				try {
					listener.onStationEvent(event);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
