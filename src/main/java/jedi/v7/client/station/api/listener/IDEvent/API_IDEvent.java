/*
 * Carries one event from whoever fires it to the listeners registered under its name in
 * API_IDEventCaptain. The name selects the listeners; the data, result flag and source id travel
 * with the event unchanged.
 */
package jedi.v7.client.station.api.listener.IDEvent;

/**
 * A named station event with optional data, a result flag and the id of its source.
 */
public class API_IDEvent {
	private String eventName;
	private Object eventData;
	/**
	 * Defaults to true, so events built with the two short constructors count as successful.
	 */
	private boolean eventResult = true;
	private String eventSourceID;

	public API_IDEvent() {
	}

	public API_IDEvent(String eventName) {
		this.eventName = eventName;
	}

	public API_IDEvent(String eventName, Object eventData, boolean eventResult, String eventSourceID) {
		this.eventName = eventName;
		this.eventData = eventData;
		this.eventResult = eventResult;
		this.eventSourceID = eventSourceID;
	}

	public String getEventName() {
		return eventName;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public Object getEventData() {
		return eventData;
	}

	public void setEventData(Object eventData) {
		this.eventData = eventData;
	}

	public boolean isEventResult() {
		return eventResult;
	}

	public String getEventSourceID() {
		return eventSourceID;
	}
}
