/*
 * Keeps listeners per event name under one lock and fired events in a queue under another.
 * fireEventChanged appends to the queue and wakes the daemon thread started in the constructor.
 * That thread takes events one at a time and calls a snapshot of the listeners for each event's
 * name. A listener that throws is logged, and the rest still run.
 */
package jedi.v7.client.station.api.listener.IDEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Registry of station event listeners by event name. Fired events are queued and delivered on
 * one event thread in firing order, so firing never blocks the caller.
 */
public class API_IDEventCaptain implements API_IDEvent_Invoker, Runnable {

	private static API_IDEventCaptain instance = new API_IDEventCaptain();

	private final HashMap<String, List<API_IDEventListener>> listenerMap = new HashMap<String, List<API_IDEventListener>>();
	private final LinkedList<API_IDEvent> eventList = new LinkedList<API_IDEvent>();

	private API_IDEventCaptain() {
		// The thread starts while the static instance is being built, so delivery runs from class
		// load. As a daemon it does not keep the JVM alive.
		Thread thread = new Thread(this, "API_IDEventCaptain");
		thread.setDaemon(true);
		thread.start();
	}

	public static API_IDEventCaptain getInstance() {
		return instance;
	}

	public static API_IDEvent_Invoker getIDEventInvoker() {
		return instance;
	}

	@Override
	public void addListener(API_IDEventListener listener, String eventName) {
		synchronized (listenerMap) {
			List<API_IDEventListener> list = listenerMap.get(eventName);
			if (list == null) {
				list = new ArrayList<API_IDEventListener>();
				listenerMap.put(eventName, list);
			}
			// A listener is held at most once per name, so registering it twice does not make it
			// hear an event twice.
			if (!list.contains(listener)) {
				list.add(listener);
			}
		}
	}

	@Override
	public void removeListener(API_IDEventListener listener, String eventName) {
		synchronized (listenerMap) {
			List<API_IDEventListener> list = listenerMap.get(eventName);
			if (list != null) {
				list.remove(listener);
			}
		}
	}

	@Override
	public void removeListener(API_IDEventListener listener) {
		synchronized (listenerMap) {
			for (List<API_IDEventListener> list : listenerMap.values()) {
				list.remove(listener);
			}
		}
	}

	@Override
	public void fireEventChanged(API_IDEvent event) {
		synchronized (eventList) {
			eventList.addLast(event);
			// Wakes the event thread if it is waiting on an empty queue.
			eventList.notifyAll();
		}
	}

	@Override
	public void run() {
		while (true) {
			API_IDEvent event;
			synchronized (eventList) {
				while (eventList.isEmpty()) {
					try {
						eventList.wait();
					} catch (InterruptedException e) {
						// An interrupt while waiting ends the delivery loop.
						return;
					}
				}
				event = eventList.removeFirst();
			}
			List<API_IDEventListener> list;
			synchronized (listenerMap) {
				List<API_IDEventListener> registered = listenerMap.get(event.getEventName());
				// The list is copied under the lock, so listeners may add or remove registrations
				// while being called without disturbing this loop. An event whose name has no
				// listeners is simply dropped.
				list = registered == null ? new ArrayList<API_IDEventListener>() : new ArrayList<API_IDEventListener>(registered);
			}
			for (API_IDEventListener listener : list) {
				try {
					// run is called directly on this thread, so listeners run one after another
					// and a slow one delays the next.
					new _API_IDEventRunnable(event, listener).run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
