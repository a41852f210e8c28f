/*
 * Callback notified whenever a ValueRangeSpinner's text or checkbox state changes.
 */
package jedi.v7.P1.client.frame.component;

public interface ValueUpdateListener
{
	void valueUpdated();
}
