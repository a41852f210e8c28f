/*
 * Callback interface whose single method receives a trade day as a string.
 */
package allone.wrtc.datastore;

import java.util.EventListener;

public interface ITradeDayChangeListener extends EventListener {
	public void tradeDayChanged(String tradeDay);
}
