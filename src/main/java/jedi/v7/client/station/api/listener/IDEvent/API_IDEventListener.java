/*
 * Callback contract: implementors receive each API_IDEvent through onStationEvent.
 */
package jedi.v7.client.station.api.listener.IDEvent;

public interface API_IDEventListener {
	public void onStationEvent(API_IDEvent event);
}
