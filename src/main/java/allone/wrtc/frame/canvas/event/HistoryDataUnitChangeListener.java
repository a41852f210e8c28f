/*
 * Callback interface notified when the number of history data units changes and when the current
 * unit's history data changes.
 */
package allone.wrtc.frame.canvas.event;

import allone.wrtc.datastore.comm.HistoryData;

import java.util.EventListener;

public interface HistoryDataUnitChangeListener extends EventListener
{
	public abstract void historyDataUnitChanged(int hisDataUnitNum);
	
	public abstract void currentUnitHisDataChanged(HistoryData hisData);
}
