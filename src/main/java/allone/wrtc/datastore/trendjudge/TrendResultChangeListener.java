/*
 * Callback for receiving rebuilt trend results tied to a judge set.
 */
package allone.wrtc.datastore.trendjudge;

import java.util.EventListener;

public interface TrendResultChangeListener extends EventListener{
	public TrendJudgeSet getTrendJudgeSet();

	public void trendResultChanged(TrendResult[] result);
}
