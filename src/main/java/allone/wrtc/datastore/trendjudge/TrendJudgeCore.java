/*
 * Registry of TrendParamSet objects keyed by TrendJudgeSet ID, plus one shared TrendJudgment.
 * addTrendJudgeSet wraps a set in the inner TrendParamSetForCore, whose getTrendJudgment reads the
 * core's current field, so replacing the judgment affects every registered set. Lookups, listener
 * calls and destruction all go by ID, and an unknown ID yields null or no action.
 */
package allone.wrtc.datastore.trendjudge;

import java.util.concurrent.ConcurrentHashMap;

public class TrendJudgeCore {

  /**
   * トレンド判断設定IDに対応したトレンド判断を保持する
   */
  private ConcurrentHashMap<String,TrendParamSet> trendForecastSetMap;

  /**
   * トレンド判断メソッド
   */
  private TrendJudgment trendJudgment;

  public TrendJudgeCore() {
    init();
  }

  private void init() {
    trendForecastSetMap = new ConcurrentHashMap<String,TrendParamSet>();
  }

  public void setTrendJudgment(TrendJudgment trendJudgment) {
    this.trendJudgment = trendJudgment;
  }

  public TrendJudgment getTrendJudgment() {
    return trendJudgment;
  }

  /**
   * 指定したトレンド判断設定を設定する
   * @param judgeSet
   * @return 同じトレンド判断設定が過去に登録されている場合は、過去に登録されたトレンド判断設定をID。
   * 登録されていない場合は、この引数にある判断設定のIDを返す<br>
   * 不正な条件の場合はnullが返る
   */
  public String addTrendJudgeSet(TrendJudgeSet judgeSet) {
    if(judgeSet!=null) {

      // A set whose ID is already registered is not wrapped again; the existing entry stays and
      // the same ID is returned. If two callers pass this check at once, putIfAbsent keeps the
      // first entry.
      if(trendForecastSetMap.containsKey(judgeSet.getID())==false){

        TrendParamSet paramSet = new TrendParamSetForCore(judgeSet);
        trendForecastSetMap.putIfAbsent(judgeSet.getID(), paramSet);
      }
      return judgeSet.getID();
    }else {
      return null;
    }
  }

  /**
   * 指定したトレンド判断設定に対応したトレンド判断結果を返す
   * @param judgeSetID
   * @return
   */
  public TrendResult[] getTrendResult(String judgeSetID) {
    TrendParamSet judgeSet = trendForecastSetMap.get(judgeSetID);
    return (judgeSet==null)?null:judgeSet.getCurrentTrendResult();
  }

  /**
   * トレンド判断設定にリスナを登録し、現在のトレンド判断データを返す<br>
   * 結果が変更され場合は、リスナに通知される
   * @param judgeSetID
   * @param listener
   * @return
   */
  public TrendResult[] addTrendResultChangeListener(String judgeSetID,TrendResultChangeListener listener) {
    TrendParamSet paramSet = trendForecastSetMap.get(judgeSetID);
    if(paramSet==null) return null;

    return paramSet.addTrendResultChangeListener(listener);
  }

  /**
   * トレンド判断設定からリスナを削除する
   * @param listener
   */
  public void removeTrendResultChangeListener(String judgeSetID,TrendResultChangeListener listener) {
    TrendParamSet paramSet = trendForecastSetMap.get(judgeSetID);
    if(paramSet!=null) paramSet.removeTrendResultChangeListener(listener);
  }

  /**
   * トレンド判断設定をコア上から削除する
   * @param judgeSetID
   */
  public void destroyTrendJudgeSet(String judgeSetID) {
    // remove returns the entry it takes out, so a set is destroyed at most once even when two
    // calls pass the same ID.
    TrendParamSet set = trendForecastSetMap.remove(judgeSetID);
    if(set!=null) {
      set.destroy();
    }
  }


  /**
   * トレンド判断コアそのものを破棄する<br>
   * 登録されたトレンド判断設定などは全て破棄されます
   */
  public void destroy() {
    // Values are copied and the map cleared before destroying them, so lookups made during
    // destruction find no sets.
    TrendParamSet[] sets = trendForecastSetMap.values().toArray(new TrendParamSet[0]);
    trendForecastSetMap.clear();
    for(int i=0;i<sets.length;i++) {
      sets[i].destroy();
    }
  }

  /**
   * Ties each set's judgment to the enclosing core instead of storing it per set.
   */
  private class TrendParamSetForCore extends TrendParamSet{

    public TrendParamSetForCore(TrendJudgeSet judgeSet) {
      super(judgeSet);
    }

    @Override
    public TrendJudgment getTrendJudgment() {
      return TrendJudgeCore.this.getTrendJudgment();
    }
  }

}
