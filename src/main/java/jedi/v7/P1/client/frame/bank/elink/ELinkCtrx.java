/*
 * Holds ELinkListener registrations and notifies each one with the deposit flag when
 * fireELinkItemDataChange is called.
 */
package jedi.v7.P1.client.frame.bank.elink;

import javax.swing.event.EventListenerList;

public class ELinkCtrx
{

	private EventListenerList eventList = new EventListenerList();

	public void addELinkListener(ELinkListener listener)
	{
		eventList.add(ELinkListener.class, listener);
	}

	public void fireELinkItemDataChange(boolean isDeposit)
	{
		// getListeners returns an array copy, so a listener added during the loop is not called
		// this round.
		ELinkListener[] listenerVec = eventList.getListeners(ELinkListener.class);
		for (ELinkListener elinkListener : listenerVec)
		{
			elinkListener.onItemListener(isDeposit);
		}
	}
}
