package jedi.v7.client.station.api.thirdpart.plug;

import jedi.v7.Unchangeable;

/**
 * An event handed to plug-in listeners registered under its name.
 */
public class UtilEvent implements Unchangeable {
	private String eventName;
	private Object eventData;

	public UtilEvent(String eventName, Object eventData) {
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
