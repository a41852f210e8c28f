/*
 * Keeps TrendResultChangeListener registrations in an EventListenerList; null listeners are
 * ignored, and adding goes through EventUtil.addListenerIfNoRegister.
 */
package allone.wrtc.datastore.trendjudge;

import allone.wrtc.datastore.util.EventUtil;

import javax.swing.event.EventListenerList;

public class TrendJudgeResultStore {

  /**
   * トレンド判断結果へのリスナ
   */
  private EventListenerList listenerList;

  public TrendJudgeResultStore() {
    init();
  }

  private void init() {
    listenerList = new EventListenerList();
  }

  public void addTrendResultListener(TrendResultChangeListener listener) {
    if(listener!=null) {
      EventUtil.addListenerIfNoRegister(listener, TrendResultChangeListener.class, listenerList);
    }
  }

  public void removeTrendResultListener(TrendResultChangeListener listener) {
    if(listener!=null) {
      EventUtil.removeListener(listener, TrendResultChangeListener.class, listenerList);
    }
  }
}
