/*
 * Pairs a guides data type with a weight. TrendJudgeSet clones it when adding and compares with
 * equals to decide between added and changed events.
 */
package allone.wrtc.datastore.trendjudge;

import allone.wrtc.datastore.guides.GuidesDataType;

import java.io.Serializable;

/**
 * トレンド判断設定内の取引ガイドごとの設定を保持する
 *
 */
public class GuideTrendParam implements Cloneable, Serializable{

  private static final long serialVersionUID = -9200322562876381646L;

  /**
   * 取引ガイド
   */
  private GuidesDataType dataType;

  /**
   * 比重
   */
  private double weight = 1.0;


  public GuideTrendParam(GuidesDataType dataType,double weight) {
    this.dataType = dataType;
    this.weight = weight;
  }

  public GuidesDataType getGuidesDataType() {
    return dataType;
  }

  public double getWeight() {
    return weight;
  }

  @Override
  public Object clone() {
    GuideTrendParam param = null;
    try {
      param = (GuideTrendParam)super.clone();
      // The data type is cloned too, so the copy shares no GuidesDataType instance with the
      // original.
      param.dataType = (GuidesDataType)dataType.clone();
    }catch(Exception ex) {
      ex.printStackTrace();
      param = new GuideTrendParam((GuidesDataType)getGuidesDataType().clone(), getWeight());
    }
    return param;
  }

  @Override
  public boolean equals(Object obj) {
    if(obj instanceof GuideTrendParam) {
      GuideTrendParam param = (GuideTrendParam)obj;
      // Weights are compared with ==, so 1.0 against 1.0000001 counts as a change and leads
      // TrendJudgeSet to fire a changed event.
      if(param.getGuidesDataType().equals(getGuidesDataType())
          &&param.getWeight()==getWeight()) {
        return true;
      }else {
        return false;
      }
    }else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Hashes only the data type; objects equal under equals have equal data types, so this stays
    // consistent with equals.
    return dataType.hashCode();
  }


}
