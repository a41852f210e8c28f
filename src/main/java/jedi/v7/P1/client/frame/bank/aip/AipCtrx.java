/*
 * Keeps a Swing EventListenerList of AipListener objects and passes a boolean to every registered
 * listener each time fireAipItemDataChange runs.
 */
package jedi.v7.P1.client.frame.bank.aip;

import javax.swing.event.EventListenerList;

public class AipCtrx {

	
	private EventListenerList eventList = new EventListenerList();
	
	public void addAipListener(AipListener l) {
		eventList.add(AipListener.class, l);
	}

	public void fireAipItemDataChange(boolean flag) {
		AipListener[] listenerVec = eventList.getListeners(AipListener.class);
		for (AipListener aipListener : listenerVec) {
			aipListener.onItemListener(flag);
		}
	}
}
