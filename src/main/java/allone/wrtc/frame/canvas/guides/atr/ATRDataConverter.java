/*
 * Turns an array of cycle bars into an ATR series. For each window of period bars it averages the
 * true range, and it stores every average as a named GuidesData entry under the ATR key in a new
 * container. Input that is not a CycleData array gives null. A period outside 1 to length-1 gives
 * an empty container.
 */
package allone.wrtc.frame.canvas.guides.atr;

import allone.wrtc.datastore.comm.CycleData;
import allone.wrtc.datastore.comm.HistoryData;
import allone.wrtc.datastore.guides.GuidesData;
import allone.wrtc.datastore.guides.GuidesDataContainer;
import allone.wrtc.datastore.guides.GuidesDataConverter;
import allone.wrtc.datastore.guides.GuidesParam;
import allone.wrtc.frame.canvas.config.WrtcLang;
import allone.wrtc.frame.canvas.config.WrtcLangCaptain;

import java.util.ArrayList;

/**
 * 类描述：ATR 数据转化器
 */
public class ATRDataConverter implements GuidesDataConverter {

    public static final String ID = "ATR";
    public static final String ParamKey_period = "period";

    /**
     * Unlike ID, this key is not final. Every data entry, line property and container lookup in
     * these files uses it.
     */
    public static String ATRDataID = ID;

    /**
     * Description:
     * ATR = 前 n 日 TR 值的平均值
     *
     * @param hisData
     * @param guidesType
     * @return
     */
    @Override
    public GuidesDataContainer convertToGuidesData(HistoryData[] hisData, GuidesParam guidesType) {
        if (hisData == null || !(hisData instanceof CycleData[])) {
            return null;
        }
        GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
        ArrayList BIASList = new ArrayList(50);
        CycleData[] cycleData = (CycleData[]) hisData;
        int period = guidesType.getParam(ATRDataConverter.ParamKey_period).intValue();
        if (period < 1 ||
                period >= cycleData.length) {
            return dataContainer;
        }
        float atrValue = 0;
        CycleData priceNode = cycleData[cycleData.length - 1 - period];
        float sumClosePrice = 0;
        // Each i starts a window of period bars. i counts down from length-1-period so that the
        // highest index read, j+1, is at most length-1. With 5 bars and a period of 2, i takes 2,
        // 1 and 0 and gives 3 values.
        for (int i = cycleData.length - 1 - period; i >= 0; i--) {
            sumClosePrice = 0;
            for (int j = i; j < i + period; j++) {
                // TR 取 最高-最低、最高-前收、最低-前收 三者绝对值的最大者
                float max1 = 0;
                float max = 0;
                float highPrice = 0;
                float lowPrice = 0;
                float closePrice = 0;
                priceNode = cycleData[j];
                highPrice = priceNode.getHighPrice();
                lowPrice = priceNode.getLowPrice();
                // The close comes from the next element, j+1, not from bar j. For example, high
                // 10, low 8 and that close 11 give 1, 3 and 2, so TR is 3.
                priceNode = cycleData[j + 1];
                closePrice = priceNode.getClosePrice();
                max1 = Math.max(Math.abs(highPrice - closePrice), Math.abs(lowPrice - closePrice));
                max = Math.max(max1, Math.abs(highPrice - lowPrice));

                sumClosePrice += max;
            }

            atrValue = sumClosePrice / period;
            GuidesData node = new GuidesData(ATRDataConverter.ATRDataID);
            node.setName(WrtcLangCaptain.getLangItem(WrtcLang.ATRDataName));
            node.setCycle(period);
            node.setData(atrValue);
            // Inserting at the front while i counts down leaves the list ordered by i. Result
            // index k holds the window that starts at bar k.
            BIASList.add(0, node);
        }


        dataContainer.setGuidesDatas(ATRDataConverter.ATRDataID, (GuidesData[]) BIASList.toArray(new GuidesData[0]));
        return dataContainer;
    }

    @Override
    public String getGuideID() {
        return ATRDataConverter.ID;
    }
}
