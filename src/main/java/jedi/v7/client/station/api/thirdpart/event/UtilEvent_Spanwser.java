/*
 * Delivers events on one background thread: fireEventChanged queues an event and wakes the thread,
 * and run calls every listener registered for each event's name. Callers and the thread share the
 * queue, so each access locks eventList. Each init call starts a new thread, and destroy ends the
 * loop.
 */
package jedi.v7.client.station.api.thirdpart.event;

import java.util.LinkedList;
import java.util.List;

import jedi.v7.client.station.api.thirdpart.plug.UtilEvent;
import jedi.v7.client.station.api.thirdpart.plug.UtilEventListener;

public class UtilEvent_Spanwser implements Runnable {

	private boolean isDestroy = false;
	private Thread eventThread = null;

	private UtilEvent_EnquirerContainer container = new UtilEvent_EnquirerContainer();
	private LinkedList<UtilEvent> eventList = new LinkedList<UtilEvent>();

	public void init() {
		this.isDestroy = false;
		this.eventThread = new Thread(this);
		this.eventThread.start();
	}

	public void destroy() {
		this.isDestroy = true;
		if (this.eventThread != null) {
			this.eventThread.interrupt();
		}
	}

	public void addListener(UtilEventListener listener, String eventName) {
		container.addListener(listener, eventName);
	}

	public void removeListener(UtilEventListener listener, String eventName) {
		container.removeListener(listener, eventName);
	}

	public void removeListener(UtilEventListener listener) {
		container.removeListener(listener);
	}

	public void fireEventChanged(UtilEvent event) {
		synchronized (eventList) {
			// Adding at the front while run removes from the back gives first-in, first-out order.
			this.eventList.addFirst(event);
			this.eventList.notifyAll();
		}
	}

	private void _notifyEvent(UtilEvent event) {
		List<UtilEventListener> list = this.container
				.getEnquiredListeners(event.getEventName());
		for (UtilEventListener listener : list) {
			// An exception from one listener is caught, so the rest still receive the event and
			// the thread keeps running.
			try {
				listener.onStationEvent(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		while (!this.isDestroy) {
			UtilEvent event = null;
			synchronized (eventList) {
				if (!this.eventList.isEmpty()) {
					event = this.eventList.removeLast();
				}
			}
			if (event != null) {
				this._notifyEvent(event);
			} else {
				synchronized (eventList) {
					try {
						// Rechecking under the lock avoids sleeping past an event added after the
						// earlier check. The wait times out after 5000 ms, and an interrupt from
						// destroy is swallowed so the loop rechecks isDestroy.
						if (this.eventList.isEmpty()) {
							this.eventList.wait(5000);
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}
}
