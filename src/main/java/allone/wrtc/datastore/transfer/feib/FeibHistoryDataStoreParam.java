/*
 * Supplies the cumulation step for a history data store. Each quote is first turned into a mid
 * quote whose bid and ask both equal the average of the two, then handed to FeibCycleTransferUtil
 * to build bars or tick records. Because bid then equals ask, the cumulateBid flag picks the same
 * price either way.
 */
package allone.wrtc.datastore.transfer.feib;

import allone.wrtc.datastore.AbstractHistoryDataStoreParam;
import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.comm.HistoryDataType;
import allone.wrtc.datastore.comm.QuoteData;
import allone.wrtc.datastore.comm.TikData;

import java.util.List;

public class FeibHistoryDataStoreParam extends AbstractHistoryDataStoreParam {
    private static final long serialVersionUID = -3435513668105076095L;

    public FeibHistoryDataStoreParam(HistoryDataType hisDataType, List<? extends HistoryData> origHisDatas, boolean isDesc, boolean cumulateBid, boolean needCumulate) {
        super(hisDataType, origHisDatas, isDesc, cumulateBid, needCumulate);
    }

    @Override
    public CycleData cumulateToCycleData(CycleData lastHisData, QuoteData quoteData, int cycle, boolean cumulateBid) throws Exception {
        return FeibCycleTransferUtil.transferToCycleData(lastHisData, createMidQuote(quoteData), cycle, cumulateBid);
    }

    // 以买卖价的中间价作为新分笔的Bid和Ask
    private QuoteData createMidQuote(QuoteData quoteData) {
        QuoteData newData = (QuoteData) quoteData.clone();
        // Float mean of bid and ask: a bid of 1.2 and an ask of 1.4 give 1.3 for both sides, and a
        // mean of zero or less makes transferToCycleData throw.
        float midPrice = (quoteData.getBid() + quoteData.getAsk()) / 2;
        newData.setAsk(midPrice);
        newData.setBid(midPrice);
        return newData;
    }

    @Override
    public TikData cumulateToTikData(QuoteData quoteData) {
        return FeibCycleTransferUtil.transferToTikData(createMidQuote(quoteData));
    }

}
