package allone.wrtc.datastore;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;

import java.io.Serializable;
import java.util.EventListener;

/**
 * Told when a quote starts a new bar (or tick) of its history type.
 */
public interface HistoryDataCumulateListener extends EventListener, Serializable {
	public HistoryDataType getHistoryDataType();

	public void newHistoryDataCreated(HistoryData newData);
}
