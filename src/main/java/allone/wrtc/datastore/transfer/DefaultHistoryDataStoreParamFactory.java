/*
 * Factory that creates a new DefaultHistoryDataStoreParam per call with every argument passed
 * through unchanged, so holders of an IHistoryDataStoreParamFactory get the default quote
 * cumulation.
 */
package allone.wrtc.datastore.transfer;

import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataStoreParam;
import allone.wrtc.datastore.comm.HistoryDataType;

import java.util.List;

public class DefaultHistoryDataStoreParamFactory implements IHistoryDataStoreParamFactory {
	public HistoryDataStoreParam createHistoryDataStoreParam(HistoryDataType hisDataType,
			List<? extends HistoryData> origHisDatas, boolean isDesc, boolean cumulateBid,
			boolean needCumulate) {
		return new DefaultHistoryDataStoreParam(hisDataType, origHisDatas, isDesc, cumulateBid,
				needCumulate);
	}
}
