/*
 * Caches trend forecast results per guides data type and pushes them to TrendForecastListener
 * objects. Analyzers are registered under a guide ID. When the first listener for a data-type key
 * arrives, an inner GuidesDataListenerForTrend is registered with GuidesDataCaptain. Each
 * container change it receives runs through updateTrendAnalyzeData, which picks the analyzer by
 * the container's guide ID, stores the result in trendParamMap under the data-type key, and fires
 * it to listeners whose GuidesDataType is equal. Removing the last listener of a type drops both
 * the cached result and that guides listener; analyzers are keyed by guide ID, while results and
 * guides listeners are keyed by the data-type key.
 */
package allone.wrtc.datastore.trendanalyze;

import allone.wrtc.datastore.guides.GuidesDataCaptain;
import allone.wrtc.datastore.guides.GuidesDataChangeListener;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataType;
import allone.wrtc.datastore.util.EventUtil;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.event.EventListenerList;

public class ForecastDataStore implements TrendForecastDataStore{

  /**
   * 取引ガイドIDに対応したトレンド解析クラスを格納する
   */
  private ConcurrentHashMap<String, TrendForecastAnalyzer> trendParamConverterMap;

  /**
   * 取引ガイドに対応したトレンド解析データを格納する.
   */
  private ConcurrentHashMap<String, TrendForecastData[]> trendParamMap;

  /**
   * 取引ガイドデータのコンテナにトレンド解析後に変更があったことを知るためのリスナを保存する
   */
  private ConcurrentHashMap<String, GuidesDataListenerForTrend> guidesDataListenerMap;

  /**
   * このクラスのリスナを保存する
   */
  private EventListenerList listenerList;

  public ForecastDataStore() {
    init();
  }

  /**
   * 初期化処理を行う
   */
  private void init() {
    trendParamConverterMap = new ConcurrentHashMap<String, TrendForecastAnalyzer>();
    trendParamMap = new ConcurrentHashMap<String, TrendForecastData[]>();
    guidesDataListenerMap = new ConcurrentHashMap<String, GuidesDataListenerForTrend>();
    listenerList = new EventListenerList();
  }

  /**
   * トレンド解析クラスをこのストアに登録する
   * @param analyzer
   */
  public void addTrendForecastAnalyzer(TrendForecastAnalyzer analyzer) {
    // The map key is the analyzer's own guide ID, so registering a second analyzer with the same
    // ID replaces the first.
    String guideID = analyzer.getGuideID();
    synchronized (trendParamConverterMap) {
      trendParamConverterMap.put(guideID, analyzer);
    }
  }

  /**
   * 指定したIDを持つガイドからのトレンド解析を削除する<br>
   * @param guidesID
   */
  public void removeTrendParamAnalyzer(String guidesID) {
    synchronized (trendParamConverterMap) {
      trendParamConverterMap.remove(guidesID);
    }
  }

  /**
   * 指定したIDを持つガイドからのトレンド解析を取得する<br>
   * @param guideID
   * @return
   */
  public TrendForecastAnalyzer getTrendForecastConverter(String guideID) {
    TrendForecastAnalyzer analyzer = null;
    synchronized (trendParamConverterMap) {
      analyzer = trendParamConverterMap.get(guideID);
    }
    return analyzer;
  }

