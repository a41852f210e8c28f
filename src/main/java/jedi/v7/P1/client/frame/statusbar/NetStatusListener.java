/*
 * Callback interface for network status changes, with int codes for lost, connected and
 * reconnecting.
 */
package jedi.v7.P1.client.frame.statusbar;

public interface NetStatusListener {
	public static final int NetStatus_NetLost = 0;
	public static final int NetStatus_Connect = 1;
	public static final int NetStatus_Reconnecting = 2;
	
	public void netStatusChanged(final int netStatus );
}
