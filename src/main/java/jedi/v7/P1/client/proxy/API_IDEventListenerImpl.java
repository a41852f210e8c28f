package jedi.v7.P1.client.proxy;

import jedi.v7.P1.client.event.IDEvent.Station_IDEvent;
import jedi.v7.P1.client.event.IDEvent.Station_IDEventCaptain;
import jedi.v7.client.station.api.listener.ListenerCaptain;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEvent;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventCaptain;
import jedi.v7.client.station.api.listener.IDEvent.API_IDEventListener;

/**
 * Joins the API's document events to the client: the quote list being ready reaches
 * APIOtherListener.onQuoteListInited, and each event is handed on as a client event of the same
 * name and data.
 */
public class API_IDEventListenerImpl implements API_IDEventListener {
	private static final String[] EVENT_NAMES = { "NAME_ON_QUOTELIST_INITED", "NAME_ON_DOC_INITED" };

	private static final API_IDEventListenerImpl instance = new API_IDEventListenerImpl();

	private API_IDEventListenerImpl() {
	}

	public static API_IDEventListenerImpl getInstance() {
		return instance;
	}

	public void init() {
		for (String name : EVENT_NAMES) {
			API_IDEventCaptain.getIDEventInvoker().addListener(this, name);
		}
	}

	public void destroy() {
		API_IDEventCaptain.getIDEventInvoker().removeListener(this);
	}

	public void onStationEvent(API_IDEvent event) {
		if ("NAME_ON_QUOTELIST_INITED".equals(event.getEventName()) && ListenerCaptain.getApiOtherListener() != null) {
			ListenerCaptain.getApiOtherListener().onQuoteListInited();
		}
		Station_IDEventCaptain.getIDEventInvoker().fireEventChanged(new Station_IDEvent(event.getEventName(), event.getEventData()));
	}
}
