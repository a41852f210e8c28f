/*
 * Packs one event with one listener as a Runnable, so the onStationEvent delivery can be handed to
 * a thread or executor.
 */
package jedi.v7.client.station.api.listener.IDEvent;

class _API_IDEventRunnable implements Runnable {
	private API_IDEventListener listener;
	private API_IDEvent event;

	_API_IDEventRunnable(API_IDEvent event, API_IDEventListener listener) {
		this.event = event;
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.onStationEvent(event);
	}
}
