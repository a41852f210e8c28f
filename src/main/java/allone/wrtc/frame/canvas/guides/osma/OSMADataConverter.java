/*
 * Computes the OSMA series from cycle price history. It builds two exponential averages of the
 * close price, subtracts them to get a rounded difference (DIFF), and reports OSMA as DIFF minus
 * the simple average of DIFF over the signal period. The history is walked from the last array
 * element toward index 0, and each result is inserted at the head of its list, so output position
 * k matches input position k. The method returns null for input that is not CycleData and for any
 * period outside 1 to N-1, where N is the history length.
 */
package allone.wrtc.frame.canvas.guides.osma;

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
 * OSMA（异平滑移动平均线）技术指标数据计算器。计算相应股票数据的技术指标的配置信息对应的
 * 技术指标数据；
 * 
 * 
 */
public class OSMADataConverter implements GuidesDataConverter {
    public static final String ID = "OSMA";
    
    public static final String OSMADataID = "OSMA";

    public static final String ParamKey_LowerPeriod = "LowerPeriod";

    public static final String ParamKey_UpperPeriod = "UpperPeriod";

    public static final String ParamKey_SignalPeriod = "SignalPeriod";

    @Override
    public GuidesDataContainer convertToGuidesData(final HistoryData[] hisData, final GuidesParam guidesType) {
        // A null array also fails this check, so both cases return null.
        if (hisData == null || !(hisData instanceof CycleData[])) {
            return null;
        }

        ArrayList<GuidesData> osmaList = new ArrayList<GuidesData>(50);
        ArrayList<Float> diffList = new ArrayList<Float>(50);
        GuidesDataContainer dataContainer = new GuidesDataContainer(guidesType);
        CycleData[] cycleData = (CycleData[]) hisData;

        // 得到异平滑移动平均线的周期参数
        int pShort = guidesType.getParam(ParamKey_LowerPeriod).intValue();
        int pLong = guidesType.getParam(ParamKey_UpperPeriod).intValue();
        int pSingal = guidesType.getParam(ParamKey_SignalPeriod).intValue();
        // Example: with 20 history entries, the default upper period of 26 is rejected and no data
        // is produced.
        if (pShort < 1 || pShort >= cycleData.length || pLong < 1 || pLong >= cycleData.length || pSingal < 1
                || pSingal >= cycleData.length) {
            return null;
        }

        float diff = 0;
        float osma = 0;
        float yShort = 0;
        float yLong = 0;
        float ySingal = 0;
        float closePrice = 0;
        // This node stands for the last array element. Both averages are seeded with that
        // element's close, so its DIFF and OSMA are 0.
        GuidesData firstNode = new GuidesData(OSMADataConverter.OSMADataID);
        firstNode.setName(WrtcLangCaptain.getLangItem(WrtcLang.OSMADataName));
        firstNode.setCycle(pSingal);
        firstNode.setData(0f);
        osmaList.add(0, firstNode);
        diffList.add(0, Float.valueOf(0));

        CycleData priceNode = cycleData[cycleData.length - 1];
        yShort = priceNode.getClosePrice();
        yLong = priceNode.getClosePrice();
        for (int i = cycleData.length - 2; i >= 0; i--) {
            priceNode = cycleData[i];
            closePrice = priceNode.getClosePrice();
            // This is an EMA with smoothing factor 2/(p+1). For pShort = 12 it becomes (2*close +
            // 11*previous)/13.
            yShort = (2 * closePrice + (pShort - 1) * yShort) / (pShort + 1);
            yLong = (2 * closePrice + (pLong - 1) * yLong) / (pLong + 1);
            // Example: a difference of 0.12345678 becomes 123457/1000000, which is 0.123457.
            diff = Math.round((yShort - yLong) * 1000000) / (float) 1000000; // 保留6位小数

            // This is true for the positions i ≥ N − pSingal. These lack a full window of later
            // DIFF values, so OSMA falls back to the raw DIFF. Together with firstNode, they cover
            // the last pSingal positions.
            if (i > cycleData.length - pSingal - 1) {
                osma = diff;
                GuidesData osmaNode = new GuidesData(OSMADataConverter.OSMADataID);
                osmaNode.setName(WrtcLangCaptain.getLangItem(WrtcLang.OSMADataName));
                osmaNode.setCycle(pSingal);
                osmaNode.setData(osma);
                osmaList.add(0, osmaNode);
            }
            // Every position gets a DIFF, so diffList ends with N entries aligned with cycleData.
            diffList.add(0, Float.valueOf(diff));
        }

        // Starting at N − pSingal − 1 keeps the window j..j+pSingal−1 inside diffList. Example:
        // with N=10 and pSingal=3, j runs from 6 to 0, and j=6 averages diff[6..8], which includes
        // the zero seed at index 9.
        for (int j = diffList.size() - pSingal - 1; j >= 0; j--) {
            float sumDiff = 0f;
            float pSingalDiff = 0f;
            diff = diffList.get(j);
            for (int z = j; z < j + pSingal; z++) {
                pSingalDiff = diffList.get(z);
                sumDiff = sumDiff + pSingalDiff;
            }
            ySingal = sumDiff / pSingal;
            // The signal line here is a simple average, not an EMA.
            osma = diff - ySingal;
            GuidesData osmaNode = new GuidesData(OSMADataConverter.OSMADataID);
            osmaNode.setName(WrtcLangCaptain.getLangItem(WrtcLang.OSMADataName));
            osmaNode.setCycle(pSingal);
            osmaNode.setData(osma);
            osmaList.add(0, osmaNode);
        }
        // The finished array has N nodes, all stored under the single ID OSMADataID.
        dataContainer.setGuidesDatas(OSMADataConverter.OSMADataID, osmaList.toArray(new GuidesData[0]));
        return dataContainer;
    }

    @Override
    public String getGuideID() {
        return OSMADataConverter.ID;
    }

}
