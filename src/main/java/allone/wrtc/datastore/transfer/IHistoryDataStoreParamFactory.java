/*
 * Abstracts creating a HistoryDataStoreParam from a type and its loaded bars; the default
 * implementation hands the arguments to the AbstractHistoryDataStoreParam constructor.
 */
package allone.wrtc.datastore.transfer;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataStoreParam;
import allone.wrtc.datastore.comm.HistoryDataType;

import java.util.List;

public interface IHistoryDataStoreParamFactory {
	public HistoryDataStoreParam createHistoryDataStoreParam(HistoryDataType hisDataType,
			List<? extends HistoryData> origHisDatas, boolean isDesc, boolean cumulateBid,
			boolean needCumulate);
}
