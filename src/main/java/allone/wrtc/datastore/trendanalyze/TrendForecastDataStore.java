/*
 * Read view of forecast results passed to TrendJudgment and implemented by ForecastDataStore.
 */
package allone.wrtc.datastore.trendanalyze;

import allone.wrtc.datastore.guides.GuidesDataType;

public interface TrendForecastDataStore {

  /**
   * 指定した取引ガイドデータに対応した、トレンド解析データを返す<br>
   * @param guidesType
   * @return
   */
  public TrendForecastData[] getTrendForecastData(GuidesDataType guidesType);

  public boolean isValid();
}