  /**
   * トレンド解析のリスナを登録する<br>
   * 一番の最初にリスナが登録された場合は、新しく取引ガイドデータのコンテナのリスナを登録し、トレンド解析を行う
   * 以後は前回のトレンド解析したデータをリスナに通知する
   * @param listener
   */
  public void addTrendForecastListener(TrendForecastListener listener) {
    if(listener!=null) {
      GuidesDataType guidesParam = listener.getGuidesDataType();
      // Only the guide ID is used to look up an analyzer; the full data-type key is used below for
      // the guides listener and the cached result.
      String guidesName = guidesParam.getGuidesParam().getGuideID();

      boolean containsConverter = false;
      synchronized(trendParamConverterMap) {
        containsConverter = trendParamConverterMap.containsKey(guidesName);
      }
      /**設定されたガイドに対応したトレンド解析クラスが無い場合は何も処理を行わない*/
      if(containsConverter==false) return;

      /**すでに同内容のリスナが登録されている場合はそのまま返す*/
      boolean containsTrendListener = EventUtil.addListenerIfNoRegister(listener, TrendForecastListener.class, listenerList);
      if(containsTrendListener) return;

      boolean containsGuidesListener = guidesDataListenerMap.containsKey(guidesParam.getGuidesDataTypeKey());
      // A guides listener for this key already exists, so an earlier listener of the same type
      // came first. A cached result goes straight to the new listener. Otherwise the current
      // container is fetched and analyzed, and because the new listener is already in
      // listenerList, the fire reaches it along with every other matching listener.
      if(containsGuidesListener) {
        /**すでに同じ対象のリスナーが登録されている*/
        /**最後に解析したデータを持っていない場合は、データの最新化を行う*/
        if(hasTrendForecastData(guidesParam)==false) {
          /**データの最新化*/
          updateTrendAnalyzeData(guidesParam, GuidesDataCaptain.getInstance().getGuidesData(guidesParam));
        }else {
          /**解析したデータを持っている場合はそのままリスナに通知する*/
          listener.trendChanged(getTrendForecastData(guidesParam));
        }
      }else {
        // First listener for this key: the inner listener is stored before registration so later
        // adds take the branch above. This branch sends nothing to the new listener itself; it
        // gets data when guidesDataChanged calls updateTrendAnalyzeData.
        GuidesDataListenerForTrend guidesListener = new GuidesDataListenerForTrend(guidesParam);
        guidesDataListenerMap.put(guidesParam.getGuidesDataTypeKey(), guidesListener);
        try {
          GuidesDataCaptain.getInstance().addGuidesDataChangeListener(guidesListener);
        }catch(Exception ex) {
          // A failed registration is only printed; the entry put above remains in
          // guidesDataListenerMap.
          ex.printStackTrace();
        }
      }
    }
  }

  /**
   * 生の取引ガイドのコンテナから、トレンド解析データを生成して返す<br>
   * 取引ガイドデータのコンテナに対応した、トレンド解析クラスを名前をベースにして取得し、そのクラスでトレンド解析を行う
   * @param dataContainer
   * @return
   */
  private TrendForecastData[] convertTrendForecastData(GuidesDataContainer dataContainer) {
    // Returns null for a null container or when no analyzer is registered for the container's
    // guide ID; updateTrendAnalyzeData then stores and fires nothing.
    if(dataContainer==null) return null;

    TrendForecastAnalyzer guidesConverter = null;
    synchronized (trendParamConverterMap) {
      guidesConverter = trendParamConverterMap.get(dataContainer.getGuidesParam().getGuideID());
    }
    if(guidesConverter==null) return null;
    return guidesConverter.analyzeToTrendParam(dataContainer);
  }

  /**
   * 生の取引ガイドデータから生成したトレンド解析データが保存されているかを返す
   * @param guidesParam
   * @return
   */
  private boolean hasTrendForecastData(GuidesDataType guidesParam){
    // Checks for a key; updateTrendAnalyzeData stores only non-null arrays, so a present key means
    // a result was computed.
    String propertyName = guidesParam.getGuidesDataTypeKey();
    synchronized (trendParamMap) {
      return (trendParamMap.containsKey(propertyName));
    }
  }

  /**
   * 生の取引ガイドデータから生成したトレンド解析データを返す<br>
   * @param guidesParam
   * @return
   */
  public TrendForecastData[] getTrendForecastData(GuidesDataType guidesParam) {
    // Returns null when no result is cached for this key, for example before the first container
    // change or after the last listener of the type was removed.
    String propertyName = guidesParam.getGuidesDataTypeKey();
    synchronized (trendParamMap) {
      return trendParamMap.get(propertyName);
    }
  }

  /**
   * トレンド解析へのリスナを削除する
   * トレンド解析へのリスナがなくなった場合にはガイドデータのコンテナへのリスナも削除する。
   * @param listener
   *
   */
  public void removeTrendForecastListener(TrendForecastListener listener) {
    if(listener!=null) {
      // An unknown listener returns early, so the cache and guides listener of its type are left
      // alone.
      if(EventUtil.hasRegistered(listener, TrendForecastListener.class, listenerList)==false) return;

      EventUtil.removeListener(listener, TrendForecastListener.class, listenerList);
      GuidesDataType guidesParam = listener.getGuidesDataType();

      // Checked after removal, so this is true only when the removed listener was the last one
      // with an equal GuidesDataType. The cached result and the guides listener for the key are
      // then dropped together, and a later add starts again from the first-listener branch.
      if(containsTrendForecastListener(guidesParam)==false) {
        String propertyName = guidesParam.getGuidesDataTypeKey();

        synchronized (trendParamMap) {
          trendParamMap.remove(propertyName);
        }

        GuidesDataChangeListener guideListener = guidesDataListenerMap.remove(propertyName);
        GuidesDataCaptain.getInstance().removeGuidesDataChangeListener(guideListener);
      }
    }
  }

