/*
 * Per-guide analyzer that ForecastDataStore keys by getGuideID and calls with each changed
 * container; a null result is neither stored nor fired.
 */
package allone.wrtc.datastore.trendanalyze;

import allone.wrtc.datastore.guides.GuidesDataContainer;

public interface TrendForecastAnalyzer {

  /**
   * この解析クラスが対応する取引ガイドIDを返す
   * @return
   */
  public String getGuideID();

  /**
   * 与えられた取引ガイドデータをトレンドパラメータに変換する
   * @param dataContainer
   * @return
   */
  public TrendForecastData[] analyzeToTrendParam(GuidesDataContainer dataContainer);

}
