/*
 * Pluggable judgment; TrendJudgeCore holds one shared instance, which turns a TrendJudgeSet plus
 * forecast data read through TrendForecastDataStore into results.
 */
package allone.wrtc.datastore.trendjudge;

import allone.wrtc.datastore.trendanalyze.TrendForecastDataStore;

public interface TrendJudgment {

  /**
   * 与えられたTrendJudgeSetとTrendForecastDataStoreにあるデータをもとにトレンド判断結果を返す<br>
   * 人によって異なる独自の判断アルゴリズムをこのメソッドで実装する
   * @param judgeSet
   * @param trendForecastDataStore
   * @return
   */
  public TrendResult[] trendJudge(TrendJudgeSet judgeSet,TrendForecastDataStore trendForecastDataStore);

}
