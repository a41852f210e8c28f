/*
 * Contract for adding and removing API_IDEvent listeners by event name, with a nameless removal
 * overload, and for firing events.
 */
package jedi.v7.client.station.api.listener.IDEvent;

public interface API_IDEvent_Invoker {
	public void addListener(API_IDEventListener listener, String eventName);
	public void removeListener(API_IDEventListener listener, String eventName);
	public void removeListener(API_IDEventListener listener);
	
	public void fireEventChanged(API_IDEvent event); 
}
