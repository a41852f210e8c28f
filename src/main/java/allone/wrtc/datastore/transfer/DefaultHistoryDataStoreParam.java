/*
 * Store param with the default cycle set's quote cumulation: both cumulate methods delegate to
 * DefaultCycleTransferUtil, which in turn applies the time-share rules.
 */
package allone.wrtc.datastore.transfer;

import allone.wrtc.datastore.AbstractHistoryDataStoreParam;
import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.TikData;

import java.util.List;

public class DefaultHistoryDataStoreParam extends AbstractHistoryDataStoreParam {
	private static final long serialVersionUID = -2186325386018896218L;

	public DefaultHistoryDataStoreParam(HistoryDataType hisDataType,
			List<? extends HistoryData> origHisDatas, boolean isDesc, boolean cumulateBid,
			boolean needCumulate) {
		super(hisDataType, origHisDatas, isDesc, cumulateBid, needCumulate);
	}

	/**
	 * Exceptions from the transfer propagate; receiveQuote catches them and returns false, leaving
	 * the list as it was.
	 */
	public CycleData cumulateToCycleData(CycleData lastHisData, QuoteData quoteData, int cycle,
			boolean cumulateBid) throws Exception {
		return DefaultCycleTransferUtil.transferToCycleData(lastHisData, quoteData, cycle, cumulateBid);
	}

	/**
	 * Called once per quote for tick types; each result is prepended as a new tick.
	 */
	public TikData cumulateToTikData(QuoteData quoteData) {
		return DefaultCycleTransferUtil.transferToTikData(quoteData);
	}
}
