package jedi.v7.P1.client.event.IDEvent;

/**
 * A named client event with its data, delivered by Station_IDEventCaptain.
 */
public class Station_IDEvent {
	private String eventName;
	private Object eventData;

	public Station_IDEvent(String eventName, Object eventData) {
		this.eventName = eventName;
		this.eventData = eventData;
	}

	public String getEventName() {
		return eventName;
	}

	public Object getEventData() {
		return eventData;
	}
}
