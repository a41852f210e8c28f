/*
 * Holds the result of one guide conversion: a copy of the guide parameters, the history data it
 * came from, and a map from guide ID to that ID's points, so one guide can yield several curves.
 * Converters fill it, and listeners read curves by ID and use getDataNum for the longest one.
 */
package allone.wrtc.datastore.guides;

import allone.wrtc.datastore.comm.HistoryData;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * Description: 一个指引容器,由指引参数,历史数据和转换后的指引数据组成
 * </p>
 */

public class GuidesDataContainer {

    // Map<GuidesID,GuidesData[]>
    protected ConcurrentHashMap<String, GuidesData[]> dataMap;

    /**
     * Stored and returned as the same array reference, with no copy.
     */
    protected HistoryData[] hisD = null;

    /**
     * Public, and set to a clone in the constructor; getGuidesParam hands out a further clone so
     * readers of the getter cannot alter this one.
     */
    public  GuidesParam guidesParam;

    public GuidesDataContainer(GuidesParam guidesParam) {
        super();
        this.dataMap = new ConcurrentHashMap<String,GuidesData[]>();
        // A null guidesParam throws NullPointerException here.
        this.guidesParam=(GuidesParam)guidesParam.clone();
    }

    /**
     * 返回指引参数的副本
     * @return
     */
    public  GuidesParam  getGuidesParam(){
        return (GuidesParam) guidesParam.clone();
    }


    /**
     * 根据指引ID存储相应的指引数据
     *
     * @param guidesID
     * @param guidesDatas
     */
    public void setGuidesDatas(String guidesID, GuidesData[] guidesDatas) {
        // Null arrays are skipped because ConcurrentHashMap rejects null values; a repeated ID
        // replaces the earlier array, and a null ID throws.
        if (guidesDatas != null) {
            this.dataMap.put(guidesID, guidesDatas);
        }
    }

    /**
     * 存储历史数据
     */
    public void setHistoryDatas(HistoryData[] hisData) {
        this.hisD = hisData;
    }

    /**
     * 获取历史数据
     *
     */
    public HistoryData[] getHistoryDataByHistoryID() {
        return this.hisD;
    }

    /**
     * 根据guidesID获取对应的指引数据
     *
     * @return
     */
    public GuidesData[] getGuidesDataByGuidesID(String guidesID) {
        return this.dataMap.get(guidesID);
    }

    /**
     * 获取指引曲线中最长的数据长度
     *
     * @return
     */
    public int getDataNum() {

        // Starts at zero, so an empty map gives 0; curves of 120 and 118 points give 120.
        int dataNum = 0;

        Set<Map.Entry<String, GuidesData[]>> entrySet = dataMap.entrySet();
        for (Map.Entry<String, GuidesData[]> entry : entrySet) {
            GuidesData[] datas = entry.getValue();
            if (datas != null && dataNum < datas.length) {
                dataNum = datas.length;
            }
        }
        return dataNum;
    }

    /**
     * 获取所有对应的GuidesData数据
     *
     * @return
     */
    public String[] getAllGuidesDataID() {

        Set<String> keySet = dataMap.keySet();

        return keySet.toArray(new String[0]);
    }

    /**
     * 销毁所有的资源以便于GC回收
     */
    public void destroy() {
        // Clears only the curve map; the history array and parameters stay referenced.
        dataMap.clear();
    }

}