  /**
   * トレンド解析のリスナがあるかを調べる
   * @param guidesParam
   * @return
   */
  private boolean containsTrendForecastListener(GuidesDataType guidesParam) {
    if(guidesParam==null) return false;

    // Linear scan over every registered listener, comparing GuidesDataType with equals.
    TrendForecastListener[] listeners = listenerList.getListeners(TrendForecastListener.class);
    for(TrendForecastListener listener : listeners) {
      if(guidesParam.equals(listener.getGuidesDataType())) {
        return true;
      }
    }
    return false;
  }

  /**
   * トレンド解析のデータを更新する<br>
   * 本メソッドはガイドデータのコンテナの更新リスナに登録して利用される
   * @param guidesType
   * @param dataContainer
   */
  private void updateTrendAnalyzeData(GuidesDataType guidesType, GuidesDataContainer dataContainer) {
    // Called from the inner guides listener on each container change, and from
    // addTrendForecastListener to refresh a missing result. The cache is written before firing, so
    // a listener that calls getTrendForecastData inside trendChanged sees the new array.
    if(dataContainer==null) return;

    /**トレンド解析データの生成*/
    TrendForecastData[] forecastData = convertTrendForecastData(dataContainer);
    if(forecastData!=null) {
      String key = guidesType.getGuidesDataTypeKey();
      synchronized (trendParamMap) {
        trendParamMap.put(key, forecastData);
      }
      fireTrendForecastChanged(guidesType, forecastData);
    }
  }

  /**
   * トレンド解析に変更があった場合に、対応するリスナに通知を行う
   * @param dataType
   * @param trendParam
   */
  private void fireTrendForecastChanged(GuidesDataType dataType, TrendForecastData[] trendParam) {
    if(dataType==null) return;

    // Every listener of the class is visited and only those with an equal GuidesDataType are
    // called; an exception from one is printed and the loop goes on to the rest.
    TrendForecastListener[] listeners = listenerList.getListeners(TrendForecastListener.class);
    for(TrendForecastListener listener : listeners) {
      if(dataType.equals(listener.getGuidesDataType())) {
        try {
          listener.trendChanged(trendParam);
        }catch(Exception ex) {
          ex.printStackTrace();
        }
      }
    }
  }

  /**
   * Turns a GuidesDataCaptain change for one data type into updateTrendAnalyzeData;
   * guidesDataListenerMap holds one instance per data-type key.
   */
  private class GuidesDataListenerForTrend implements GuidesDataChangeListener {
    private GuidesDataType dataType;
    private GuidesDataListenerForTrend(GuidesDataType dataType) {
      this.dataType = dataType;
    }

    public GuidesDataType getGuidesDataType() {
      return dataType;
    }

    public void guidesDataChanged(GuidesDataContainer newGuidesDatas) {
      updateTrendAnalyzeData(getGuidesDataType(), newGuidesDatas);
    }

    /**
     * Creation events are ignored; analysis runs on guidesDataChanged.
     */
    public void newGuidesDataCreated() {
    }
  }

  /**
   * このストアを破棄する<br>
   * このストアに登録されたトレンド解析クラスおよび、それぞれに登録されたリスナなどは全部破棄される
   */
  public void destroy() {

    /**ガイドデータのコンテナの更新リスナーを削除する*/
    Collection<GuidesDataListenerForTrend> col = guidesDataListenerMap.values();
    // Unregistration from GuidesDataCaptain runs before guidesDataListenerMap is cleared, because
    // the map values are this store's references to those listeners.
    for(GuidesDataListenerForTrend listener: col) {
      GuidesDataCaptain.getInstance().removeGuidesDataChangeListener(listener);
    }

    /**このストアに自身が登録している全リスナを削除する*/
    EventUtil.clearListener(TrendForecastListener.class, listenerList);

    /**ストアに保存されたデータを破棄する*/
    synchronized (trendParamMap) {
      trendParamMap.clear();
    }

    /** トレンド解析クラスを削除する*/
    synchronized (trendParamConverterMap) {
      trendParamConverterMap.clear();
    }

    /**ガイドデータのコンテナのリスナーを削除する*/
    synchronized (guidesDataListenerMap) {
      guidesDataListenerMap.clear();
    }
  }

  public boolean isValid() {
    return false;
  }
}
