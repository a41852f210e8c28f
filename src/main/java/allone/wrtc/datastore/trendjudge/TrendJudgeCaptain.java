/*
 * Lazily created singleton front for one TrendJudgeCore; every instance method forwards to it.
 * Callers register a TrendJudgeSet to obtain its ID, then use that ID to attach result listeners,
 * read results or destroy the set. The TrendJudgment set here is shared by all registered sets.
 * destroyCaptain destroys the core's sets but keeps the instance.
 */
package allone.wrtc.datastore.trendjudge;

public class TrendJudgeCaptain {

  private static TrendJudgeCaptain instance;

  /**
   * トレンド判断コア
   */
  private TrendJudgeCore judgeCore;

  private static Object initLock = new Object();

  public static TrendJudgeCaptain getInstance() {
    synchronized(initLock) {
      if(instance==null) {
        instance = new TrendJudgeCaptain();
      }
    }
    return instance;
  }

  private TrendJudgeCaptain() {
    init();
  }

  private void init() {
    judgeCore = new TrendJudgeCore();
  }

  /**
   * トレンド判断設定を設定する
   * @param judgeSet
   * @return 同じトレンド判断設定が過去に登録されている場合は、過去に登録されたトレンド判断設定をID。
   * 登録されていない場合は、この引数にある判断設定のIDを返す<br>
   * 不正な条件の場合はnullが返る
   */
  public String addTrendJudgeSet(TrendJudgeSet judgeSet) {
    return judgeCore.addTrendJudgeSet(judgeSet);
  }

  /**
   * トレンド判断設定をコア上から削除する
   * @param judgeSetID
   */
  public void destroyTrendJudgeSet(String judgeSetID) {
    judgeCore.destroyTrendJudgeSet(judgeSetID);
  }

  /**
   * Returns null when the ID is not registered; otherwise it returns whatever the registered set's
   * addTrendResultChangeListener returns.
   */
  public TrendResult[] addTrendResultChangeListener(String judgeSetID,TrendResultChangeListener listener) {
    return judgeCore.addTrendResultChangeListener(judgeSetID, listener);
  }

  public void removeTrendResultChangeListener(String judgeSetID,TrendResultChangeListener listener) {
    judgeCore.removeTrendResultChangeListener(judgeSetID, listener);
  }

  /**
   * Also affects sets already registered, since each one reads the judgment from the core when
   * asked.
   */
  public void setTrendJudgment(TrendJudgment trendJudgment) {
    judgeCore.setTrendJudgment(trendJudgment);
  }

  public TrendJudgment getTrendJudgment() {
    return judgeCore.getTrendJudgment();
  }

  public TrendResult[] getTrendResult(String judgeSetID) {
    return judgeCore.getTrendResult(judgeSetID);
  }

  public void destroy() {
    judgeCore.destroy();
  }

  public static void destroyCaptain() {
    if(instance!=null) {
      instance.destroy();
    }
  }
}
