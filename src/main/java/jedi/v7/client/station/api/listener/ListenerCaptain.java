/*
 * Holds one process-wide instance of each of the three listener interfaces in static fields,
 * reached through static accessors. Each field starts null, and a setter replaces the earlier
 * listener, so only one listener of each kind is active at a time. The info operators call the
 * getters without a null check, so the listeners must be set before messages arrive.
 */
package jedi.v7.client.station.api.listener;

public class ListenerCaptain
{
	private static APIDataEventListener apiDataEventListener = null;

	public static APIDataEventListener getApiDataEventListener()
	{
		return apiDataEventListener;
	}

	public static void setApiDataEventListener(APIDataEventListener apiDataEventListener)
	{
		ListenerCaptain.apiDataEventListener = apiDataEventListener;
	}

	private static APIDataChangeListener apiDataChangeListener = null;

	public static APIDataChangeListener getApiDataChangeListener()
	{
		return apiDataChangeListener;
	}

	public static void setApiDataChangeListener(APIDataChangeListener apiDataChangeListener)
	{
		ListenerCaptain.apiDataChangeListener = apiDataChangeListener;
	}
	
	private static APIOtherListener apiOtherListener = null;

	public static APIOtherListener getApiOtherListener()
	{
		return apiOtherListener;
	}

	public static void setApiOtherListener(APIOtherListener apiOtherListener)
	{
		ListenerCaptain.apiOtherListener = apiOtherListener;
	}
}
