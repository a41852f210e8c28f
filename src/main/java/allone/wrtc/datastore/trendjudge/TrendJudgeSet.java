/*
 * Holds per-guide GuideTrendParam entries keyed by guide ID and tells listeners of each addition,
 * replacement or removal. Entries are stored as clones, so later changes to the caller's object do
 * not reach the set. removeAllGuideTrendParam removes entries one by one, so each fires a removed
 * event, whereas destroy clears them without events.
 */
package allone.wrtc.datastore.trendjudge;

import allone.wrtc.datastore.util.EventUtil;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.event.EventListenerList;

public class TrendJudgeSet {

  private ConcurrentHashMap<String,GuideTrendParam> guideTrendParamMap;

  private EventListenerList listenerList = new EventListenerList();

  public TrendJudgeSet() {
    guideTrendParamMap = new ConcurrentHashMap<String,GuideTrendParam>();
  }

  public String getID() {
    // The ID is the decimal string of hashCode, which this class does not override; TrendJudgeCore
    // uses it as the registry key.
    return String.valueOf(this.hashCode());
  }

  public GuideTrendParam getGuideTrendParam(String guidesID) {
    return guideTrendParamMap.get(guidesID);
  }

  public GuideTrendParam[] getAllGuideTrendParam() {
    return guideTrendParamMap.values().toArray(new GuideTrendParam[0]);
  }

  public String[] getAllGuidesID() {
    Set<String> keySet = guideTrendParamMap.keySet();
    return keySet.toArray(new  String[0]);
  }

  public boolean containsGuides(String guidesID) {
    synchronized(guideTrendParamMap) {
      return guideTrendParamMap.containsKey(guidesID);
    }
  }

  public boolean addGuideTrendParam(GuideTrendParam trendParam) {
    if(trendParam==null) return false;
    // Cloned first so the stored entry and the fired events carry a copy, not the caller's
    // instance.
    trendParam = (GuideTrendParam)trendParam.clone();

    // Read before put so the previous entry can be compared. With A at weight 1.0 stored, adding A
    // at 2.0 fires changed(old, new), adding A at 1.0 again fires nothing, and a new guide ID
    // fires added.
    GuideTrendParam origParam = guideTrendParamMap.get(trendParam.getGuidesDataType().getGuidesParam().getGuideID());

    guideTrendParamMap.put(trendParam.getGuidesDataType().getGuidesParam().getGuideID(), trendParam);
    if(origParam==null) {
      fireTrendParamAdded(trendParam);
    }else {
      if(origParam.equals(trendParam)==false) {
        fireTrendParamChanged(origParam, trendParam);
      }
    }
    return true;
  }

  public boolean removeGuideTrendParam(String guideID) {
    if(guideID==null) return false;
    // remove returns null for an unknown ID, which gives false and fires no event.
    GuideTrendParam trendParam = guideTrendParamMap.remove(guideID);
    if(null!=trendParam) {
      fireTrendParamRemoved(trendParam);
      return true;
    }else {
      return false;
    }
  }

  public void removeAllGuideTrendParam() {
    // Keys are snapshotted first, then each is removed through removeGuideTrendParam so every
    // entry fires its removed event.
    String[] allGuidesID = getAllGuidesID();
    for(int i =0;i<allGuidesID.length;i++) {
      removeGuideTrendParam(allGuidesID[i]);
    }
  }

  public void addTrendJudgeSetListener(TrendJudgeSetListener listener) {
    EventUtil.addListenerIfNoRegister(listener, TrendJudgeSetListener.class, listenerList);
  }

  public void removeTrendJudgeSetListener(TrendJudgeSetListener listener) {
    EventUtil.removeListener(listener, TrendJudgeSetListener.class, listenerList);
  }

  private void fireTrendParamAdded(GuideTrendParam trendParam) {
    TrendJudgeSetListener[] listeners = listenerList.getListeners(TrendJudgeSetListener.class);
    // Each listener is called in its own try, so one that throws does not stop the others.
    for(int i=0;i<listeners.length;i++) {
      try {
        listeners[i].guideTrendParamAdded(trendParam);
      }catch(Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  private void fireTrendParamChanged(GuideTrendParam origTrendParam,GuideTrendParam newTrendParam) {
    TrendJudgeSetListener[] listeners = listenerList.getListeners(TrendJudgeSetListener.class);
    for(int i=0;i<listeners.length;i++) {
      try {
        listeners[i].guideTrendParamChanaged(origTrendParam,newTrendParam);
      }catch(Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  private void fireTrendParamRemoved(GuideTrendParam trendParam) {
    TrendJudgeSetListener[] listeners = listenerList.getListeners(TrendJudgeSetListener.class);
    for(int i=0;i<listeners.length;i++) {
      try {
        listeners[i].guideTrendParamRemoved(trendParam);
      }catch(Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  public void destroy() {
    // Clears entries without firing removed events, then drops all listeners.
    guideTrendParamMap.clear();
    EventUtil.clearListener(TrendJudgeSetListener.class, listenerList);
  }
}
