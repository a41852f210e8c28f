/*
 * Callbacks fired by TrendJudgeSet after its entries change; the changed callback receives both
 * the replaced and the new param.
 */
package allone.wrtc.datastore.trendjudge;

import java.util.EventListener;

public interface TrendJudgeSetListener extends EventListener{

  public void guideTrendParamAdded(GuideTrendParam trendParam);

  public void guideTrendParamRemoved(GuideTrendParam trendParam);

  public void guideTrendParamChanaged(GuideTrendParam origTrendParam,GuideTrendParam newTrendParam);

}
