/*
 * Callback for code that receives new ask and bid volumes per instrument code.
 */
package jedi.v7.P1.client.frame.price;

public interface VolumnReceiver {
	public void onNewAskVolumn(String instruCode, double askVolumn);

	public void onNewBidVolumn(String instruCode, double bidVolumn);
}
