/*
 * Listeners subscribe per event name and unsubscribe from one name or all names; fireEventChanged
 * dispatches an event.
 */
package jedi.v7.P1.client.event.IDEvent;

public interface Station_IDEvent_Invoker {
	void addListener(Station_IDEventListener dataListener,String eventName);

	void removeListener(Station_IDEventListener dataListener,String eventName);

	void removeListener(Station_IDEventListener dataListener);

	void fireEventChanged(Station_IDEvent sll);
}
