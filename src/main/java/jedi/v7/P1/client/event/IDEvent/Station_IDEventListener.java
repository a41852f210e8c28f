/*
 * Callback a listener implements to receive each fired Station_IDEvent.
 */
package jedi.v7.P1.client.event.IDEvent;

public interface Station_IDEventListener {
	public void onStationEvent(Station_IDEvent event);	
}
