/*
 * Helpers around EventListenerList that register listeners by identity without duplicates and lock
 * the list around add and remove.
 */
package allone.wrtc.datastore.util;

import java.util.EventListener;

import javax.swing.event.EventListenerList;

public class EventUtil {
	public static <T extends EventListener> boolean hasRegistered(T listener,Class<T> lisClass,EventListenerList listenerList){
		if(listener==null){
			return false;
		}
		EventListener[] listeners=listenerList.getListeners(lisClass);
		// Compares by reference, not equals, so two equal but distinct listeners both count as
		// unregistered.
		for (EventListener element : listeners) {
			T lis=(T)element;
			if(lis==listener){
				return true;
			}
		}
		
		return false;
	}
	public static <T extends EventListener> boolean addListenerIfNoRegister(T listener,Class<T> lisClass,EventListenerList listenerList){
		if(listener==null){
			return false;
		}
		// The lock makes the check and the add one step for callers going through these helpers.
		synchronized (listenerList) {			
			if(!hasRegistered(listener,lisClass, listenerList)){
				listenerList.add(lisClass, listener);
				return true;
			}else{
				return false;
			}		
		}
	}
	
	public static <T extends EventListener> void removeListener(T listener,Class<T> lisClass,EventListenerList listenerList){
		if(listener==null){
			return;
		}
		synchronized (listenerList) {
			listenerList.remove(lisClass, listener);
		}

	}
	
	public static <T extends EventListener> void clearListener(Class<T> lisClass,EventListenerList listenerList){
		// Works on a snapshot array, so removing entries during the loop does not disturb
		// iteration.
		EventListener[] listeners=listenerList.getListeners(lisClass);
		for (EventListener element : listeners) {
			T lis=(T)element;
			removeListener(lis,lisClass,listenerList);
		}
	}
}
