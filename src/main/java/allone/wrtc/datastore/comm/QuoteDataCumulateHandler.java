package allone.wrtc.datastore.comm;

/**
 * Turns quotes into bars (see CycleDataCumulateHandler) and into ticks.
 */
public interface QuoteDataCumulateHandler extends CycleDataCumulateHandler {
	public TikData cumulateToTikData(QuoteData quoteData);
}
