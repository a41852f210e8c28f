/*
 * Lazily created process-wide holder of one ForecastDataStore; every instance method forwards to
 * that store. getInstance creates the instance under initLock on its first call. destroyCaptain
 * empties the store but keeps the instance, so a later getInstance returns the same object with an
 * empty store.
 */
package allone.wrtc.datastore.trendanalyze;

public class TrendAnalyzeCaptain {

  private static TrendAnalyzeCaptain instance;

  /**
   * トレンド解析後のデータを保持するデータストア
   */
  private ForecastDataStore trendParamStore;

  private static Object initLock = new Object();

  public static TrendAnalyzeCaptain getInstance() {
    synchronized(initLock) {
      if(instance==null) {
        instance = new TrendAnalyzeCaptain();
      }
    }
    return instance;
  }

  private TrendAnalyzeCaptain() {
    init();
  }

  private void init() {
    trendParamStore = new ForecastDataStore();
  }

  public void addTrendForecastAnalyzer(TrendForecastAnalyzer analyzer) {
    trendParamStore.addTrendForecastAnalyzer(analyzer);
  }

  public void removeTrendForecastAnalyzer(String guidesID) {
    trendParamStore.removeTrendParamAnalyzer(guidesID);
  }

  public void addTrendForecastListener(TrendForecastListener listener) {
    trendParamStore.addTrendForecastListener(listener);
  }

  public void removeTrendForecastListener(TrendForecastListener listener) {
    trendParamStore.removeTrendForecastListener(listener);
  }

  public void destroy() {
    trendParamStore.destroy();
  }

  public static void destroyCaptain() {
    // Does nothing if getInstance was never called.
    if(instance!=null) {
      instance.destroy();
    }
  }


}
