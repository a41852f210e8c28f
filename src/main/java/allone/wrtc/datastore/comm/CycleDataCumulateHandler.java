/*
 * Declares folding a QuoteData into a CycleData for a data cycle, throwing any Exception.
 */
package allone.wrtc.datastore.comm;

import java.io.Serializable;

public interface CycleDataCumulateHandler extends QuoteInterface, Serializable {

	public CycleData cumulateToCycleData(CycleData cdFromLoad, QuoteData quoteData, int dataCycle,boolean cumulateFlag) throws Exception;
	
}
