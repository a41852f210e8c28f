/*
 * Listener contract; UtilEvent_Spanwser calls onStationEvent on its event thread for matching
 * events.
 */
package jedi.v7.client.station.api.thirdpart.plug;

import jedi.v7.Unchangeable;

public interface UtilEventListener extends Unchangeable{
	public void onStationEvent(UtilEvent event);
}
